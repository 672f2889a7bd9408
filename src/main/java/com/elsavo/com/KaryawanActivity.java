/*
 * Lists the staff of one outlet and supports pull-to-refresh. onCreate reads the user id, outlet
 * code and outlet name from the launching intent and shows the name. It then sets url and starts a
 * BackgroundTask whose only argument is the outlet code. Swiping goes to an
 * EmployeeRefreshListener and the back button to a FinishClickListener, both given this activity.
 */
package com.elsavo.com;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.BackgroundTask;
import app.adapter.StaffListAdapter;

import androidx.appcompat.app.AppCompatActivity;

import app.handlers.EmployeeRefreshListener;

import app.receiver.FinishClickListener;

import app.http.ServerPoster;

import java.util.ArrayList;
import java.util.HashMap;

public class KaryawanActivity extends AppCompatActivity {

    public final HashMap cache = new HashMap<>();
    public final ServerPoster helper = new ServerPoster();
    public String url;
    public ArrayList items;
    public RecyclerView recyclerView;
    public String userId, outletCode;
    public StaffListAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_karyawan);
        // LAYOUT_FULLSCREEN lets the content draw under the status bar, and LIGHT_STATUS_BAR
        // switches its icons to dark so they stay visible on a light layout.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        //status bar transparent
        Window window = this.getWindow();
        // setStatusBarColor takes effect only while this flag is set, so the flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // finally change the color
        window.setStatusBarColor(Color.TRANSPARENT);

        TextView outlet = findViewById(R.id.txt_KaryawanOutlet);
        swipeRefresh = findViewById(R.id.refreshKaryawan);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorPrimary);
        userId = getIntent().getStringExtra("ANDROID_USER_ID");
        outletCode = getIntent().getStringExtra("OUTLET_KODE");
        outlet.setText(getIntent().getStringExtra("OUTLET_NAMA"));
        recyclerView = findViewById(R.id.rvKaryawan);
        // The address is set before the task is created, because the task receives only the outlet
        // code and this activity.
        url = "https://service.example/android/karyawan_list.php";
        new BackgroundTask(10, this).execute(new String[]{outletCode});

        swipeRefresh.setOnRefreshListener(new EmployeeRefreshListener(7, this));

        findViewById(R.id.btn_backKaryawanOutlet).setOnClickListener(new FinishClickListener(8, this));
    }
}

/*
 * Lists items in a RecyclerView for this screen, fetched through BackgroundTask with tag 16.
 * onCreate only reads the Intent extras, binds the RecyclerView and wires the back button. The
 * request is started in onResume, so it is sent again each time the activity returns to the
 * foreground, and the fields the task may need are public.
 */
package com.elsavo.com;

import app.adapter.MultiTypeAdapter;
import app.adapter.BackgroundTask;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.receiver.FinishClickListener;
import androidx.appcompat.app.AppCompatActivity;

import app.http.ServerPoster;

import java.util.ArrayList;
import java.util.HashMap;

public class SOPView extends AppCompatActivity {
    public MultiTypeAdapter adapter;
    public String userDetail, karyawanId, requestUrl;
    public RecyclerView recycler;
    public ArrayList items;
    public final HashMap cache = new HashMap<>();
    public final ServerPoster queue = new ServerPoster();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sop_view);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        Intent intent = getIntent();
        userDetail = intent.getStringExtra("ANDROID_USER_DETAIL");
        karyawanId = intent.getStringExtra("ANDROID_KARYAWAN_ID");

        recycler=findViewById(R.id.recv_sopView);


        findViewById(R.id.btnBackSOPV).setOnClickListener(new FinishClickListener(18,this));
    }

    @Override
    public final void onResume() {
        super.onResume();

        requestUrl="https://app.backend.example/android/sopView.php";
        String[] params=new String[1];
        // The only parameter passed is empty, so any other input must come from this activity's
        // public fields.
        params[0]="";
        new BackgroundTask(16,this).execute(params);
    }
}

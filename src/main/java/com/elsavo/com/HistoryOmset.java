/*
 * Fetches an employee's history for a list view by posting user id, employee id and field 4
 * through a BackgroundTask that is given this activity. The list fields and url are public so that
 * task can reach them, and the back button closes the screen.
 */
package com.elsavo.com;

import app.adapter.BackgroundTask;
import app.adapter.OrderAdapter;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.receiver.FinishClickListener;
import androidx.appcompat.app.AppCompatActivity;

import app.http.ServerPoster;

import java.util.ArrayList;
import java.util.HashMap;

public class HistoryOmset extends AppCompatActivity{
    public String userId,karyawanId,url;
    public final HashMap pendingRequests = new HashMap<>();
    public final ServerPoster httpHelper = new ServerPoster();



    public RecyclerView recyclerView;
    public OrderAdapter adapter;
    public ArrayList items;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_omset_dan_komisi);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        userId = getIntent().getStringExtra("ANDROID_USER_ID");
        karyawanId = getIntent().getStringExtra("ANDROID_KARYAWAN_ID");

        recyclerView = findViewById(R.id.recv_historyOmset);

        url = "https://backend.example/android/historyOmsetKomisi2.php";
        // Fields 0 and 4 are read, so the extra needs at least five '|'-separated parts;
        // "7|N|P|x|3" with user u1 sends "u1|7|3".
        String[] idKaryawan = karyawanId.split("\\|");
        new BackgroundTask(8, this).execute(new String[]{userId+"|"+idKaryawan[0]+"|"+idKaryawan[4]});

        findViewById(R.id.btnBackHistoryOmset).setOnClickListener(new FinishClickListener(7, this));

    }
}

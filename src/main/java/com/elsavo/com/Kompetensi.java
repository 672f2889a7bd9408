/*
 * Builds a list screen that makes one fetch at start-up. It reads the user and employee ids from
 * the intent, binds the list and wires the back button to a FinishClickListener. It then sets url
 * and starts a BackgroundTask with a pipe-joined key.
 */
package com.elsavo.com;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BackgroundTask;
import app.adapter.MultiTypeAdapter;

import androidx.appcompat.app.AppCompatActivity;

import app.receiver.FinishClickListener;

import app.http.ServerPoster;

import java.util.ArrayList;
import java.util.HashMap;

public class Kompetensi extends AppCompatActivity {
    public final HashMap cache = new HashMap<>();
    public final ServerPoster helper = new ServerPoster();
    public String url;
    public ArrayList items;
    public String karyawanId, userId;
    public MultiTypeAdapter adapter;
    public RecyclerView recyclerView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kompetensi);
        //warna status bar
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        userId = getIntent().getStringExtra("ANDROID_USER_ID");
        karyawanId = getIntent().getStringExtra("ANDROID_KARYAWAN_ID");

        recyclerView = findViewById(R.id.recv_Kompetensi);

        findViewById(R.id.btnBackKompetensi).setOnClickListener(new FinishClickListener(9, this));

        url = "https://service.example/android/kompetensi.php";
        // The key matches the shift screen's but has no offset: user id, then fields 0 and 4 of
        // the pipe-split employee id, e.g. "7|12|OUT1". An employee id with fewer than five fields
        // throws ArrayIndexOutOfBoundsException.
        new BackgroundTask(11, this).execute(new String[]{userId + "|" + karyawanId.split("\\|")[0] + "|" + karyawanId.split("\\|")[4]});
    }
}

/*
 * Sets up a screen whose title and add button depend on the app id extra, and asks for storage
 * read permission when it is missing. On every resume it rereads the intent extras and posts the
 * employee id to the server through a BackgroundTask given this activity. Back and add clicks go
 * to HasilKaryakuClickListener with codes 0 and 1. recyclerView, adapter, items and url are public
 * fields reachable through the activity reference the task and listeners receive.
 */
package com.elsavo.com;

import app.adapter.BackgroundTask;
import app.adapter.ResultAdapter;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.http.ServerPoster;

import java.util.ArrayList;
import java.util.HashMap;

import app.handlers.HasilKaryakuClickListener;
import app.handlers.ListItem;

public class HasilKaryaku extends AppCompatActivity{
    public String userId,url,karyawanId,appId;

    public RecyclerView recyclerView;
    public ResultAdapter adapter;
    public ArrayList<ListItem> items;

    public final HashMap pendingRequests = new HashMap<>();
    public final ServerPoster httpHelper = new ServerPoster();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hasil_karyaku);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Permission is asked only when not yet granted; requestPermissions returns at once, so
        // setup continues without waiting for the user's answer.
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE
            }, 10);
        }

        userId = getIntent().getStringExtra("ANDROID_USER_ID");
        karyawanId = getIntent().getStringExtra("ANDROID_KARYAWAN_ID");
        String[] idKaryawan = karyawanId.split("\\|");
        appId = getIntent().getStringExtra("ANDROID_APP_ID");

        recyclerView = findViewById(R.id.recv_Karyaku);

        findViewById(R.id.btnBackHasKar).setOnClickListener(new HasilKaryakuClickListener(this,0));


        TextView judul = findViewById(R.id.jdlHasilNama);
        ImageView tambah = findViewById(R.id.addImageHaskar);
        // Only an app id of exactly "K" after trimming shows the add button with the fixed title;
        // any other value hides it and uses field 1 of the employee extra as the title.
        if(appId.trim().equals("K")){
            tambah.setVisibility(View.VISIBLE);
            judul.setText("Hasil Karya Ku");
        }
        else{
            tambah.setVisibility(View.INVISIBLE);
            judul.setText(idKaryawan[1]);
        }
        // The listener is attached in both cases, so visibility alone decides whether the button
        // can be tapped.
        tambah.setOnClickListener(new HasilKaryakuClickListener(this,1));



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.hasil_karyaku, menu);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Adds nothing beyond the superclass handling.
        super.onActivityResult(requestCode, resultCode, data);

    }


    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onCreate and again each time another activity on top closes, so the
        // list is fetched again on every return to this screen.
        userId = getIntent().getStringExtra("ANDROID_USER_ID");
        karyawanId = getIntent().getStringExtra("ANDROID_KARYAWAN_ID");
        appId = getIntent().getStringExtra("ANDROID_APP_ID");
        String[] idKaryawan = karyawanId.split("\\|");

        url = "https://backend.example/android/hasilKaryaKu.php";
        // Only field 0 of the employee extra is sent, e.g. "7|N|P|x|3" sends "7", with no user id.
        new BackgroundTask(6, this).execute(new String[]{idKaryawan[0]});
    }


}

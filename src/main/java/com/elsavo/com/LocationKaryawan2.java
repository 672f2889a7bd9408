/*
 * Shows an outlet's name and address with a confirmation text, and loads a list for that outlet.
 * onCreate parses two pipe-separated intent extras. The member id supplies the outlet id, name and
 * address, and the message supplies the confirmation text and a code that decides whether the
 * yes/no bar appears. A LocationLoadTask receives the outlet id. The back, no and yes buttons
 * share LocationClickListener and are told apart by 0, 1 and 2.
 */
package com.elsavo.com;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.OrderAdapter;

import androidx.appcompat.app.AppCompatActivity;

import app.handlers.LocationClickListener;
import app.handlers.LocationLoadTask;

import app.http.ServerPoster;

import java.util.ArrayList;
import java.util.HashMap;

public class LocationKaryawan2 extends AppCompatActivity {

    public final HashMap cache = new HashMap<>();
    public final ServerPoster helper = new ServerPoster();
    public int count = 0;
    public OrderAdapter adapter;
    public ArrayList items;
    public RecyclerView recyclerView;
    public LinearLayout bottomBar;
    /**
     * url starts with a fixed address; status, conf and kode are derived in onCreate.
     */
    public String userId, memberId, message, outletId, status, conf, kode, url = "https://service.example/android/skillsetVerdict2.php";
    public Button yaButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_karyawan2);
        //warna status bar
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        userId = getIntent().getStringExtra("ANDROID_USER_ID");
        memberId = getIntent().getStringExtra("ANDROID_MEMBER_ID");
        message = getIntent().getStringExtra("ANDROID_MESSAGE");
        // memberId needs at least five pipe fields, since indices 2, 3 and 4 are read below.
        String[] locationData = memberId.split("\\|");

        //show location name of current karyawan
        TextView cabangText = findViewById(R.id.cabLocationKary2);
        TextView alamatText = findViewById(R.id.alamatCab2);
        TextView konfirmasiText = findViewById(R.id.txt_konfirmasi2);
        bottomBar = findViewById(R.id.LL_Bottom2);
        yaButton = findViewById(R.id.btn_ya2);
        outletId = locationData[2];
        // Because of trim, padding is ignored and " -1 " also gives "KA". Any other outlet id,
        // including an empty one, gives "M".
        if (outletId.trim().equals("-1")){
            status = "KA";
        } else {
            status = "M";
        }

        // message needs at least two fields. For example, "Confirm?|ORDER" gives conf "Confirm?"
        // and kode "ORDER", which shows the bottom bar.
        String[] keteranganLain = message.split("\\|");
        conf = keteranganLain[0];
        kode = keteranganLain[1];

        cabangText.setText(locationData[3]);
        alamatText.setText(locationData[4]);
        konfirmasiText.setText(conf);

        // The match is case-sensitive after trimming, so "order" hides the bar.
        if (kode.trim().equals("ORDER")) {
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            bottomBar.setVisibility(View.GONE);
        }

        recyclerView = findViewById(R.id.recv_locationKar2);
        new LocationLoadTask(this,1).execute(new String[]{outletId});

        findViewById(R.id.btnBackLocKar2).setOnClickListener(new LocationClickListener(this,0));

        findViewById(R.id.btn_Tidak2).setOnClickListener(new LocationClickListener(this,1));

        yaButton.setOnClickListener(new LocationClickListener(this,2));
    }
}

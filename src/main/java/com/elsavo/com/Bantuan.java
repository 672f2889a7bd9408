/*
 * Shows a total amount taken from the remunerasi intent extra and posts the user id and that whole
 * extra to the server through a BackgroundTask given this activity. The list view, adapter and
 * items are public fields reachable through the same activity reference, and the back button
 * closes the screen.
 */
package com.elsavo.com;

import app.adapter.MultiTypeAdapter;
import app.adapter.BackgroundTask;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import app.receiver.FinishClickListener;

import app.http.ServerPoster;

import java.util.ArrayList;
import java.util.HashMap;

public class Bantuan extends AppCompatActivity{
    public String userId,remunerasiData,url;
    public final HashMap pendingRequests = new HashMap<>();
    public final ServerPoster httpHelper = new ServerPoster();

    public RecyclerView recyclerView;
    public MultiTypeAdapter adapter;
    public ArrayList items;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bantuan);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        userId = getIntent().getStringExtra("ANDROID_USER_ID");
        remunerasiData = getIntent().getStringExtra("ANDROID_REMUNERASI_DATA");
        // At least four '|'-separated fields are needed because index 3 is shown as the total,
        // e.g. "a|b|c|150.000" displays "Rp. 150.000".
        String[] remunerasiFields = remunerasiData.split("\\|");

        recyclerView = findViewById(R.id.recv_bantu);

        TextView totalBantuan = findViewById(R.id.InfoBantuan);


        totalBantuan.setText( "Rp. "+remunerasiFields[3]);

        url = "https://backend.example/android/bantuan.php";
        // The remunerasi string is forwarded unchanged after the user id rather than picking
        // single fields from it.
        new BackgroundTask(4, this).execute(new String[]{userId+"|"+remunerasiData});

        findViewById(R.id.btnBackBantuan).setOnClickListener(new FinishClickListener(5, this));

    }
}

/*
 * Shows one month's transactions in a RecyclerView, with a month label and a total, loaded through
 * BackgroundTask with tag 18. onCreate reads the user id and a pipe-separated employee record from
 * the Intent, blanks both labels and loads offset 0. It then wires the back button and both arrows
 * to TransaksiMemberClickListener with indexes 0 to 2. loadMonth sends the request and swaps the
 * arrows and monthOffset between 0 and -1.
 */
package com.elsavo.com;

import app.adapter.MultiTypeAdapter;
import app.adapter.BackgroundTask;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.http.ServerPoster;

import java.util.ArrayList;
import java.util.HashMap;

import app.handlers.TransaksiMemberClickListener;

public class TransaksiMember extends AppCompatActivity {
    public MultiTypeAdapter adapter;
    public String userId,  karyawanData,requestUrl;
    public TextView bulanView, totalText;
    public RecyclerView recycler;
    public ArrayList items;
    public final HashMap cache = new HashMap<>();
    public final ServerPoster queue = new ServerPoster();
    public ImageView nextMonthButton, prevMonthButton;
    /**
     * After each loadMonth call it holds the other offset: -1 after loading 0, and 0 after loading
     * -1.
     */
    public int monthOffset=0;



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaksi_member);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        Intent intent = getIntent();
        userId = intent.getStringExtra("ANDROID_USER_ID");
        karyawanData = intent.getStringExtra("ANDROID_KARYAWAN_ID");


        bulanView=findViewById(R.id.BulanMemberView);bulanView.setText("");
        totalText=findViewById(R.id.txt_jumlahTransaksiMember);totalText.setText("");
        recycler=findViewById(R.id.recv_MemberView);

        nextMonthButton=findViewById(R.id.BulanMemberViewBerikutnya);
        prevMonthButton=findViewById(R.id.BulanMemberViewSebelumnya);

        loadMonth(monthOffset);

        findViewById(R.id.btnBackMemberView).setOnClickListener(new TransaksiMemberClickListener(this,0));
        prevMonthButton.setOnClickListener(new TransaksiMemberClickListener(this,1));
        nextMonthButton.setOnClickListener(new TransaksiMemberClickListener(this,2));
    }

    // offset 0 loads the current month, -1 the previous one; the arrows toggle between them
    public final void loadMonth(int offset) {
        // The bar is escaped because split takes a regex; fields 0 and 4 are read, so a record
        // with fewer than five fields throws ArrayIndexOutOfBoundsException.
        String[] karyawan=karyawanData.split("\\|");

        requestUrl="https://app.backend.example/android/memberViewNew.php";
        String[] params=new String[1];
        // Example: userId u, record a|b|c|d|e and offset 0 give u|a|e|0.
        params[0]=userId+'|'+karyawan[0]+'|'+karyawan[4]+'|'+String.valueOf(offset);
        new BackgroundTask(18,this).execute(params);

        // Other offsets send the request without touching the arrows or monthOffset.
        if(offset==0){

            nextMonthButton.setVisibility(View.INVISIBLE);
            prevMonthButton.setVisibility(View.VISIBLE);

            monthOffset=-1;
        }else if(offset==-1){
            nextMonthButton.setVisibility(View.VISIBLE);
            prevMonthButton.setVisibility(View.INVISIBLE);
            monthOffset=0;
        }

    }

}

/*
 * Shows one employee's pay breakdown for a month in a set of text views, loaded through
 * RemunerasiLoadTask. onCreate reads the user id and a pipe-separated employee record from the
 * launching Intent, binds and blanks every view, loads offset 0, then wires the click listeners.
 * loadMonth builds the request parameter, starts the task, and swaps monthOffset and the arrow
 * visibility between 0 and -1. The views, url, period and cache are public fields, so any object
 * given this activity can reach them.
 */
package com.elsavo.com;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.http.ServerPoster;

import java.util.HashMap;

import app.handlers.RemunerasiClickListener;
import app.handlers.RemunerasiLoadTask;

public class Remunerasi extends AppCompatActivity {
    public Button deactiveButton,activeButton;
    public ImageView nextMonthButton, prevMonthButton;
    /**
     * period starts as the empty string in onCreate; requestUrl is set by loadMonth just before
     * each request is started.
     */
    public String userId, karyawanData, period, requestUrl;
    public TextView bulanView, bankView,rekeningView,nameView,gapokView,tunjanganView, komisiView, bonusView, subTotalView, dendaView, thpView, voidView, nonMemberView, bonusBantuanView;
    /**
     * Both are final, so each activity instance keeps the same map and poster for its whole life.
     */
    public final HashMap cache = new HashMap<>();
    public final ServerPoster queue = new ServerPoster();
    /**
     * Holds the other offset after each load: loadMonth(0) leaves -1 here, and loadMonth(-1)
     * leaves 0.
     */
    public int monthOffset=0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remunerasi);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        Intent intent = getIntent();
        userId = intent.getStringExtra("ANDROID_USER_ID");
        karyawanData = intent.getStringExtra("ANDROID_KARYAWAN_ID");


        bulanView=findViewById(R.id.BulanRemunerasi);
        bankView=findViewById(R.id.BANK_remunerasi);
        rekeningView=findViewById(R.id.Rekening_remunerasi);
        nameView=findViewById(R.id.Nama_remunerasi);
        gapokView=findViewById(R.id.gapok);
        tunjanganView=findViewById(R.id.tunjTxt);
        komisiView=findViewById(R.id.komisiTxt);
        bonusView=findViewById(R.id.bonusTxt);
        subTotalView=findViewById(R.id.subTotal);
        dendaView=findViewById(R.id.dendaTxt);
        thpView=findViewById(R.id.thpTxt);
        voidView=findViewById(R.id.voidTxt);
        nonMemberView=findViewById(R.id.nonMemberTxt);
        bonusBantuanView=findViewById(R.id.bonusBantuanTxt);

        // Must run after every view lookup above, because it calls setText on each field and an
        // unbound one would throw.
        mulaiKosong();
        period="";

        activeButton=findViewById(R.id.active_btnSySe7);
        deactiveButton=findViewById(R.id.deactive_btnSysdhSe7);
        activeButton.setVisibility(View.INVISIBLE);
        deactiveButton.setVisibility(View.INVISIBLE);
        nextMonthButton=findViewById(R.id.BulanRemunerasiBerikutnya);
        prevMonthButton=findViewById(R.id.BulanRemunerasiSebelumnya);


        // Runs after the arrow views are bound, because loadMonth changes their visibility;
        // monthOffset is still 0 here, so the current month loads first.
        loadMonth(monthOffset);

        // Each listener gets this activity and a distinct index from 0 to 5, one per clickable
        // view.
        findViewById(R.id.btnBackRemunerasi).setOnClickListener(new RemunerasiClickListener(this,0));
        findViewById(R.id.BulanRemunerasiSebelumnya).setOnClickListener(new RemunerasiClickListener(this,1));
        findViewById(R.id.BulanRemunerasiBerikutnya).setOnClickListener(new RemunerasiClickListener(this,2));
        bonusBantuanView.setOnClickListener(new RemunerasiClickListener(this,3));
        dendaView.setOnClickListener(new RemunerasiClickListener(this,4));
        activeButton.setOnClickListener(new RemunerasiClickListener(this,5));
    }

    // offset 0 loads the current month, -1 the previous one; the arrows toggle between them
    public final void loadMonth(int offset) {
        // split takes a regex, so the bar is escaped; fields 0 and 4 are read below, so a record
        // with fewer than five fields throws ArrayIndexOutOfBoundsException.
        String[] karyawan=karyawanData.split("\\|");

        requestUrl="https://app.backend.example/android/remunerasi2.php";
        String[] params=new String[1];
        // Example: userId u, record a|b|c|d|e and offset -1 give u|a|e|-1.
        params[0]=userId+'|'+karyawan[0]+'|'+karyawan[4]+'|'+String.valueOf(offset);
        new RemunerasiLoadTask(this,1).execute(params);

        // Any other offset still sends the request but leaves both arrows and monthOffset
        // unchanged.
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




    void mulaiKosong() {
        bulanView.setText("");
        bankView.setText("");
        rekeningView.setText("");
        nameView.setText("");
        gapokView.setText("");
        tunjanganView.setText("");
        komisiView.setText("");
        bonusView.setText("");
        subTotalView.setText("");
        dendaView.setText("");
        thpView.setText("");
        voidView.setText("");
        nonMemberView.setText("");
        bonusBantuanView.setText("");
    }

}

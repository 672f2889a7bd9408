package com.elsavo.com;

import app.adapter.BackgroundTask;

import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import app.receiver.BaseActivity;
import app.receiver.FinishClickListener;

import app.common.ServerPoster;

import java.util.HashMap;

/**
 * Shows an employee's name and position from the pipe-separated ANDROID_KARYAWAN_ID extra and
 * requests achievement data in a BackgroundTask.
 */
public class Achievement extends BaseActivity{
    public String userId,url;
    public final HashMap pendingRequests = new HashMap<>();
    public final ServerPoster httpHelper = new ServerPoster(7);

    public TextView NamaKaryawanAchiev, JabatanKaryawanAchiev, TipeRating, NilaiRating;
    public RatingBar Silver, Gold, Platinum;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievement);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        userId = getIntent().getStringExtra("ANDROID_USER_ID");

        String tmp = getIntent().getStringExtra("ANDROID_KARYAWAN_ID");
        // The pattern is escaped because a bare "|" is regex alternation. Fields 0, 1, 2 and 4 are
        // read, so the extra needs at least five fields or indexing throws.
        String[] idKaryawan = tmp.split("\\|");

        NamaKaryawanAchiev = (TextView)findViewById(R.id.namaAchievement);
        JabatanKaryawanAchiev = (TextView)findViewById(R.id.jabAchievement);
        TipeRating = (TextView)findViewById(R.id.TipeRating);
        NilaiRating = (TextView)findViewById(R.id.nilaiRating);

        NamaKaryawanAchiev.setText(idKaryawan[1]);
        JabatanKaryawanAchiev.setText(idKaryawan[2]);

        Silver = (RatingBar)findViewById(R.id.Silver_Achievement);
        Gold = (RatingBar)findViewById(R.id.Gold_Achievement);
        Platinum = (RatingBar)findViewById(R.id.Platinum_Achievement);

        // All three rating bars start hidden; nothing in this method shows them.
        Silver.setVisibility(View.INVISIBLE);
        Gold.setVisibility(View.INVISIBLE);
        Platinum.setVisibility(View.INVISIBLE);

        url = "https://backend.example/android/achievement.php";
        // Payload is user id, field 0 and field 4 joined by "|", e.g. "u1|k7|s2".
        new BackgroundTask(3, this).execute(userId+"|"+idKaryawan[0]+"|"+idKaryawan[4]);

        findViewById(R.id.btnBackAchievement).setOnClickListener(new FinishClickListener(4, this));
    }

}

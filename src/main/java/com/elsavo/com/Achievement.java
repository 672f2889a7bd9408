/*
 * Shows an employee's name and position taken from a pipe-separated intent extra and hides the
 * three rating bars. It then posts one request string to the server through a BackgroundTask that
 * is given this activity. url is assigned just before that task starts, and the text views and
 * rating bars are public fields reachable through the same activity reference. The back button
 * closes the screen through FinishClickListener.
 */
package com.elsavo.com;

import app.adapter.BackgroundTask;

import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import app.receiver.FinishClickListener;

import app.http.ServerPoster;

import java.util.HashMap;

public class Achievement extends AppCompatActivity{
    public String userId,url;
    public final HashMap pendingRequests = new HashMap<>();
    public final ServerPoster httpHelper = new ServerPoster();

    public TextView namaKaryawanText, jabatanKaryawanText, tipeRatingText, nilaiRatingText;
    public RatingBar silverRating, goldRating, platinumRating;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievement);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        userId = getIntent().getStringExtra("ANDROID_USER_ID");

        String karyawanId = getIntent().getStringExtra("ANDROID_KARYAWAN_ID");
        // The pipe is escaped because split takes a regex; fields 0, 1, 2 and 4 are read below, so
        // the extra needs at least five fields, e.g. "7|N|P|x|3" gives id 7, name N, position P
        // and field 4 = 3.
        String[] idKaryawan = karyawanId.split("\\|");

        namaKaryawanText = findViewById(R.id.namaAchievement);
        jabatanKaryawanText = findViewById(R.id.jabAchievement);
        tipeRatingText = findViewById(R.id.TipeRating);
        nilaiRatingText = findViewById(R.id.nilaiRating);

        namaKaryawanText.setText(idKaryawan[1]);
        jabatanKaryawanText.setText(idKaryawan[2]);

        silverRating = findViewById(R.id.Silver_Achievement);
        goldRating = findViewById(R.id.Gold_Achievement);
        platinumRating = findViewById(R.id.Platinum_Achievement);

        // All three bars start invisible, and nothing in this class makes them visible again.
        silverRating.setVisibility(View.INVISIBLE);
        goldRating.setVisibility(View.INVISIBLE);
        platinumRating.setVisibility(View.INVISIBLE);

        url = "https://backend.example/android/achievement.php";
        // The single request string joins user id, field 0 and field 4 with '|', so the example
        // above with user id u1 sends "u1|7|3".
        new BackgroundTask(3, this).execute(new String[]{userId+"|"+idKaryawan[0]+"|"+idKaryawan[4]});

        findViewById(R.id.btnBackAchievement).setOnClickListener(new FinishClickListener(4, this));
    }

}

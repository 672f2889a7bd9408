/*
 * Shows one month of shift rows in a list and lets the user step between months. onCreate reads
 * the user and employee ids from the launching intent, binds the views, then calls loadShift with
 * the starting offset. The back, next and previous buttons each get a ShiftClickListener holding
 * this activity. loadShift sets url before it starts a BackgroundTask, and that task is handed
 * this activity, whose public fields it can reach.
 */
package com.elsavo.com;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BackgroundTask;
import app.adapter.MultiTypeAdapter;

import androidx.appcompat.app.AppCompatActivity;

import app.handlers.ShiftClickListener;

import app.http.ServerPoster;

import java.util.ArrayList;
import java.util.HashMap;

public class JadwalShiftDanPresensi extends AppCompatActivity {

    public final HashMap cache = new HashMap<>();
    public final ServerPoster helper = new ServerPoster();
    public String url;
    /**
     * Starting month passed to loadShift from onCreate; 0 shows both arrows.
     */
    public int monthOffset = 0;
    public ArrayList items;
    public String userId, karyawanId;
    public MultiTypeAdapter adapter;
    public RecyclerView recyclerView;
    public TextView monthText;
    public ImageView nextButton, prevButton;

    /**
     * Sends one fetch for the month at offset and shows or hides the month arrows to match.
     * Offsets run from -1 to 1; any other value sends the fetch but leaves the arrows as they
     * were.
     */
    public final void loadShift(int offset) {
        url = "https://service.example/android/jadwal_shift.php";
        // The request is one pipe-joined string: user id, then fields 0 and 4 of the pipe-split
        // employee id, then the offset. For example, userId "7", karyawanId "12|a|b|c|OUT1" and
        // offset -1 give "7|12|OUT1|-1". karyawanId needs at least five pipe fields, or split
        // indexing throws ArrayIndexOutOfBoundsException.
        new BackgroundTask(9, this).execute(new String[]{userId + "|" + karyawanId.split("\\|")[0] + "|" + karyawanId.split("\\|")[4] + "|" + offset});

        if (offset == 0) {
            nextButton.setVisibility(View.VISIBLE);
            prevButton.setVisibility(View.VISIBLE);
        } else if (offset == -1){
            nextButton.setVisibility(View.VISIBLE);
            prevButton.setVisibility(View.INVISIBLE);
        } else if (offset == 1) {
            nextButton.setVisibility(View.INVISIBLE);
            prevButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jadwal_shift_dan_presensi);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        userId = getIntent().getStringExtra("ANDROID_USER_ID");
        karyawanId = getIntent().getStringExtra("ANDROID_KARYAWAN_ID");

        recyclerView = findViewById(R.id.recv_jadwalShift);

        monthText = findViewById(R.id.Bulan_JadwalShift);
        monthText.setText("");

        nextButton = findViewById(R.id.BulanJadwalShiftBerikutnya);
        prevButton = findViewById(R.id.BulanJadwalShiftSebelumnya);

        // This must come after both arrows are bound, because loadShift changes their visibility
        // and would throw NullPointerException on unset fields.
        loadShift(monthOffset);

        // One listener class serves all three buttons; the integer passed with each one tells them
        // apart.
        findViewById(R.id.btnBackJadwalShift).setOnClickListener(new ShiftClickListener(this, 0));

        nextButton.setOnClickListener(new ShiftClickListener(this, 1));

        prevButton.setOnClickListener(new ShiftClickListener(this, 2));
    }
}

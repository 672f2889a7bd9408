/*
 * Prepares a shift input screen with its modal, lock card and month label hidden or blank. It then
 * requests the schedule through ShiftScheduleTask in mode 1 with user id, employee id and field 4.
 * Back and cancel go to JadwalShiftClickListener with codes 0 and 1, and submit goes to
 * ShiftSubmitListener. selectedShift and selectedDate start empty and are public, so the helpers,
 * which all receive this activity, share them with the views.
 */
package com.elsavo.com;

import app.adapter.MultiTypeAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.http.ServerPoster;
import app.common.ShiftSubmitListener;

import java.util.ArrayList;
import java.util.HashMap;

import app.handlers.JadwalShiftClickListener;
import app.handlers.ShiftScheduleTask;

public class InputJadwalShift extends AppCompatActivity{
    public String userId,url,karyawanId;
    public final HashMap pendingRequests = new HashMap<>();
    public final ServerPoster httpHelper = new ServerPoster();



    public RecyclerView recyclerView;
    public MultiTypeAdapter adapter;
    public ArrayList items;

    /**
     * Both selections start as empty strings, and no code in this class assigns them.
     */
    public String selectedShift = "";
    public String selectedDate = "";

    public TextView monthText, jadwalText;
    public RelativeLayout modalLayout;
    public Button cancelButton, submitButton;
    public CardView lockedCard;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_jadwal_shift);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        userId = getIntent().getStringExtra("ANDROID_USER_ID");
        karyawanId = getIntent().getStringExtra("ANDROID_KARYAWAN_ID");


        recyclerView = findViewById(R.id.recv_InputJadwalShift);

        monthText = findViewById(R.id.BulanInputJadwalShift);

        monthText.setText("");

        modalLayout = findViewById(R.id.RL_ModalPembagianShift);
        // The modal starts invisible, and nothing in this class shows it.
        modalLayout.setVisibility(View.INVISIBLE);

        cancelButton = findViewById(R.id.btnCancelPembagianShift);
        submitButton = findViewById(R.id.active_btnPembagianShift);

        jadwalText = findViewById(R.id.Jadwal_PembagianShift);


        lockedCard = findViewById(R.id.locked_JS);
        // The lock card starts hidden, and no code in this class shows it.
        lockedCard.setVisibility(View.INVISIBLE);

        url = "https://backend.example/android/jadwal_shift_input.php";
        String[] idKaryawan = karyawanId.split("\\|");
        // The extra needs at least five '|'-separated fields, e.g. "7|N|P|x|3" with user u1 sends
        // "u1|7|3".
        new ShiftScheduleTask(this, 1).execute(new String[]{userId+"|"+idKaryawan[0]+"|"+idKaryawan[4]});

        findViewById(R.id.btnBackInputJadwalShift).setOnClickListener(new JadwalShiftClickListener(this,0));
        cancelButton.setOnClickListener(new JadwalShiftClickListener(this,1));
        // The submit listener gets the already split employee fields directly, along with code 2,
        // rather than reparsing the extra.
        submitButton.setOnClickListener(new ShiftSubmitListener(this,idKaryawan,2));


    }


}

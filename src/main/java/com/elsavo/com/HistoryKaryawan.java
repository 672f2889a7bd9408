/*
 * Loads an employee's records for a month offset and lets two arrow views switch between offsets 0
 * and -1. loadMonth posts the user id, employee id, field 4 and the offset through a
 * BackgroundTask given this activity. It then shows only the arrow leading to the other offset and
 * stores that offset in monthOffset. The arrow and back clicks go to HistoryKaryawanClickListener
 * with codes 0 to 2, which also hold this activity.
 */
package com.elsavo.com;

import app.adapter.BackgroundTask;
import app.adapter.OrderAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.http.ServerPoster;

import java.util.ArrayList;
import java.util.HashMap;

import app.handlers.HistoryKaryawanClickListener;

public class HistoryKaryawan extends AppCompatActivity{
    public String userId,url,karyawanId;
    public final HashMap pendingRequests = new HashMap<>();
    public final ServerPoster httpHelper = new ServerPoster();

    public TextView monthText,omsetText,bayarText,discText;
    public ImageView bulanSebelum,bulanBerikutnya;
    public int monthOffset = 0;

    public RecyclerView recyclerView;
    public OrderAdapter adapter;
    public ArrayList items;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_karyawan);
        userId = getIntent().getStringExtra("ANDROID_USER_ID");
        karyawanId = getIntent().getStringExtra("ANDROID_KARYAWAN_ID");

        monthText = findViewById(R.id.BulanHistoryKaryawan);
        omsetText = findViewById(R.id.omset_HistoryKaryawan);
        bayarText = findViewById(R.id.bayar_HistoryKaryawan);
        discText = findViewById(R.id.disc_HistoryKaryawan);

        // The summary texts are cleared at start, and nothing in this class fills them again.
        monthText.setText("");
        omsetText.setText("");
        bayarText.setText("");
        discText.setText("");

        recyclerView = findViewById(R.id.recv_HistoryKaryawan);


        bulanBerikutnya = findViewById(R.id.BulanHistoryKaryawanBerikutnya);
        bulanSebelum = findViewById(R.id.BulanHistoryKaryawanSebelumnya);

        // Initial load uses offset 0, which hides the next arrow and sets monthOffset to -1.
        loadMonth(monthOffset);

        findViewById(R.id.btnBackHistoryKaryawan).setOnClickListener(new HistoryKaryawanClickListener(this,0));
        bulanSebelum.setOnClickListener(new HistoryKaryawanClickListener(this,1));
        bulanBerikutnya.setOnClickListener(new HistoryKaryawanClickListener(this,2));
    }
    /**
     * Only offsets 0 and -1 change the arrows and monthOffset; any other value sends the request
     * and leaves both as they were.
     */
    public void loadMonth(int offset){
        // The extra is split on every call, so it must keep at least five fields; e.g. "7|N|P|x|3"
        // with user u1 and offset -1 sends "u1|7|3|-1".
        String[] idKaryawan = karyawanId.split("\\|");

        url = "https://backend.example/android/historyKaryawan.php";
        // The request uses the offset argument, not monthOffset, and is started before the arrows
        // change.
        new BackgroundTask(7, this).execute(new String[]{userId+"|"+idKaryawan[0]+"|"+idKaryawan[4]+"|"+offset});
        // show only the arrow to the other month and remember its offset
        if(offset==0){
            bulanBerikutnya.setVisibility(View.INVISIBLE);
            bulanSebelum.setVisibility(View.VISIBLE);
            // Trace: loadMonth(0) leaves monthOffset at -1; a later loadMonth(-1) shows the next
            // arrow, hides the previous one and sets monthOffset back to 0.
            monthOffset = -1;
        }
        else if(offset==-1){
            bulanBerikutnya.setVisibility(View.VISIBLE);
            bulanSebelum.setVisibility(View.INVISIBLE);
            monthOffset = 0;
        }
    }
}

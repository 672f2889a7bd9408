/*
 * Shows monthly and daily omset and komisi figures for one employee and toggles between offset 0
 * and offset -1 with two arrows. onCreate blanks every figure view and then calls loadOmsetData,
 * which builds a "|"-key from userId and the ANDROID_KARYAWAN_ID record and starts an OmsetTask
 * with it. After each load of 0 or -1, monthOffset holds the other of the two offsets and period
 * holds the one just requested. The OmsetClickListener handlers receive this activity.
 */
package com.elsavo.com;

import app.adapter.MultiTypeAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.http.ServerPoster;

import java.util.ArrayList;
import java.util.HashMap;

import app.handlers.OmsetClickListener;
import app.handlers.OmsetTask;

public class OmsetDanKomisi extends AppCompatActivity {

    public final HashMap<String, String> headers;
    public final ServerPoster requestQueue;
    public TextView monthLabel,omsetMonth,komisiMonth,prosentasePerawatan,freqPerawatan,nonMemberMonth,nonMemberToday,
            dateToday,omzetToday,komisiToday;
    public ImageView nextMonthButton,prevMonthButton;
    public RecyclerView omsetList;
    public MultiTypeAdapter omsetAdapter;
    public ArrayList omsetItems;
    /**
     * Offset last requested, as text; loadOmsetData overwrites it on every call.
     */
    public String period = "0";
    /**
     * Starts at 0, so the first load in onCreate requests offset 0.
     */
    public int monthOffset = 0;
    public String omsetUrl,userId,karyawanId;

    public OmsetDanKomisi() {
        headers = new HashMap<String, String>();
        requestQueue = new ServerPoster();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_omset_dan_komisi);

        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(uiOptions);

        userId = getIntent().getStringExtra("ANDROID_USER_ID");
        karyawanId = getIntent().getStringExtra("ANDROID_KARYAWAN_ID");

        monthLabel = findViewById(R.id.BulanOmsetKomisi);
        omsetMonth = findViewById(R.id.OmzetBulanini);
        komisiMonth = findViewById(R.id.KomisiBulanini);
        dateToday = findViewById(R.id.TanggalHariini);
        omzetToday = findViewById(R.id.OmzetHariini);
        komisiToday = findViewById(R.id.KomisiHariini);

        freqPerawatan = findViewById(R.id.freq_perawatan);
        nonMemberMonth = findViewById(R.id.nonMBulanini);
        nonMemberToday = findViewById(R.id.nonMHariini);
        prosentasePerawatan = findViewById(R.id.prosentase_perawatan);

        // Replaces any text the layout set, so each figure view is empty before the first request
        // starts.
        monthLabel.setText("");
        omsetMonth.setText("");
        komisiMonth.setText("");
        dateToday.setText("");
        omzetToday.setText("");
        komisiToday.setText("");
        freqPerawatan.setText("");
        nonMemberMonth.setText("");
        nonMemberToday.setText("");
        prosentasePerawatan.setText("");

        omsetList = findViewById(R.id.recv_OmsetKomisi);

        nextMonthButton = findViewById(R.id.BulanOmsetKomisiBerikutnya);
        prevMonthButton = findViewById(R.id.BulanOmsetKomisiSebelumnya);

        // This must run after both arrow views are found, since loadOmsetData changes their visibility.
        loadOmsetData(monthOffset);
        // loadOmsetData(0) has just set monthOffset to -1, so this leaves period at "0".
        period=String.valueOf(monthOffset+1);

        // Codes 0, 1 and 2 tell the back, previous and next listeners apart; both arrows get a
        // listener whatever their current visibility.
        findViewById(R.id.btnBackOmsetKomisi).setOnClickListener(new OmsetClickListener(this, 0));
        findViewById(R.id.BulanOmsetKomisiSebelumnya).setOnClickListener(new OmsetClickListener(this, 1));
        findViewById(R.id.BulanOmsetKomisiBerikutnya).setOnClickListener(new OmsetClickListener(this, 2));
    }

    /**
     * Loads figures for offset bln and flips the month arrows. 0 hides the next arrow and sets
     * monthOffset to -1, and -1 does the reverse and sets monthOffset to 0. Any other value leaves the arrows
     * and monthOffset unchanged.
     */
    public final void loadOmsetData(int bln)
    {
        // karyawanId must have at least five "|"-fields, and fields 0 and 4 go into the key, e.g.
        // userId "7", karyawanId "K1|a|b|c|C2" and bln -1 give "7|K1|C2|-1".
        String karyawan[] =karyawanId.split("\\|");
        omsetUrl = "https://server.example/android/omsetKomisi2.php";

        final String[] param = new String[1];

        String key = userId + "|"+karyawan[0]+"|"+karyawan[4]+"|"+String.valueOf(bln);

        param[0] = key;

        // The task starts before period and the arrows are updated, so those changes take effect
        // whether or not the request has finished.
        new OmsetTask(OmsetDanKomisi.this, 0).execute(param);
        this.period = String.valueOf(bln);

        if(bln == 0) {
            nextMonthButton.setVisibility(View.INVISIBLE);
            prevMonthButton.setVisibility(View.VISIBLE);
            monthOffset = -1;
        }
        else if(bln  == -1)
        {
            nextMonthButton.setVisibility(View.VISIBLE);
            prevMonthButton.setVisibility(View.INVISIBLE);
            monthOffset = 0;
        }

    }
}

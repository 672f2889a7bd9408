/*
 * Shows one day's omset and komisi with a detail list. onCreate splits the "|"-separated
 * ANDROID_OMSET_DATA record: field 0 holds the day and date joined by a comma, fields 1 and 2 fill
 * the omset and komisi views, and field 3 goes into the key passed to BackgroundTask code 14.
 */
package com.elsavo.com;

import app.adapter.MultiTypeAdapter;
import app.adapter.BackgroundTask;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.receiver.FinishClickListener;
import androidx.appcompat.app.AppCompatActivity;

import app.http.ServerPoster;

import java.util.ArrayList;
import java.util.HashMap;

public class OmsetPerawatan extends AppCompatActivity {

    public final HashMap<String, String> headers;
    public TextView tOmsetbytTgl,tKomisibytTgl,tTgl,tHari;
    public RecyclerView omsetList;
    public MultiTypeAdapter omsetAdapter;
    public ArrayList omsetItems;
    public final ServerPoster requestQueue;

    public String omsetUrl,userId, karyawanId, omsetData ;

    public OmsetPerawatan() {
        headers = new HashMap<String, String>();
        requestQueue = new ServerPoster();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_omset_perawatan);
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(uiOptions);

        userId = getIntent().getStringExtra("ANDROID_USER_ID");
        karyawanId = getIntent().getStringExtra("ANDROID_KARYAWAN_ID");
        omsetData = getIntent().getStringExtra("ANDROID_OMSET_DATA");

        tHari = findViewById(R.id.hariOmset);
        tTgl = findViewById(R.id.tglOmset);
        tOmsetbytTgl = findViewById(R.id.omsetbytTgl);
        tKomisibytTgl = findViewById(R.id.komisibytTgl);

        final String[] param = new String[1];

        String key = "";

        // karyawanId needs at least five "|"-fields and omsetData at least four, or the indexing
        // below throws ArrayIndexOutOfBoundsException.
        String karyawan[] =karyawanId.split("\\|");
        String omset[] =omsetData.split("\\|");

        omsetUrl="https://server.example/android/omsetKomisiPerawatan.php";

        // The key joins userId, fields 0 and 4 of the ANDROID_KARYAWAN_ID record and field 3 of
        // the omset record, e.g. "7|K1|C2|x".
        key = userId + "|"+karyawan[0]+"|"+karyawan[4]+"|"+omset[3];

        param[0] = key;

        // Started before the header views are filled and before omsetList is found.
        new BackgroundTask(14, this).execute(param);

        // Field 0 must contain a comma: "A, B" puts the trimmed "A" in tHari and "B" in tTgl.
        String hariTgl[] =omset[0].split("\\,");
        tTgl.setText(hariTgl[1].trim());
        tOmsetbytTgl.setText(omset[1]);
        tKomisibytTgl.setText(omset[2]);
        tHari.setText(hariTgl[0].trim());
        omsetList = findViewById(R.id.recv_omsetbytgl);


        findViewById(R.id.btnBackbyTgl).setOnClickListener(new FinishClickListener(13, this));

    }

}

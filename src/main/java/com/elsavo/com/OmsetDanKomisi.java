package com.elsavo.com;

import app.adapter.MultiTypeAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ui.BaseActivity;

import common.ServerPoster;

import java.util.ArrayList;
import java.util.HashMap;

import app.handlers.OmsetClickListener;
import app.handlers.OmsetTask;

public class OmsetDanKomisi extends BaseActivity {

    public final HashMap<String, String> headers;
    public final ServerPoster requestQueue;
    public TextView BBulanini,OmzetBulanini,KomisiBulanini,npBulanini,TDau,TCM,TCQ,
            TanggalHariini,OmzetHariini,KomisiHariini;
    public ImageView BBulanberikutnya,BBulansebelumnya;
    public RecyclerView recv_OmsetKomisi;
    public MultiTypeAdapter mla_OmsetKomisi;
    public ArrayList mListItem_OmsetKomisi;
    public int bln = 0;
    public int tabId = 0;
    public String Url,id,karyawanId;

    public OmsetDanKomisi() {
        headers = new HashMap<String, String>();
        requestQueue = new ServerPoster(7);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_omset_dan_komisi);

        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(uiOptions);

        id = getIntent().getStringExtra("ANDROID_USER_ID");
        karyawanId = getIntent().getStringExtra("ANDROID_KARYAWAN_ID");

        BBulanini = (TextView) findViewById(R.id.BulanOmsetKomisi);
        OmzetBulanini = (TextView) findViewById(R.id.OmzetBulanini);
        KomisiBulanini = (TextView) findViewById(R.id.KomisiBulanini);
        TanggalHariini = (TextView) findViewById(R.id.TanggalHariini);
        OmzetHariini = (TextView) findViewById(R.id.OmzetHariini);
        KomisiHariini = (TextView) findViewById(R.id.KomisiHariini);

        TDau = (TextView) findViewById(R.id.freq_perawatan);
        TCM = (TextView) findViewById(R.id.nonMBulanini);
        TCQ = (TextView) findViewById(R.id.nonMHariini);
        npBulanini = (TextView) findViewById(R.id.prosentase_perawatan);

        BBulanini.setText("");
        OmzetBulanini.setText("");
        KomisiBulanini.setText("");
        TanggalHariini.setText("");
        OmzetHariini.setText("");
        KomisiHariini.setText("");
        TDau.setText("");
        TCM.setText("");
        TCQ.setText("");
        npBulanini.setText("");

        recv_OmsetKomisi = (RecyclerView)findViewById(R.id.recv_OmsetKomisi);

        BBulanberikutnya = (ImageView)findViewById(R.id.BulanOmsetKomisiBerikutnya);
        BBulansebelumnya =(ImageView)findViewById(R.id.BulanOmsetKomisiSebelumnya);

        // This must run after both arrow views are found, since Tampil changes their visibility.
        Tampil(tabId);
        // Tampil(0) has just set tabId to -1, so this leaves bln at 0.
        bln=tabId+1;

        findViewById(R.id.btnBackOmsetKomisi).setOnClickListener(new OmsetClickListener(this, 0));
        findViewById(R.id.BulanOmsetKomisiSebelumnya).setOnClickListener(new OmsetClickListener(this, 1));
        findViewById(R.id.BulanOmsetKomisiBerikutnya).setOnClickListener(new OmsetClickListener(this, 2));
    }

    /**
     * Loads figures for offset bln and flips the month arrows. 0 hides the next arrow and sets
     * tabId to -1, and -1 does the reverse and sets tabId to 0. Any other value leaves the arrows
     * and tabId unchanged.
     */
    public final void Tampil(int bln)
    {
        String ld[] =karyawanId.split("\\|");
        Url = "https://server.example/android/omsetKomisi2.php";

        final String[] param = new String[1];

        String im = "";
        // karyawanId needs at least five "|"-fields. With id "7", karyawanId "K1|a|b|c|C2" and bln
        // -1, the parameter is "7|K1|C2|-1".
        im = id + "|"+ld[0]+"|"+ld[4]+"|"+String.valueOf(bln);

        param[0] = im;

        new OmsetTask(OmsetDanKomisi.this, 0).execute(param);
        this.bln = bln;

        if(bln == 0) {
            BBulanberikutnya.setVisibility(View.INVISIBLE);
            BBulansebelumnya.setVisibility(View.VISIBLE);
            tabId = -1;
        }
        else if(bln  == -1)
        {
            BBulanberikutnya.setVisibility(View.VISIBLE);
            BBulansebelumnya.setVisibility(View.INVISIBLE);
            tabId = 0;
        }

    }
}

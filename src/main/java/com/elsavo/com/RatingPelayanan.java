package com.elsavo.com;

import app.adapter.MultiTypeAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.http.ServerPoster;

import java.util.ArrayList;
import java.util.HashMap;

import app.handlers.ListItem;
import app.handlers.RatingCloseListener;
import app.handlers.RatingSubmitListener;
import app.handlers.RatingChangeListener;

public class RatingPelayanan extends AppCompatActivity {

    public String ambil_struk,ambil_rating;
    public TextView no_struk, nama_cabang;
    public AppCompatRatingBar ratingBar;
    public TextView ratingValueText;
    public RelativeLayout commentPanel;

    public String url = "https://server.example/android/rating_insert.php";

    public RecyclerView mRecv_RatingPelayanan;
    public ArrayList<ListItem> daftarKeluh;
    public MultiTypeAdapter mListRating;

    public final HashMap<String, String> headers;
    public final ServerPoster requestQueue;

    public RatingPelayanan() {
        headers = new HashMap<String, String>();
        requestQueue = new ServerPoster();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rating_pelayanan);
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(uiOptions);

        Intent i = getIntent();
        String idUser = i.getStringExtra("ANDROID_USER_ID");
        ambil_struk = i.getStringExtra("ANDROID_TRANSAKSI_ID");
        ambil_rating = i.getStringExtra("ANDROID_TRANSAKSI_DETAIL");

        no_struk = findViewById(R.id.noStrukRating);
        nama_cabang = findViewById(R.id.cab_RatingPelayanan);

        // The transaction extra needs at least four "|"-fields. Field 1 follows the "No. Struk: "
        // label and field 3 fills nama_cabang.
        String noStruk[] = ambil_struk.split("\\|");

        no_struk.setText("No. Struk: "+noStruk[1].trim());
        nama_cabang.setText(noStruk[3].trim());

        ratingBar = findViewById(R.id.ratingStruk_RatingPelayanan);
        ratingValueText = findViewById(R.id.angkaRating_RatingPelayanan);
        ratingValueText.setText("0.0");

        commentPanel = findViewById(R.id.RL_komentar);
        // GONE rather than INVISIBLE, so the comment area takes no space until it is shown.
        commentPanel.setVisibility(View.GONE);

        mRecv_RatingPelayanan = findViewById(R.id.recv_RatingPelayanan);

        // The detail extra is "count#item#item…", where field 0 says how many entries follow.
        // "2#A#B" yields A and B, and "0" gives an empty list. A count above the entry total
        // throws ArrayIndexOutOfBoundsException, and a non-number throws NumberFormatException.
        String ld[] =ambil_rating.split("\\#");
        int ukuran = Integer.parseInt(ld[0]);

        daftarKeluh = new ArrayList<ListItem>();
        int i2 = 0;
        while (i2 <= ukuran - 1) {
            // The index is incremented before use, so field 0, the count, is never added as an
            // entry.
            i2 = i2+1;
            daftarKeluh.add(new ListItem("","","",ld[i2]));
        }

        mListRating = new MultiTypeAdapter(daftarKeluh, 10);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecv_RatingPelayanan.setLayoutManager(layoutManager);
        mRecv_RatingPelayanan.setAdapter(mListRating);

        findViewById(R.id.btnBackRatingPelayanan).setOnClickListener(new RatingCloseListener(this, 0));
        findViewById(R.id.btn_Cancel_RatingPelayanan).setOnClickListener(new RatingCloseListener(this, 1));

        // Both submit buttons receive the split transaction fields, and modes 0 and 1 tell the
        // listener which one fired.
        findViewById(R.id.btn_Submit_RatingPelayanan).setOnClickListener(new RatingSubmitListener(this, noStruk, 0));

        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));

        findViewById(R.id.active_btnSimpanKomen).setOnClickListener(new RatingSubmitListener(this, noStruk, 1));
    }
}

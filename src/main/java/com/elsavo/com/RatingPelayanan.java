/*
 * Collects a service rating for one transaction. The "|"-separated ANDROID_TRANSAKSI_ID record
 * fills the receipt and branch labels and is passed as an array to both RatingSubmitListener
 * instances. The "#"-separated ANDROID_TRANSAKSI_DETAIL string supplies the list rows shown
 * through MultiTypeAdapter type 10. The rating text starts at "0.0" with the comment panel GONE,
 * and a RatingChangeListener given this activity handles bar changes.
 */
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

    public String transaksiData,transaksiDetail;
    public TextView noStrukText, namaCabangText;
    public AppCompatRatingBar ratingBar;
    public TextView ratingValueText;
    public RelativeLayout commentPanel;

    /**
     * Endpoint held in a public field, set at construction rather than in onCreate.
     */
    public String url = "https://server.example/android/rating_insert.php";

    public RecyclerView detailRecycler;
    public ArrayList<ListItem> daftarKeluh;
    public MultiTypeAdapter detailAdapter;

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
        transaksiData = i.getStringExtra("ANDROID_TRANSAKSI_ID");
        transaksiDetail = i.getStringExtra("ANDROID_TRANSAKSI_DETAIL");

        noStrukText = findViewById(R.id.noStrukRating);
        namaCabangText = findViewById(R.id.cab_RatingPelayanan);

        // The transaction extra needs at least four "|"-fields. Field 1 follows the "No. Struk: "
        // label and field 3 fills namaCabangText.
        String struk[] = transaksiData.split("\\|");

        noStrukText.setText("No. Struk: "+struk[1].trim());
        namaCabangText.setText(struk[3].trim());

        ratingBar = findViewById(R.id.ratingStruk_RatingPelayanan);
        ratingValueText = findViewById(R.id.angkaRating_RatingPelayanan);
        ratingValueText.setText("0.0");

        commentPanel = findViewById(R.id.RL_komentar);
        // GONE, so the panel takes no layout space until made visible.
        commentPanel.setVisibility(View.GONE);

        detailRecycler = findViewById(R.id.recv_RatingPelayanan);

        // Entry 0 is the row count n and entries 1 to n are rows, e.g. "2#a#b" gives the rows "a"
        // and "b". "0" gives an empty list, entries past n are ignored, and a non-numeric count
        // makes parseInt throw NumberFormatException.
        String entries[] =transaksiDetail.split("\\#");
        int ukuran = Integer.parseInt(entries[0]);

        daftarKeluh = new ArrayList<ListItem>();
        int index = 0;
        // index is raised before use, so the loop reads entries 1 to ukuran and skips the count at
        // entry 0.
        while (index <= ukuran - 1) {
            index = index+1;
            // Each row text goes in the fourth ListItem argument, with the first three empty.
            daftarKeluh.add(new ListItem("","","",entries[index]));
        }

        // Type 10 selects the row layout that MultiTypeAdapter uses for these items.
        detailAdapter = new MultiTypeAdapter(daftarKeluh, 10);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        detailRecycler.setLayoutManager(layoutManager);
        detailRecycler.setAdapter(detailAdapter);

        findViewById(R.id.btnBackRatingPelayanan).setOnClickListener(new RatingCloseListener(this, 0));
        findViewById(R.id.btn_Cancel_RatingPelayanan).setOnClickListener(new RatingCloseListener(this, 1));

        // The submit button (code 0) and the comment save button (code 1) both receive the same
        // split struk array.
        findViewById(R.id.btn_Submit_RatingPelayanan).setOnClickListener(new RatingSubmitListener(this, struk, 0));

        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));

        findViewById(R.id.active_btnSimpanKomen).setOnClickListener(new RatingSubmitListener(this, struk, 1));
    }
}

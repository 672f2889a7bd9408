/*
 * Shows a member card header built from the member extra, three tier tabs that start hidden, and a
 * swipe-refreshable list. The history request is sent from onResume through HistoryMembershipTask
 * in mode 1 with the user id, while showMembershipInfo starts the same task in mode 0 with a tier
 * string. Back and the three tabs go to HistoryClickListener with codes 0 to 3, and swipe refresh
 * goes to AppHelper. All of these helpers get this activity, so the many public view fields are
 * the state they share.
 */
package com.elsavo.com;

import app.adapter.HistoryAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.http.ServerPoster;

import java.util.ArrayList;
import java.util.HashMap;

import app.handlers.HistoryMembershipTask;
import app.handlers.HistoryClickListener;

import app.state.AppHelper;

public class History extends AppCompatActivity{
    public String userId,url,memberId;
    public final HashMap pendingRequests = new HashMap<>();
    public final ServerPoster httpHelper = new ServerPoster();
    public SwipeRefreshLayout refreshLayout;

    public RecyclerView recyclerView;
    public HistoryAdapter adapter;
    public ArrayList items;

    /**
     * Static helper that takes the activity explicitly and starts a new task in mode 0 for the
     * given tier on each call.
     */
    public static void showMembershipInfo(History history, String tier){
        new HistoryMembershipTask(history, 0).execute(tier);
    }

    public CardView silverTab,goldTab,platinumTab;
    public TextView silverDescText,silverAmountText,silverSecondAmountText,goldDescText,goldAmountText,platinumDescText,platinumAmountText;
    public ImageView cardOneImage,cardTwoImage;
    public TextView nomerKartu,namaKartu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        userId = getIntent().getStringExtra("ANDROID_USER_ID");
        memberId = getIntent().getStringExtra("ANDROID_MEMBER_ID");

        recyclerView = findViewById(R.id.rvHistory);

        refreshLayout = findViewById(R.id.refresh_history);
        refreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorPrimary);

        silverTab = findViewById(R.id.silverTab);
        goldTab = findViewById(R.id.goldTab);
        platinumTab = findViewById(R.id.platinumTab);

        // The tabs start invisible, and nothing in this class makes them visible again.
        silverTab.setVisibility(View.INVISIBLE);
        goldTab.setVisibility(View.INVISIBLE);
        platinumTab.setVisibility(View.INVISIBLE);

        silverDescText = findViewById(R.id.ketSilver);
        silverAmountText = findViewById(R.id.nominalSilvercard);
        silverSecondAmountText = findViewById(R.id.nominalkeduaSilvercard);
        goldDescText = findViewById(R.id.ketGold);
        goldAmountText = findViewById(R.id.nominalGolcard);
        platinumDescText = findViewById(R.id.platinumKet);
        platinumAmountText = findViewById(R.id.nominalPlatinumcard);

        // Silver starts at Rp. 0 and platinum at a fixed Rp. 5.000.000; gold and the second silver
        // amount keep whatever text the layout gives them.
        silverAmountText.setText("Rp. 0");
        platinumAmountText.setText("Rp. 5.000.000");

        cardOneImage = findViewById(R.id.cardOne);
        cardTwoImage = findViewById(R.id.cardTwo);

        nomerKartu = findViewById(R.id.txt_NomerKartuHistory);
        namaKartu = findViewById(R.id.txt_NamaKartuHistory);


        // member data: card number | name | class
        String[] memberFields = memberId.split("\\|");

        // A blank card number means the member view shows an invitation, and the name moves into
        // the number view instead; the name field 1 must exist in both branches.
        if(!memberFields[0].trim().equals("")){
            // The trimmed number needs at least 12 characters and everything past 12 forms the
            // last group, e.g. 1234567812345678 becomes "No. Member: 1234-5678-1234-5678".
            String memberNumber = "No. Member: "+memberFields[0].trim().substring(0,4)+"-"+
                    memberFields[0].trim().substring(4,8)+"-"+memberFields[0].trim().substring(8,12)+"-"+memberFields[0].trim().substring(12);
            nomerKartu.setText(memberNumber);
            // Name and class are joined as "name /class", e.g. "N /Gold".
            namaKartu.setText("Nama         : "+memberFields[1].trim()+" /"+memberFields[2].trim());
        }
        else{
            namaKartu.setText("Miliki kartu member untuk mendapatkan discount hingga 30%");
            nomerKartu.setText("Nama         : "+memberFields[1].trim());
        }


        // The swipe gesture is handled by AppHelper, which receives this activity.
        refreshLayout.setOnRefreshListener(new AppHelper(this));
        findViewById(R.id.btnBackHistory).setOnClickListener(new HistoryClickListener(this, 0));


        silverTab.setOnClickListener(new HistoryClickListener(this, 1));
        goldTab.setOnClickListener(new HistoryClickListener(this, 2));
        platinumTab.setOnClickListener(new HistoryClickListener(this, 3));


    }

    @Override
    public void onResume() {
        super.onResume();
        // Extras are reread and the request restarts on every resume, so returning to this screen
        // reloads the history.
        userId = getIntent().getStringExtra("ANDROID_USER_ID");
        memberId = getIntent().getStringExtra("ANDROID_MEMBER_ID");

        url = "https://backend.example/android/historyPerawatanNew.php";
        // Mode 1 receives the user id only, unlike the mode 0 tier lookup in showMembershipInfo.
        new HistoryMembershipTask(this, 1).execute(userId);

    }
}

package com.elsavo.com;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.receiver.FinishClickListener;
import androidx.appcompat.app.AppCompatActivity;

public class PrintWeb extends AppCompatActivity {

    public String IdBooking,idCabang;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_web);
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(uiOptions);

        Intent i = getIntent();
        // The detail extra needs at least three "|"-fields. Field 0 becomes IdBooking and field 2
        // becomes idCabang.
        String idBook[] =i.getStringExtra("ANDROID_USER_DETAIL").split("\\|");
        IdBooking= idBook[0];
        idCabang= idBook[2];


        WebView PrintWebView;
        PrintWebView = findViewById(R.id.PrintWebView);
        PrintWebView.getSettings().setLoadsImagesAutomatically(true);
        PrintWebView.getSettings().setJavaScriptEnabled(true);
        PrintWebView.getSettings().setDomStorageEnabled(true);
        PrintWebView.getSettings().setSupportZoom(true);
        PrintWebView.getSettings().setBuiltInZoomControls(true);
        PrintWebView.getSettings().setDisplayZoomControls(false);
        PrintWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to a
        // browser.
        PrintWebView.setWebViewClient(new WebViewClient());
        // Both ids go into the query unencoded, so "B9|x|C1" loads salesPrint.php?nC=C1&nTrx=B9.
        PrintWebView.loadUrl("https://server.example/android/salesPrint.php?nC=" + idCabang + "&nTrx=" + IdBooking);

        findViewById(R.id.btnClosePrintWebView).setOnClickListener(new FinishClickListener(15, this));
    }
}

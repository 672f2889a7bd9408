/*
 * Shows a printable sales page in a WebView. The booking and branch ids come from the
 * ANDROID_USER_DETAIL extra and go into the query string of salesPrint.php.
 */
package com.elsavo.com;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.receiver.FinishClickListener;
import androidx.appcompat.app.AppCompatActivity;

public class PrintWeb extends AppCompatActivity {

    public String idBooking,idCabang;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_web);
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(uiOptions);

        Intent i = getIntent();
        // The detail extra needs at least three "|"-fields. Field 0 becomes idBooking and field 2
        // becomes idCabang.
        String detail[] =i.getStringExtra("ANDROID_USER_DETAIL").split("\\|");
        idBooking= detail[0];
        idCabang= detail[2];


        WebView printWebView = findViewById(R.id.PrintWebView);
        printWebView.getSettings().setLoadsImagesAutomatically(true);
        // JavaScript and DOM storage are enabled, so scripts on the loaded page can run and use
        // web storage.
        printWebView.getSettings().setJavaScriptEnabled(true);
        printWebView.getSettings().setDomStorageEnabled(true);
        printWebView.getSettings().setSupportZoom(true);
        printWebView.getSettings().setBuiltInZoomControls(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        printWebView.getSettings().setDisplayZoomControls(false);
        printWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // With a plain WebViewClient, links open inside this WebView rather than being handed to
        // another app.
        printWebView.setWebViewClient(new WebViewClient());
        // The ids are appended without encoding, e.g. idCabang "3" and idBooking "B9" give
        // "...?nC=3&nTrx=B9".
        printWebView.loadUrl("https://server.example/android/salesPrint.php?nC=" + idCabang + "&nTrx=" + idBooking);

        findViewById(R.id.btnClosePrintWebView).setOnClickListener(new FinishClickListener(15, this));
    }
}

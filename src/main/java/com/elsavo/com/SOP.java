package com.elsavo.com;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.receiver.FinishClickListener;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the PDF named by the "pdf_url" extra inside a WebView, through the Google Docs viewer.
 */
public class SOP extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sop);
        WebView webView = findViewById(R.id.webviewSOP);

        Intent intent = getIntent();
        String pdfUrl=intent.getStringExtra("pdf_url");
        // With a WebViewClient set, page navigation stays inside this WebView instead of opening
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // The viewer page relies on JavaScript, so this needs the setting above. The address is
        // encoded so its own query stays part of the url parameter.
        webView.loadUrl("https://docs.google.com/gview?embedded=true&url="+Uri.encode(pdfUrl));

        findViewById(R.id.btnBackSOP).setOnClickListener(new FinishClickListener(17,this));
    }
}

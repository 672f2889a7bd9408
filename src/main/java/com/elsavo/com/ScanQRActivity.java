package com.elsavo.com;

import android.os.Bundle;

import receiver.BaseActivity;

/**
 * Inflates activity_scan_qr and does nothing else.
 */
public class ScanQRActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qr);

    }

}

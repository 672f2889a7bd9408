/*
 * Shows the activity_scan_qr layout; the class adds no other behaviour.
 */
package com.elsavo.com;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ScanQRActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qr);

    }

}

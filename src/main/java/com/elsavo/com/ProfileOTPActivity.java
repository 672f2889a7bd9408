/*
 * A screen whose only wired control is buttonLogout, given FinishClickListener code 16 and this
 * activity.
 */
package com.elsavo.com;

import android.os.Bundle;

import app.receiver.FinishClickListener;
import androidx.appcompat.app.AppCompatActivity;

public class ProfileOTPActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_otp);

        findViewById(R.id.buttonLogout).setOnClickListener(new FinishClickListener(16, this));
    }
}

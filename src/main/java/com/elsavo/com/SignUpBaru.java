/*
 * Sets up the sign-up screen: it draws the layout under a transparent status bar and keeps the
 * machine id from the Intent. It then asks Firebase for this app instance's id and hands the
 * result to a RequestEncoder with tag 9, and wires the login link and the sign-up button to
 * SignUpClickListener with indexes 0 and 1.
 */
package com.elsavo.com;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.firebase.iid.FirebaseInstanceId;

import app.handlers.SignUpClickListener;

import app.network.RequestEncoder;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;

public class SignUpBaru extends AppCompatActivity {
    public String machineId;
    public String registrationId;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_baru);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        Window w = getWindow();
        w.setFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(Color.TRANSPARENT);

        Intent intent=getIntent();
        machineId = intent.getStringExtra("ANDROID_MACHINE_ID");

        // getInstanceId completes asynchronously, so the listener can run after onCreate has
        // returned and after both click listeners are in place.
        FirebaseInstanceId.getInstance(FirebaseApp.getInstance()).getInstanceId().addOnCompleteListener(new RequestEncoder(9,this));

        findViewById(R.id.txt_login).setOnClickListener(new SignUpClickListener(this,0));
        findViewById(R.id.btn_signup).setOnClickListener(new SignUpClickListener(this,1));
    }
}

package com.elsavo.com;

import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.auth.FirebaseAuth;

import app.receiver.FinishClickListener;
import androidx.appcompat.app.AppCompatActivity;

public class PhoneOTP extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_otp);

        findViewById(R.id.buttonContinue).setOnClickListener(new FinishClickListener(14, this));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // When FirebaseAuth has a current user, this screen is skipped for ProfileOTPActivity. The flags
        // clear the task, so Back cannot return here.
        if(FirebaseAuth.getInstance().currentUser == null){ }
        else
        { Intent loginIntent = new Intent(PhoneOTP.this, ProfileOTPActivity.class);
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(loginIntent); }
    }
}

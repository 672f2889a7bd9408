package com.elsavo.com;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import androidx.appcompat.app.AppCompatActivity;

import app.http.ServerPoster;

import java.util.HashMap;

import app.handlers.VerifyOtpClickListener;
import app.handlers.OtpRequestTask;
import app.handlers.OtpCountdownTimer;

/**
 * Verifies a phone number with a code sent by the server, under a countdown.
 */
public class VerifyPhoneOTPActivity extends AppCompatActivity {


    /**
     * The countdown lasts 300000 ms (5 minutes) and ticks every 1000 ms, which is 300 ticks.
     */
    public final long timeoutMillis=300000,intervalMillis=1000;
    public TextView phoneText,codeText, timerText;
    public ProgressBar progressBar;
    public EditText codeInput;
    public String phoneNumber,registerData,otpUrl,pendingCode;
    public CountDownTimer countdown;


    public final HashMap cache = new HashMap<>();
    public final ServerPoster queue = new ServerPoster();



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_phone_otp);
        FirebaseAuth.getInstance();

        progressBar=findViewById(R.id.progressbar);
        codeInput=findViewById(R.id.editTextCode);
        phoneText=findViewById(R.id.txtNomerHP);phoneText.setVisibility(View.INVISIBLE);
        codeText=findViewById(R.id.txtKodeOTP);codeText.setVisibility(View.INVISIBLE);

        progressBar.setVisibility(View.VISIBLE);

        Intent intent=getIntent();
        registerData = intent.getStringExtra("ANDROID_REGISTER_DATA");
        // registerData is pipe-separated. Its first field is the phone number the code is sent to.
        String[] register=registerData.split("\\|");
        phoneNumber=register[0];
        // This shows the whole registerData string, but the view stays invisible.
        phoneText.setText(registerData);


        timerText=findViewById(R.id.txtCountDown);
        // startVerification uses timerText and codeInput, so it must stay after both lookups.
        startVerification();

        findViewById(R.id.txtOTPDisable).setOnClickListener(new VerifyOtpClickListener(this,0));
        findViewById(R.id.buttonSignIn).setOnClickListener(new VerifyOtpClickListener(this,1));
    }

    // starts the countdown and asks the server to send a code to the phone number
    public final void startVerification(){

        // Focus moves off the countdown and onto the code input.
        timerText.setFocusable(false);
        codeInput.setFocusable(true);
        codeInput.requestFocus();

        // The timer starts before the request is sent, so the countdown runs while the request is
        // pending. A resend stops the running one first, so the screen keeps one countdown.
        if(countdown!=null){ countdown.cancel(); }
        countdown=new OtpCountdownTimer(this,timeoutMillis,intervalMillis).start();

        otpUrl="https://app.backend.example/android/koneksiOTPqontak.php";
        String[] params=new String[1];
        params[0]=phoneNumber;
        new OtpRequestTask(this,0).execute(params);
    }

}

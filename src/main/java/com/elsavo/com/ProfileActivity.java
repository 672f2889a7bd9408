package com.elsavo.com;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ui.BaseActivity;

import common.ServerPoster;

import java.util.HashMap;

import app.handlers.ProfileActionListener;
import app.handlers.ProfileUpdateTask;

public class ProfileActivity extends BaseActivity {

    public final HashMap<String, String> headers;
    public String Url,id;
    public String Namauser;
    public LinearLayout komen;
    public TextView tNamaProfile, tPassProfile, tPasswordProfile;
    public EditText tBPassL,tBPassB,tBPassB2,tBPassB3;

    public ImageView tFotoUser;

    public final ServerPoster requestQueue;

    public ProfileActivity() {
        headers = new HashMap<String, String>();
        requestQueue = new ServerPoster(7);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(uiOptions);

        Intent i = getIntent();
        id= i.getStringExtra("ANDROID_USER_ID");

        tNamaProfile = (TextView)this.findViewById(R.id.NamaProfile);
        tPassProfile = (TextView)this.findViewById(R.id.JabatanProfile);
        tPasswordProfile = (TextView)this.findViewById(R.id.passwordProfile);
        tFotoUser = (ImageView)this.findViewById(R.id.PictProfile);
        komen = (LinearLayout) this.findViewById(R.id.kotakbawah);
        // The lower panel starts hidden but keeps its layout space, because INVISIBLE is used
        // rather than GONE.
        komen.setVisibility(View.INVISIBLE);

        Namauser= "";

        tBPassL = (EditText)this.findViewById(R.id.inputNamaBaru);
        tBPassB = (EditText)this.findViewById(R.id.inputpasswordlama);
        tBPassB2 = (EditText)this.findViewById(R.id.inputpinbaru);
        tBPassB3 = (EditText)this.findViewById(R.id.inputpinbarulagi);

        Url = "https://server.example/android/user_detail.php";

        String[] param = new String[1];
        param[0] = id;

        // The profile is requested once, as soon as the screen is created, with only the intent's
        // user id as the task parameter.
        new ProfileUpdateTask(ProfileActivity.this, 0).execute(param);

        // Codes 0 to 3 tell ProfileActionListener which of these four buttons was pressed.
        findViewById(R.id.btn_backProfile).setOnClickListener(new ProfileActionListener(this, 0));
        findViewById(R.id.editPassProfile).setOnClickListener(new ProfileActionListener(this, 1));
        findViewById(R.id.btnBatalProfile).setOnClickListener(new ProfileActionListener(this, 2));
        findViewById(R.id.btnSimpanProfile).setOnClickListener(new ProfileActionListener(this, 3));
    }
}

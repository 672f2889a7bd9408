/*
 * Shows the user's profile with a hidden panel of name and PIN inputs. onCreate sets url to
 * user_detail.php and starts ProfileUpdateTask code 0 with the user id. Four ProfileActionListener
 * handlers with codes 0 to 3 receive this activity; they read the public fields, views and inputs
 * through it.
 */
package com.elsavo.com;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.http.ServerPoster;

import java.util.HashMap;

import app.handlers.ProfileActionListener;
import app.handlers.ProfileUpdateTask;

public class ProfileActivity extends AppCompatActivity {

    public final HashMap<String, String> headers;
    public String url,userId;
    public String passwordWarning;
    public LinearLayout passwordPanel;
    public TextView nameText, jobText, passwordText;
    public EditText newNameInput,oldPinInput,newPinInput,confirmPinInput;

    public ImageView photoView;

    public final ServerPoster requestQueue;

    /**
     * Creates headers and requestQueue once; both are final and shared by whatever code gets this
     * activity.
     */
    public ProfileActivity() {
        headers = new HashMap<String, String>();
        requestQueue = new ServerPoster();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(uiOptions);

        Intent i = getIntent();
        userId= i.getStringExtra("ANDROID_USER_ID");

        nameText = findViewById(R.id.NamaProfile);
        jobText = findViewById(R.id.JabatanProfile);
        passwordText = findViewById(R.id.passwordProfile);
        photoView = findViewById(R.id.PictProfile);
        passwordPanel = findViewById(R.id.kotakbawah);
        // INVISIBLE keeps the panel's space in the layout while hiding it.
        passwordPanel.setVisibility(View.INVISIBLE);

        // Starts empty for each new activity instance.
        passwordWarning= "";

        newNameInput = findViewById(R.id.inputNamaBaru);
        oldPinInput = findViewById(R.id.inputpasswordlama);
        newPinInput = findViewById(R.id.inputpinbaru);
        confirmPinInput = findViewById(R.id.inputpinbarulagi);

        // Assigned before the task is created, so the field already holds this endpoint when the
        // task starts.
        url = "https://server.example/android/user_detail.php";

        String[] param = new String[1];
        param[0] = userId;

        new ProfileUpdateTask(ProfileActivity.this, 0).execute(param);

        // The codes 0 to 3 distinguish the back, edit, cancel and save views within one listener
        // class.
        findViewById(R.id.btn_backProfile).setOnClickListener(new ProfileActionListener(this, 0));
        findViewById(R.id.editPassProfile).setOnClickListener(new ProfileActionListener(this, 1));
        findViewById(R.id.btnBatalProfile).setOnClickListener(new ProfileActionListener(this, 2));
        findViewById(R.id.btnSimpanProfile).setOnClickListener(new ProfileActionListener(this, 3));
    }
}

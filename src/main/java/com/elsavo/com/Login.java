/*
 * Sets up the sign-in screen and passes every action to listeners. onCreate hides the modal layout
 * and reads a device token and the machine id from the intent. It then attaches
 * LoginClickListener, ActionClickListener and ForgotPasswordClickListener to the sign-up link, the
 * login button and the forgot-password controls. The username, password, url and errorMessage
 * fields are not set here; they are public for code that holds this activity.
 */
package com.elsavo.com;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.ActionClickListener;

import androidx.appcompat.app.AppCompatActivity;

import app.handlers.ForgotPasswordClickListener;
import app.handlers.LoginClickListener;

import app.device.DeviceUtils;

import app.http.ServerPoster;

import java.util.HashMap;

public class Login extends AppCompatActivity {

    public final HashMap cache = new HashMap<>();
    public final ServerPoster helper = new ServerPoster();
    public String errorMessage, url, password, username, machineId;
    public RelativeLayout modalLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        //status bar transparent
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // finally change the color
        window.setStatusBarColor(Color.TRANSPARENT);

        modalLayout = findViewById(R.id.RL_Modal);
        // INVISIBLE keeps the layout's space reserved, unlike GONE.
        modalLayout.setVisibility(View.INVISIBLE);

        // The device token is kept in a local, not in a field.
        String deviceToken = DeviceUtils.getToken();
        machineId = getIntent().getStringExtra("ANDROID_MACHINE_ID");
        // Listeners get the username view itself, not a copy of its text.
        TextView usernameInput = findViewById(R.id.inputUsername);

        findViewById(R.id.txt_signup).setOnClickListener(new LoginClickListener(this,0));

        Button loginButton = findViewById(R.id.btn_login);
        // The token is read once, at creation, and handed over as a String value. A token that
        // changes later is not seen by this listener.
        loginButton.setOnClickListener(new ActionClickListener(this,usernameInput,deviceToken,1));

        // The same listener class opens (0) and sends (1) the forgot-password request, and both
        // get the same username view.
        findViewById(R.id.LupaPassword).setOnClickListener(new ForgotPasswordClickListener(this,usernameInput,0));

        findViewById(R.id.btnCancelLupaPassword).setOnClickListener(new LoginClickListener(this,1));

        findViewById(R.id.btnSendLupaPassword).setOnClickListener(new ForgotPasswordClickListener(this,usernameInput,1));
    }
}

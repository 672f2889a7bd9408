/*
 * Shows the splash layout under a transparent status bar and writes the installed version name
 * into versionText after the word Versi. After one second it runs a DeferredAction with tag 26
 * through a Handler bound to the thread that runs onCreate. userIdUrl, the id fields, cache and
 * queue are public, so any object given this activity can reach them.
 */
package com.elsavo.com;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.handlers.DeferredAction;

import androidx.appcompat.app.AppCompatActivity;

import app.http.ServerPoster;

import java.util.HashMap;

public class Splash extends AppCompatActivity {
    public TextView userIdText;
    public TextView versionText;
    public String userId,karyawanId;
    
    public final String userIdUrl="https://app.backend.example/android/user_id_new.php";


    public final HashMap cache = new HashMap<>();
    public final ServerPoster queue = new ServerPoster();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        // LAYOUT_FULLSCREEN lets the layout extend under the status bar,
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to take effect, and
        // LIGHT_STATUS_BAR switches the status icons to dark.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        Window w = getWindow();
        w.setFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(Color.TRANSPARENT);


        userIdText=findViewById(R.id.useridText);


        //versi
        versionText=findViewById(R.id.versionName);
        PackageManager manager = getApplication().getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(getApplicationContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // String.valueOf turns a null versionName into the text null instead of throwing.
        String versionName = String.valueOf(info.versionName);
        versionText.setText("Versi "+versionName);



        new Handler().postDelayed(new DeferredAction(26,this), 1000);

    }

}

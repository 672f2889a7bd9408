/*
 * Shows the message list: onCreate reads the user id, member id and class extras and finds the
 * RecyclerView. On each resume onResume picks messagesUrl by member class and starts
 * BackgroundTask code 13 with the user id, so the request repeats whenever the screen returns.
 */
package com.elsavo.com;

import app.adapter.BackgroundTask;
import app.adapter.HistoryAdapter;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.receiver.FinishClickListener;
import androidx.appcompat.app.AppCompatActivity;

import app.http.ServerPoster;

import java.util.ArrayList;
import java.util.HashMap;

public class MessagesActivity extends AppCompatActivity {
    public final HashMap<String, String> headers;
    public String userId, memberId, memberClass;

    public String messagesUrl;

    public RecyclerView messagesList;
    public HistoryAdapter messagesAdapter;
    public ArrayList messages;
    public final ServerPoster requestQueue;

    public MessagesActivity() {
        headers = new HashMap<String, String>();
        requestQueue = new ServerPoster();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messages);

        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(uiOptions);

        userId = getIntent().getStringExtra("ANDROID_USER_ID");
        memberId = getIntent().getStringExtra("ANDROID_MEMBER_ID");
        memberClass = getIntent().getStringExtra("ANDROID_MEMBER_CLASS");

        messagesList = findViewById(R.id.rvMessages);

        findViewById(R.id.btnBackMessages).setOnClickListener(new FinishClickListener(12, this));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The trimmed class "U" selects androidMessage.php; any other value, e.g. "KARYAWAN",
        // selects androidMessageKaryawan.php. memberClass must be non-null.
        if(memberClass.trim().equals("U")) {
            messagesUrl = "https://server.example/android/androidMessage.php";
        }else{
            messagesUrl = "https://server.example/android/androidMessageKaryawan.php";
        }
        String[] param = new String[1];
        param[0] = userId;
        new BackgroundTask(13, this).execute(param);
    }
}

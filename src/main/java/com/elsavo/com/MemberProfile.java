/*
 * Shows a member profile screen built from intent extras: ANDROID_USER_ID fills hpUser, and the
 * "|"-separated ANDROID_MEMBER_ID record supplies the display name. For the KARYAWAN class the
 * photo is loaded by Picasso in onCreate, while for any other class onResume sets url and starts a
 * MemberProfileTask with the user id. Six views get click handlers with numeric codes, and each
 * handler and the task receive this activity, whose fields are public.
 */
package com.elsavo.com;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.receiver.FinishClickListener;
import androidx.appcompat.app.AppCompatActivity;

import app.http.ServerPoster;

import java.util.HashMap;

import app.handlers.MemberProfileClickListener;
import app.handlers.MemberProfileTask;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class MemberProfile extends AppCompatActivity {

    public String memberId;
    public final HashMap<String, String> headers;
    public final ServerPoster httpHelper;

    public String dialogTitle, pendingValue;
    public TextView namaUser, hpUser;
    public RelativeLayout passwordModal;
    public ImageView photoView;
    public String dialogMessage, url;
    public String photoFileName;
    public String userId;
    public String memberClass;

    /**
     * Creates headers and httpHelper once per activity instance; both are final, so they stay the
     * same objects for its lifetime.
     */
    public MemberProfile() {
        headers = new HashMap<String, String>();
        httpHelper = new ServerPoster();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_profile);

        userId = getIntent().getStringExtra("ANDROID_USER_ID");
        memberId = getIntent().getStringExtra("ANDROID_MEMBER_ID");
        memberClass = getIntent().getStringExtra("ANDROID_MEMBER_CLASS");

        namaUser = findViewById(R.id.namaProfil);
        hpUser = findViewById(R.id.hpUser);
        passwordModal = findViewById(R.id.RL_ModalGantiPassword);
        // INVISIBLE rather than GONE, so the hidden modal still keeps its space in the layout.
        passwordModal.setVisibility(View.INVISIBLE);
        photoView = findViewById(R.id.fotoProfil);
        hpUser.setText(userId);

        // memberId must be non-null with at least three "|"-fields: field 1 is the name and field
        // 2 is "NON MEMBER" or a value appended after " /", e.g. "x|Ana|M12" shows "Ana /M12"
        // while "x|Ana|NON MEMBER" shows "Ana".
        String memberList[] = memberId.split("\\|");
        if(memberList[2].trim().equals("NON MEMBER")){
            namaUser.setText(memberList[1].trim());
        }else{
            namaUser.setText(memberList[1].trim()+" /"+memberList[2].trim());
        }

        photoFileName = "-1";

        if(memberClass.equals("KARYAWAN")){
            // Uses field 2 as split returned it, without the trim applied to the name above.
            RequestCreator photoRequest = Picasso.get().load("https://server.example/images/karyawan/"+memberList[2]);
            photoRequest.fit();
            // NO_STORE keeps the loaded image out of Picasso's memory cache.
            photoRequest.memoryPolicy(MemoryPolicy.NO_STORE);
            photoRequest.noFade();
            photoRequest.into(photoView);
        }

        View decorView = getWindow().getDecorView();
        // setSystemUiVisibility replaces all system UI flags, so only the light status bar flag is
        // left set.
        int uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(uiOptions);

        // One listener class serves five views, told apart by codes 0 to 4; the photo gets
        // FinishClickListener code 11 instead.
        findViewById(R.id.LL_Logout).setOnClickListener(new MemberProfileClickListener(this, 0));
        findViewById(R.id.fotoProfil).setOnClickListener(new FinishClickListener(11, this));
        findViewById(R.id.btnBackProfile).setOnClickListener(new MemberProfileClickListener(this, 1));
        findViewById(R.id.LL_GantiPassword).setOnClickListener(new MemberProfileClickListener(this, 2));
        findViewById(R.id.btnCancelGantiPassword).setOnClickListener(new MemberProfileClickListener(this, 3));
        findViewById(R.id.btnSaveGantiPassword).setOnClickListener(new MemberProfileClickListener(this, 4));
    }

    @Override
    public final void onResume() {
        super.onResume();

        userId = getIntent().getStringExtra("ANDROID_USER_ID");
        memberClass = getIntent().getStringExtra("ANDROID_MEMBER_CLASS");
        // onResume runs after onCreate and on every return to the screen, so the photo request
        // repeats each time; memberClass must be non-null.
        if(!memberClass.equals("KARYAWAN")) {
            url = "https://server.example/android/fotoMember.php";
            String[] param = new String[1];
            param[0] = userId;

            new MemberProfileTask(this, 2).execute(param);
        }
    }
}

package com.elsavo.com;

import a3.f_2;
import a3.g_2;
import a3.h_2;
import a3.i_2;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.c_2;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b3.m_2;

import com.google.firebase.iid.FirebaseInstanceId;

import app.receiver.l_2;

import j.q2_2;
import j.q3_2;

import java.util.HashMap;

import app.handlers.KaryawanRequestTask;
import app.handlers.MenuClickListener;
import app.handlers.LocationUpdateListener;

import r3.a_2;

import t3.b_2;

import z.e_2;

import z2.d_2;

/**
 * Employee home screen. It shows the employee's outlet, rating and attendance buttons, and can
 * request a device location fix.
 */
public class MainKaryawanActivity extends l_2 implements h_2, i_2 {
    public static final int DEFAULT_CODE = 0;
    public String broadcastingURL;
    public String mPhoneNumber;
    public String userId;
    public TextView Jabatan;
    public TextView Karyawan;
    public TextView NamaCab;
    public TextView NamaOutlet;
    public TextView AlamatOutlet;
    public TextView JarakKeOutlet;
    public TextView txtRatingKaryawan;
    public TextView pwdSimpanTxt;
    public TextView RatingKaryawanUser;
    public TextView RatingKaryawanPerawat;
    public TextView SumPerawat;

    public RelativeLayout RLinfotext;
    public RelativeLayout RLModal;
    public ImageView FotoIDKry;
    public final HashMap dataMap = new HashMap<>();
    public final q3_2 mcryptServer = new q3_2(7);
    public TextView currentmenu;
    public EditText inputPasswordModal;
    public Button btnDeactiveMasukAbsensi;
    public Button btnMasukAbsensi;
    public Button btnPulangAbsensi;
    public Button btnCancelEnterMenu;
    public Button btnMasukEnterMenu;
    public Button btnDeactiveEnterMenu;
    public Button releaseBtn;
    public AppCompatRatingBar ratingKaryawan;
    public SwipeRefreshLayout refLayout;
    public String broadcastingTxt;
    public String resultText;
    public String broadcastingJudul = "";
    public String statusText = "";
    public String selectedMenu = "";
    public LinearLayout LLAbsensi;

    /**
     * The h_2 and i_2 callbacks take no action, so the causes and results passed to them are
     * ignored.
     */
    @Override
    public final void b(int cause) {}

    @Override
    public final void c(z2.b_2 result) {}

    @Override
    public final void d() {}

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 5 with a result other than RESULT_OK shows the "Cancel" toast. super
        // is always called.
        if (requestCode == 5 && resultCode != RESULT_OK) {
            Toast.makeText(this, "Cancel", Toast.LENGTH_SHORT).show();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_karyawan);

        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(uiOptions);

        if (a0.f_2.a(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (e_2.d(this)) {
                e_2.c(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 99);
            } else {
                e_2.c(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 99);
            }

        }
        Intent intent = getIntent();
        // Null if the intent carries no "ANDROID_USER_ID"; HPKaryawan then shows empty text.
        mPhoneNumber = intent.getStringExtra("ANDROID_USER_ID");
        Jabatan = (TextView) findViewById(R.id.jabatanKaryawan);
        Karyawan = (TextView) findViewById(R.id.namaKaryawan);
        NamaCab = (TextView) findViewById(R.id.CabangOutletKaryawan);
        NamaOutlet = (TextView) findViewById(R.id.NamaOutletKaryawan);
        AlamatOutlet = (TextView) findViewById(R.id.AlamatOutletKaryawan);
        JarakKeOutlet = (TextView) findViewById(R.id.JarakKaryawanKeOutlet);
        TextView HPKaryawan = (TextView) findViewById(R.id.noHPKaryawan);
        HPKaryawan.setText(mPhoneNumber);

        releaseBtn = (Button) findViewById(R.id.releaseBtn);
        // 4 is View.INVISIBLE: hidden, but the view keeps its place in the layout.
        releaseBtn.setVisibility(4);

        LLAbsensi = (LinearLayout) findViewById(R.id.LL_Absensi);
        btnDeactiveMasukAbsensi = (Button) findViewById(R.id.deactive_btnMasukAbsensiKaryawanAbsensiKaryawan);
        btnMasukAbsensi = (Button) findViewById(R.id.active_btnMasukAbsensiKaryawan);
        btnPulangAbsensi = (Button) findViewById(R.id.active_btnPulangAbsensiKaryawan);
        // Attendance starts in its inactive state: the inactive check-in button is visible and the
        // active one is hidden.
        btnDeactiveMasukAbsensi.setVisibility(View.VISIBLE);
        btnMasukAbsensi.setVisibility(4);

        ratingKaryawan = (AppCompatRatingBar) findViewById(R.id.ratingKaryawan);
        txtRatingKaryawan = (TextView) findViewById(R.id.txtRatingKaryawan);
        txtRatingKaryawan.setText("0.0");
        RatingKaryawanUser = (TextView) findViewById(R.id.ratingUser);
        pwdSimpanTxt = (TextView) findViewById(R.id.pwdSimpanTxt);
        // pwdSimpanTxt starts at "-1" and stays invisible, so its text is a stored value rather
        // than something shown to the user.
        pwdSimpanTxt.setText("-1");
        pwdSimpanTxt.setVisibility(4);
        RatingKaryawanPerawat = (TextView) findViewById(R.id.perawatUser);
        SumPerawat = (TextView) findViewById(R.id.sumUser);
        RatingKaryawanPerawat.setText("");
        SumPerawat.setText("");


        RLinfotext = (RelativeLayout) findViewById(R.id.RL_ModalAbsensiKaryawan);
        RLinfotext.setVisibility(4);
        FotoIDKry = (ImageView) findViewById(R.id.fotoIDKaryawan);

        RLModal = (RelativeLayout) findViewById(R.id.RL_ModalEnterMenu);
        RLModal.setVisibility(4);
        currentmenu = (TextView) findViewById(R.id.currentmenu_EnterMenu);
        inputPasswordModal = (EditText) findViewById(R.id.inputPasswordModal);
        btnCancelEnterMenu = (Button) findViewById(R.id.btnCancelEnterMenu);
        btnMasukEnterMenu = (Button) findViewById(R.id.active_btnMasukEnterMenu);
        btnDeactiveEnterMenu = (Button) findViewById(R.id.deactive_btnEnterMenu);
        Karyawan.setText("");
        Jabatan.setText("");
        c_2 instanceIdState = FirebaseInstanceId.j;
        FirebaseInstanceId.getInstance(j5.h_2.d()).e().b(new LocationUpdateListener(this));
        // The integer picks the action in MenuClickListener. Codes 0 to 14 and 16 to 22 are each
        // used by exactly one view.
        LLAbsensi.setOnClickListener(new MenuClickListener(this, 16));
        btnCancelEnterMenu.setOnClickListener(new MenuClickListener(this, 17));
        btnMasukEnterMenu.setOnClickListener(new MenuClickListener(this, 18));
        inputPasswordModal.addTextChangedListener(new q2_2(this, 3));
        findViewById(R.id.btnCancelAbsensiKaryawan).setOnClickListener(new MenuClickListener(this, 19));
        releaseBtn.setOnClickListener(new MenuClickListener(this, 20));
        btnMasukAbsensi.setOnClickListener(new MenuClickListener(this, 21));
        btnPulangAbsensi.setOnClickListener(new MenuClickListener(this, 22));
        findViewById(R.id.RL_RefreshJarakAbsensiKaryawan).setOnClickListener(new MenuClickListener(this, 0));
        findViewById(R.id.LL_profil).setOnClickListener(new MenuClickListener(this, 1));
        findViewById(R.id.LL_MessagesKaryawan).setOnClickListener(new MenuClickListener(this, 2));
        findViewById(R.id.LL_JadwalShift).setOnClickListener(new MenuClickListener(this, 3));
        findViewById(R.id.LL_AW).setOnClickListener(new MenuClickListener(this, 4));
        findViewById(R.id.LL_HslKryku).setOnClickListener(new MenuClickListener(this, 5));
        findViewById(R.id.LL_SOP).setOnClickListener(new MenuClickListener(this, 6));
        findViewById(R.id.LL_Remunerasi).setOnClickListener(new MenuClickListener(this, 7));
        findViewById(R.id.LL_OmsetKomisi).setOnClickListener(new MenuClickListener(this, 8));
        findViewById(R.id.LL_MemberView).setOnClickListener(new MenuClickListener(this, 9));
        findViewById(R.id.LL_historyKaryawan).setOnClickListener(new MenuClickListener(this, 10));
        findViewById(R.id.LL_historyOmsetdanKomisi).setOnClickListener(new MenuClickListener(this, 11));
        findViewById(R.id.LL_InputJadwalShift).setOnClickListener(new MenuClickListener(this, 12));
        findViewById(R.id.LL_Achievement).setOnClickListener(new MenuClickListener(this, 13));
        findViewById(R.id.LL_Kompetensi).setOnClickListener(new MenuClickListener(this, 14));

        refLayout = findViewById(R.id.refresh_mainKaryawan);
        refLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorPrimary);
        refLayout.setOnRefreshListener(new e5.e_2(8, this));
    }

    /**
     * Clears broadcastingTxt and then asks for location only if fine or coarse access is granted.
     * With neither granted, no request is made and LocationUpdateListener is never called.
     */
    public static void requestLocation(MainKaryawanActivity activity) {
        activity.broadcastingTxt = "";
        int locationServicesValue = b_2.a;
        g_2 client = new r3.b_2(activity, activity, r3.b_2.k,
                a3.b_2.a, f_2.c);
        if (a0.f_2.a(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                a0.f_2.a(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            m_2 builder = new m_2();
            builder.e = a_2.n;
            builder.d = 2414;
            m_2 apiCall = new m_2(builder, (d_2[]) builder.b, builder.c, 2414);
            // The result is delivered to a new LocationUpdateListener that is tied to this
            // activity's lifecycle.
            client.b(0, apiCall).d(activity, new LocationUpdateListener(activity));
        }

    }

    /**
     * Starts an asynchronous KaryawanRequestTask with the given number; onResume calls this on
     * every resume.
     */
    public final void getNomor(String androidPhoneNumber) {
        KaryawanRequestTask Task = new KaryawanRequestTask(this, 1);
        Task.execute(androidPhoneNumber);
    }

    @Override
    public final void onRequestPermissionsResult(int mLocationPermissionCode, String permissions[], int[] grantResults) {
        // Unlike the member screen, super is called first, before this class handles the result.
        super.onRequestPermissionsResult(mLocationPermissionCode, permissions, grantResults);
        switch (mLocationPermissionCode) {
            // There is only a default branch, so every request code, including 99, is handled the
            // same way.
            default: {
                if (permissions.length == 1 &&
                        permissions[0] == Manifest.permission.ACCESS_FINE_LOCATION &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (a0.f_2.a(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                            a0.f_2.a(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        // fails with a NullPointerException once location access is granted
                        throw null;
                    }
                }
                break;
            }

        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Intent intent = getIntent();
        String ID = intent.getStringExtra("ANDROID_USER_ID");
        mPhoneNumber = ID;
        broadcastingJudul = "";
        broadcastingURL = "https://app.example/android/homeAndroKaryawanNew2.php";
        getNomor(mPhoneNumber);
    }

    @Override
    public final void onStop() {

        super.onStop();
    }

}

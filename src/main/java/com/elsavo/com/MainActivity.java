package com.elsavo.com;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.iid.FirebaseInstanceId;
import com.synnapps.carouselview.CarouselView;

import e5.b_2;
import e5.f_2;
import e5.h_2;

import app.receiver.l_2;

import f5.c_2;
import f5.o_2;

import h.a_2;

import j.q3_2;

import java.util.HashMap;

import app.handlers.AppUpdateHandler;
import app.handlers.MainClickListener;
import app.handlers.MainSlideCallbacks;
import app.handlers.ServerRequestTask;
import app.handlers.UpdateStatusListener;

import z.e_2;

import app.tasks.i_2;
import app.tasks.j_2;
import app.tasks.p_2;

/**
 * Home screen activity. It reads the user id from the launching intent, watches for app updates
 * through Play Core, and builds the promo carousel, the member card views and the modal panels.
 */
public class MainActivity extends l_2 {
    public static final int DEFAULT_CODE = 0;

    public f_2 appUpdateManager;
    public String serverUrl;
    public String mPhoneNumber;
    public String mNomerWAAdmin;

    public final HashMap dataMap = new HashMap<>();
    public final q3_2 serverPoster = new q3_2(7);

    public TextView digitPertama;
    public TextView digitKedua;
    public TextView digitKetiga;
    public TextView digitKeempat;
    public TextView NamaMember;
    public TextView TelpMember;
    public TextView textDiAtasNomerMember;
    public TextView txtNotif;

    public String KodeRef = "";
    public String EmailRef;

    public RelativeLayout RLModal;
    public ImageView vipMember;
    public RelativeLayout RLModalEnterEmail; //enter email
    public RelativeLayout RLStatusMemberCard;
    public ImageView cardMemberStatus;
    public ImageView imgMember;
    public RelativeLayout RLinputTglLahir;
    public RelativeLayout RLBday2;
    public ImageView kartuUcapan;
    public AutoCompleteTextView AC_Tanggal, AC_Bulan;
    public Button btnOrderPerawatan;

    public CarouselView customCarouselView;
    public String[] promosiImages;
    public final int[] slideImages = {R.drawable.silver_senin, R.drawable.silver_selasa, R.drawable.silver_rabu,
            R.drawable.silver_kamis, R.drawable.silver_jumat};

    public SwipeRefreshLayout refLayout;
    public String broadcastText = "";
    /**
     * This is a final field set at construction, so the same instance is registered in onCreate
     * and removed in onStop; removal only matches if it is the same object.
     */
    public final UpdateStatusListener updateStatusListener = new UpdateStatusListener(this, 0);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Intent intent = getIntent();

        // getStringExtra returns null if the launcher did not put "ANDROID_USER_ID" in the intent.
        mPhoneNumber = intent.getStringExtra("ANDROID_USER_ID");
        q3_2 component;
        // Locking on b_2.class means that when several callers race on the first use, b_2.a is
        // built only once; later calls just read the stored instance.
        synchronized (b_2.class) {
            if (b_2.a == null) {
                b2.f_2 builder = new b2.f_2(29);
                Context applicationContext = getApplicationContext();
                // Falls back to the activity itself if no application context is available, so the
                // builder always gets a non-null Context.
                if (applicationContext == null) {
                    applicationContext = this;
                }
                builder.o = new a_2(applicationContext);
                b_2.a = builder.q();
            }
            component = b_2.a;
        }
        f_2 manager = (f_2) ((c_2) component.t).a();
        appUpdateManager = manager;
        String packageName = manager.c.getPackageName();
        e5.l_2 updateService = manager.a;
        o_2 serviceConnection = updateService.a;
        p_2 updateInfoTask;
        // With no service connection, the update-info task is completed at once with an error
        // instead of posting a request.
        if (serviceConnection == null) {
            Object[] args = {-9};
            q4.b_2 logger = e5.l_2.e;
            // Level 6 is Log.ERROR, so the message is formatted only when that tag is loggable at
            // error level.
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore", q4.b_2.i((String) logger.n, "onError(%d)", args));
            }
            updateInfoTask = b_2.h(new a3.l_2(-9));
        } else {
            Object[] args = {packageName};
            e5.l_2.e.g("requestUpdateInfo(%s)", args);
            i_2 taskSource = new i_2();
            h_2 request = new h_2(updateService, taskSource, packageName, taskSource);
            h_2 postedRequest = new h_2(serviceConnection, taskSource, taskSource, request, 2);
            // The request is posted to the connection's handler, so its result arrives later
            // through taskSource.a, not during onCreate.
            serviceConnection.a().post(postedRequest);
            updateInfoTask = taskSource.a;
        }
        AppUpdateHandler updateHandler = new AppUpdateHandler(this);
        // AppUpdateHandler receives the update-info result. The callback runs on the executor
        // j_2.a.
        updateInfoTask.e(j_2.a, updateHandler);

        UpdateStatusListener listener = this.updateStatusListener;
        f_2 registeredManager = appUpdateManager;
        // The locks are taken manager first, then registry. onStop uses the same order; reversing
        // it in one place could deadlock.
        synchronized (registeredManager) {
            e5.c_2 listenerRegistry = registeredManager.b;
            synchronized (listenerRegistry) {
                listenerRegistry.a.g("registerListener");
                if (listener == null) {
                    throw new NullPointerException("Registered Play Core listener should not be null.");
                } else {
                    listenerRegistry.d.add(listener);
                    listenerRegistry.a();
                }
            }
        }

        refLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_main);
        refLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorPrimary);
        //////////iklan promo
        promosiImages = new String[]{
                "https://app.example/images-slide/silver_senin.png",
                "https://app.example/images-slide/silver_selasa.png",
                "https://app.example/images-slide/silver_rabu.png",
                "https://app.example/images-slide/silver_kamis.png",
                "https://app.example/images-slide/silver_jumat.png",
                "https://app.example/images-slide/gold_member.png",
                "https://app.example/images-slide/platinum_member.png",
        };
        customCarouselView = (CarouselView) findViewById(R.id.iklanPromo);
        customCarouselView.setImageListener(new AppUpdateHandler(this));
        // Page count follows promosiImages (7 URLs). Adding or removing a URL changes the number
        // of carousel pages.
        customCarouselView.setPageCount(promosiImages.length);
        txtNotif = (TextView) findViewById(R.id.txt_notif);
        txtNotif.setText("");
        btnOrderPerawatan = (Button) findViewById(R.id.btn_orderPerawatan);


        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(uiOptions);
        // The result comes back to onRequestPermissionsResult with request code 99, which falls
        // into its default branch.
        if (a0.f_2.a(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (e_2.d(this)) {
                e_2.c(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 99);
            } else {
                e_2.c(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 99);
            }

        }

        digitPertama = (TextView) findViewById(R.id.digitPertama);
        digitKedua = (TextView) findViewById(R.id.digitKedua);
        digitKetiga = (TextView) findViewById(R.id.digitKetiga);
        digitKeempat = (TextView) findViewById(R.id.digitKeempat);
        NamaMember = (TextView) findViewById(R.id.NamaMember);
        TelpMember = (TextView) findViewById(R.id.telpMember);
        textDiAtasNomerMember = (TextView) findViewById(R.id.textDiAtasNomerMember);

        RLModal = (RelativeLayout) findViewById(R.id.RL_Modal);
        // 4 is View.INVISIBLE: the panel is hidden but still takes up layout space.
        RLModal.setVisibility(4);
        vipMember = (ImageView) findViewById(R.id.vip_member);

        RLModalEnterEmail = (RelativeLayout) findViewById(R.id.RL_ModalEnterEmail);
        RLModalEnterEmail.setVisibility(4);
        RLStatusMemberCard = (RelativeLayout) findViewById(R.id.RL_statusMemberCard);
        RLStatusMemberCard.setVisibility(4);
        cardMemberStatus = (ImageView) findViewById(R.id.card_member_status);
        imgMember = (ImageView) findViewById(R.id.img_member);

        RLinputTglLahir = (RelativeLayout) findViewById(R.id.RL_inTglLahir);
        RLinputTglLahir.setVisibility(4);
        RLBday2 = (RelativeLayout) findViewById(R.id.RL_Bday);
        RLBday2.setVisibility(4);
        kartuUcapan = (ImageView) findViewById(R.id.kartuUcapan);

        AC_Tanggal = (AutoCompleteTextView) findViewById(R.id.AC_Tanggal);
        // Days 1 to 31 are offered whatever month is picked in AC_Bulan.
        String[] tglSpinner = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31",};
        ArrayAdapter<String> tglSpinnerAdapter = new ArrayAdapter<>(this, R.layout.tgl_dd, tglSpinner);
        AC_Tanggal.setAdapter(tglSpinnerAdapter);
        AC_Bulan = (AutoCompleteTextView) findViewById(R.id.AC_Bulan);
        // Months are listed in calendar order, January to December.
        String[] blnSpinner = {"Januari", "Februari", "Maret", "April", "Mei", "Juni", "Juli", "Agustus", "September", "Oktober", "November", "Desember"};
        ArrayAdapter<String> blnSpinnerAdapter = new ArrayAdapter<>(this, R.layout.bln_dd, blnSpinner);
        AC_Bulan.setAdapter(blnSpinnerAdapter);

        NamaMember.setText("");
        TelpMember.setText("");
        digitPertama.setText("");
        digitKedua.setText("");
        digitKetiga.setText("");
        digitKeempat.setText("");
        textDiAtasNomerMember.setText("");
        mNomerWAAdmin = "080000000000";

        androidx.activity.result.c_2 instanceIdState = FirebaseInstanceId.j;
        FirebaseInstanceId.getInstance(j5.h_2.d()).e().b(new q4.b_2(this));
        refLayout.setOnRefreshListener(new MainSlideCallbacks(this));
        // The integer passed to MainClickListener selects which action it runs. Each view gets its
        // own code (7 to 13, then 0 to 5).
        findViewById(R.id.NomerWA).setOnClickListener(new MainClickListener(this, 7));
        findViewById(R.id.btn_orderPerawatan).setOnClickListener(new MainClickListener(this, 8));
        findViewById(R.id.LL_Artwork).setOnClickListener(new MainClickListener(this, 9));
        findViewById(R.id.LL_Messages).setOnClickListener(new MainClickListener(this, 10));
        findViewById(R.id.LL_history).setOnClickListener(new MainClickListener(this, 11));
        findViewById(R.id.LL_profil).setOnClickListener(new MainClickListener(this, 12));
        findViewById(R.id.btnCancelKelengkapanData).setOnClickListener(new MainClickListener(this, 13));
        findViewById(R.id.btnCancelLahir).setOnClickListener(new MainClickListener(this, 0));
        findViewById(R.id.btnCancelEmail).setOnClickListener(new MainClickListener(this, 1));
        findViewById(R.id.btncancel_ucapan).setOnClickListener(new MainClickListener(this, 2));
        findViewById(R.id.btnSaveKelengkapanData).setOnClickListener(new MainClickListener(this, 3));
        findViewById(R.id.active_btnSimpanLahir).setOnClickListener(new MainClickListener(this, 4));
        findViewById(R.id.active_btnSimpanEmail).setOnClickListener(new MainClickListener(this, 5));

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 5) {
            if (resultCode != RESULT_OK) {
                Toast.makeText(this, "Cancel", Toast.LENGTH_SHORT).show();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts an asynchronous ServerRequestTask with the given number. It runs on every onResume,
     * so each return to the screen sends a new request.
     */
    public final void getNomor(String androidPhoneNumber) {
        ServerRequestTask Task = new ServerRequestTask(this, 2);
        Task.execute(androidPhoneNumber);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        String mPhoneNumber1;
        switch (requestCode) {
            case 100: {
                TelephonyManager tMgr = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
                // Returns only when all three permissions are denied; any single grant is enough
                // to go on to getLine1Number.
                if (a0.f_2.a(this, android.Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED
                        && a0.f_2.a(this, android.Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED
                        && a0.f_2.a(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                } else {
                    // getLine1Number may return null when the number is not available on the
                    // device.
                    mPhoneNumber1 = tMgr.getLine1Number();
                }
                String mPhoneNumber = "mPhoneNumber";
                NamaMember.setText(mPhoneNumber);

                break;
            }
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
        // serverUrl is assigned before getNomor starts the request.
        serverUrl = "https://app.example/android/homeAndro2.php";
        getNomor(mPhoneNumber);
    }

    @Override
    public final void onStop() {

        // appUpdateManager is null if onCreate did not get as far as assigning it.
        if (appUpdateManager != null) {
            UpdateStatusListener listener = this.updateStatusListener;
            f_2 registeredManager = appUpdateManager;
            synchronized (registeredManager) {
                e5.c_2 listenerRegistry = registeredManager.b;
                synchronized (listenerRegistry) {
                    listenerRegistry.a.g("unregisterListener");
                    if (listener == null) {
                        throw new NullPointerException("Unregistered Play Core listener should not be null.");
                    } else {
                        listenerRegistry.d.remove(listener);
                        listenerRegistry.a();
                    }
                }
            }
        }
        // super.onStop runs last, after the listener has been removed.
        super.onStop();
    }
}

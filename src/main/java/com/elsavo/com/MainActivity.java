/*
 * Runs the member home screen. onCreate asks the Play Core update service for update info and
 * hands the result to AppUpdateHandler. It then registers an update-status listener, binds the
 * header, modal panels, birthday pickers and promo carousel, and attaches numbered
 * MainClickListener handlers. Each onResume reads the user id from the launching intent, sets the
 * home endpoint in url and passes the id to a new ServerRequestTask. The update listener is added
 * in onCreate and onRestart and removed in onStop. If location permission is granted at start, a
 * one-time last-location request follows.
 */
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

import com.google.android.play.core.appupdate.AppUpdateComponentHolder;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateRequest;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.play.core.appupdate.ServiceConnectionManager;

import com.google.android.play.core.appupdate.ContextModule;

import com.google.android.play.core.appupdate.AppUpdateComponent;

import app.http.ServerPoster;

import java.util.HashMap;

import app.handlers.AppUpdateHandler;
import app.handlers.MainClickListener;
import app.handlers.MainSlideCallbacks;
import app.handlers.ServerRequestTask;
import app.handlers.UpdateStatusListener;

import app.state.AppHelper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.tasks.TaskCompletionSource;
import app.tasks.Tasks;
import app.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateComponentBuilder;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.play.core.appupdate.AppUpdateService;
import com.google.android.play.core.listener.ListenerRegistry;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.play.core.install.InstallException;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.location.GetLastLocationCall;
import com.google.android.gms.common.api.Api;
import com.google.firebase.FirebaseApp;

public class MainActivity extends AppCompatActivity {

    /**
     * Assigned once in onCreate from the shared update component; the register and unregister
     * paths both lock on it.
     */
    public AppUpdateManager appUpdateManager;
    public String url;
    public String userId;
    public String whatsappNumber;
    public String androidId;

    /**
     * A raw HashMap, so keys and values are untyped Objects; only the reference is final, and its
     * contents can still change.
     */
    public final HashMap requestParams = new HashMap<>();
    public final ServerPoster httpClient = new ServerPoster();

    /**
     * The four views bound to the digit ids; onCreate clears each one to empty text.
     */
    public TextView memberIdFirst;
    public TextView memberIdSecond;
    public TextView memberIdThird;
    public TextView memberIdFourth;
    public TextView memberNameText;
    public TextView memberPhoneText;
    public TextView memberClassText;
    public TextView levelInfoText;

    /**
     * Starts as an empty string, not null, so it can be read before anything else assigns it.
     */
    public String memberReference = "";
    public String memberCardData;

    public RelativeLayout noNameView;
    public ImageView vipBadgeImage;
    public RelativeLayout emailModalView; //enter email
    public RelativeLayout levelUpView;
    public ImageView levelUpImage;
    public ImageView memberCardImage;
    public RelativeLayout birthDateModalView;
    public RelativeLayout birthdayView;
    public ImageView birthdayImage;
    /**
     * Dropdown text fields: the day field offers 31 entries and the month field offers 12 month
     * names.
     */
    public AutoCompleteTextView birthDayText, birthMonthText;
    public Button orderButton;

    public CarouselView customCarouselView;
    public String[] slideImageUrls;
    /**
     * Five local drawables. The carousel's page count comes from slideImageUrls, which has seven
     * entries, not from this array.
     */
    public final int[] slideImageIds = {R.drawable.silver_senin, R.drawable.silver_selasa, R.drawable.silver_rabu,
            R.drawable.silver_kamis, R.drawable.silver_jumat};

    public SwipeRefreshLayout refLayout;
    /**
     * Starts empty rather than null.
     */
    public String memberType = "";
    /**
     * This is a final field set at construction, so the same instance is registered in onCreate
     * (and again in onRestart) and removed in onStop; removal only matches if it is the same object.
     */
    public final UpdateStatusListener updateStatusListener = new UpdateStatusListener(this, 0);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or each lookup returns null and
        // the setText calls throw.
        setContentView(R.layout.activity_main);
        Intent intent = getIntent();

        // Null when the launching intent has no "ANDROID_USER_ID" extra; onResume reads the same
        // extra again.
        userId = intent.getStringExtra("ANDROID_USER_ID");
        AppUpdateComponent component;
        // Locking on AppUpdateComponentHolder.class means that when several callers race on the
        // first use, AppUpdateComponentHolder.component is
        // built only once; later calls just read the stored instance.
        synchronized (AppUpdateComponentHolder.class) {
            if (AppUpdateComponentHolder.component == null) {
                AppUpdateComponentBuilder builder = new AppUpdateComponentBuilder(29);
                Context applicationContext = getApplicationContext();
                // Falls back to the activity itself, so ContextModule always receives a non-null
                // context.
                if (applicationContext == null) {
                    applicationContext = this;
                }
                builder.contextModule = new ContextModule(applicationContext);
                AppUpdateComponentHolder.component = builder.build();
            }
            component = AppUpdateComponentHolder.component;
        }
        AppUpdateManager manager = component.managerProvider.get();
        appUpdateManager = manager;
        String packageName = manager.context.getPackageName();
        AppUpdateService updateService = manager.service;
        ServiceConnectionManager serviceConnection = updateService.connection;
        Task updateInfoTask;
        // With no service connection, no update-info request is made. The task is instead built
        // from InstallException(-9), and the same code is logged as "onError(-9)" through the
        // PlayCore tag.
        if (serviceConnection == null) {
            Object[] args = {-9};
            AppHelper logger = AppUpdateService.logger;
            // The message is formatted only when that tag is loggable at
            // error level.
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                Log.e("PlayCore", AppHelper.formatMessage((String) logger.target, "onError(%d)", args));
            }
            updateInfoTask = AppUpdateComponentHolder.forException(new InstallException(-9));
        } else {
            Object[] args = {packageName};
            AppUpdateService.logger.logInfo("requestUpdateInfo(%s)", args);
            TaskCompletionSource taskSource = new TaskCompletionSource();
            // The inner request carries the service, the package name and taskSource; the outer
            // one wraps it with the connection, so the handler can run it and complete taskSource.
            AppUpdateRequest request = new AppUpdateRequest(updateService, taskSource, packageName, taskSource);
            AppUpdateRequest postedRequest = new AppUpdateRequest(serviceConnection, taskSource, taskSource, request, 2);
            // The request is posted to the connection's handler, so its result arrives later
            // through taskSource.task, not during onCreate.
            serviceConnection.getHandler().post(postedRequest);
            updateInfoTask = taskSource.task;
        }
        AppUpdateHandler updateHandler = new AppUpdateHandler(this);
        // AppUpdateHandler receives the update-info result. The callback runs on the executor
        // Tasks.mainExecutor.
        updateInfoTask.addOnSuccessListener(Tasks.mainExecutor, updateHandler);

        // The manager's lock is taken before the registry's lock. onRestart and onStop use the
        // same order, so these paths cannot deadlock against each other.
        UpdateStatusListener listener = this.updateStatusListener;
        AppUpdateManager registeredManager = appUpdateManager;
        synchronized (registeredManager) {
            ListenerRegistry listenerRegistry = registeredManager.listenerRegistry;
            synchronized (listenerRegistry) {
                listenerRegistry.logger.logInfo("registerListener");
                // The listener is a final field set at construction, so this check only matters if
                // that field is changed.
                if (listener == null) {
                    throw new NullPointerException("Registered Play Core listener should not be null.");
                } else {
                    listenerRegistry.listeners.add(listener);
                    listenerRegistry.updateRegistration();
                }
            }
        }

        refLayout = findViewById(R.id.refresh_main);
        // Two colors cycle in the pull-to-refresh spinner.
        refLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorPrimary);
        //////////iklan promo
        slideImageUrls = new String[]{
                "https://app.example/images-slide/silver_senin.png",
                "https://app.example/images-slide/silver_selasa.png",
                "https://app.example/images-slide/silver_rabu.png",
                "https://app.example/images-slide/silver_kamis.png",
                "https://app.example/images-slide/silver_jumat.png",
                "https://app.example/images-slide/gold_member.png",
                "https://app.example/images-slide/platinum_member.png",
        };
        customCarouselView = findViewById(R.id.iklanPromo);
        // This AppUpdateHandler is a separate instance from updateHandler and serves only as the
        // carousel's image listener.
        customCarouselView.setImageListener(new AppUpdateHandler(this));
        // Page count follows slideImageUrls (7 URLs). Adding or removing a URL changes the number
        // of carousel pages.
        customCarouselView.setPageCount(slideImageUrls.length);
        levelInfoText = findViewById(R.id.txt_notif);
        // The notice text starts blank.
        levelInfoText.setText("");
        orderButton = findViewById(R.id.btn_orderPerawatan);


        View decorView = getWindow().getDecorView();
        // setSystemUiVisibility replaces the whole flag set, so only the light-status-bar flag
        // (dark icons on a light bar) stays set.
        int uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(uiOptions);
        // The request uses code 99, so its answer lands in the default case of
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 99);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 99);
            }

        }

        memberIdFirst = findViewById(R.id.digitPertama);
        memberIdSecond = findViewById(R.id.digitKedua);
        memberIdThird = findViewById(R.id.digitKetiga);
        memberIdFourth = findViewById(R.id.digitKeempat);
        memberNameText = findViewById(R.id.NamaMember);
        memberPhoneText = findViewById(R.id.telpMember);
        memberClassText = findViewById(R.id.textDiAtasNomerMember);

        noNameView = findViewById(R.id.RL_Modal);
        // The panel is hidden but still takes up layout space.
        noNameView.setVisibility(View.INVISIBLE);
        vipBadgeImage = findViewById(R.id.vip_member);

        emailModalView = findViewById(R.id.RL_ModalEnterEmail);
        emailModalView.setVisibility(View.INVISIBLE);
        levelUpView = findViewById(R.id.RL_statusMemberCard);
        levelUpView.setVisibility(View.INVISIBLE);
        levelUpImage = findViewById(R.id.card_member_status);
        memberCardImage = findViewById(R.id.img_member);

        birthDateModalView = findViewById(R.id.RL_inTglLahir);
        birthDateModalView.setVisibility(View.INVISIBLE);
        birthdayView = findViewById(R.id.RL_Bday);
        birthdayView.setVisibility(View.INVISIBLE);
        birthdayImage = findViewById(R.id.kartuUcapan);

        birthDayText = findViewById(R.id.AC_Tanggal);
        // Day choices 1 to 31 as strings; the trailing comma in the initializer adds no extra
        // element.
        String[] tglSpinner = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31",};
        ArrayAdapter<String> tglSpinnerAdapter = new ArrayAdapter<>(this, R.layout.tgl_dd, tglSpinner);
        birthDayText.setAdapter(tglSpinnerAdapter);
        birthMonthText = findViewById(R.id.AC_Bulan);
        // Month names in calendar order, so index 0 is the first month and index 11 the last.
        String[] blnSpinner = {"Januari", "Februari", "Maret", "April", "Mei", "Juni", "Juli", "Agustus", "September", "Oktober", "November", "Desember"};
        ArrayAdapter<String> blnSpinnerAdapter = new ArrayAdapter<>(this, R.layout.bln_dd, blnSpinner);
        birthMonthText.setAdapter(blnSpinnerAdapter);

        // All header texts start blank.
        memberNameText.setText("");
        memberPhoneText.setText("");
        memberIdFirst.setText("");
        memberIdSecond.setText("");
        memberIdThird.setText("");
        memberIdFourth.setText("");
        memberClassText.setText("");
        // Starts with a fixed default number.
        whatsappNumber = "080000000000";

        // Requests the Firebase instance id for the default FirebaseApp; AppHelper receives the
        // completed task together with this activity.
        FirebaseInstanceId.getInstance(FirebaseApp.getInstance()).getInstanceId().addOnCompleteListener(new AppHelper(this));
        refLayout.setOnRefreshListener(new MainSlideCallbacks(this));
        // Each MainClickListener gets this activity and a distinct integer per view. The codes
        // used here are 7 to 13 and 0 to 5; 6 is not used.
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
        // Only request code 5 is examined. Any result other than RESULT_OK, such as
        // RESULT_CANCELED when the user backs out, shows a short "Cancel" toast. Every code still
        // reaches super.
        if (requestCode == 5) {
            if (resultCode != RESULT_OK) {
                Toast.makeText(this, "Cancel", Toast.LENGTH_SHORT).show();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Creates a new ServerRequestTask for each call, with this activity and the integer 2, and
     * passes the phone number as its only argument.
     */
    public final void loadHome(String androidPhoneNumber) {
        ServerRequestTask task = new ServerRequestTask(this, 2);
        task.execute(new String[]{androidPhoneNumber});
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        String lineNumber;
        // Code 100 has its own branch; every other code, including the 99 sent from onCreate, goes
        // to default.
        switch (requestCode) {
            case 100: {
                TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
                // The early return happens only when all three permissions are denied. If any one
                // of them is granted, execution reaches getLine1Number.
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                } else {
                    lineNumber = telephonyManager.getLine1Number();
                }
                String placeholderText = "mPhoneNumber";
                memberNameText.setText(placeholderText);

                break;
            }
            default: {
                // permissions.length is tested first. A cancelled request arrives with empty
                // arrays, so the check stops there and grantResults[0] is never read. The branch
                // acts only when exactly ACCESS_FINE_LOCATION came back granted.
                if (permissions.length == 1 &&
                        Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[0]) &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Checked again against current state: either fine or coarse location is
                    // enough to proceed.
                    if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        // Starts the location request; nothing on the member home reads its result.
                        TaskApiCall request = new TaskApiCall();
                        request.execute = GetLastLocationCall.INSTANCE;
                        request.methodKey = 2414;
                        new FusedLocationProviderClient(this, this, FusedLocationProviderClient.API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS).doApiCall(0, new TaskApiCall(request, request.features, request.autoResolveMissingFeatures, 2414));
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // getIntent returns the launching intent unless setIntent replaces it, so this normally
        // yields the same id that onCreate read.
        Intent intent = getIntent();
        String launchUserId = intent.getStringExtra("ANDROID_USER_ID");
        userId = launchUserId;
        // url is assigned before loadHome starts the request.
        url = "https://app.example/android/homeAndro2.php";
        loadHome(userId);
    }

    /**
     * onStop removed the update listener, so a return to the screen registers it again.
     */
    @Override
    public final void onRestart() {
        super.onRestart();
        synchronized (appUpdateManager) {
            synchronized (appUpdateManager.listenerRegistry) {
                // Adds the same final listener instance that onStop removed, so add and remove
                // stay paired across stop and restart.
                appUpdateManager.listenerRegistry.listeners.add(updateStatusListener);
                appUpdateManager.listenerRegistry.updateRegistration();
            }
        }
    }

    @Override
    public final void onStop() {

        // Skips unregistration when no manager has been assigned.
        if (appUpdateManager != null) {
            UpdateStatusListener listener = this.updateStatusListener;
            AppUpdateManager registeredManager = appUpdateManager;
            synchronized (registeredManager) {
                ListenerRegistry listenerRegistry = registeredManager.listenerRegistry;
                synchronized (listenerRegistry) {
                    listenerRegistry.logger.logInfo("unregisterListener");
                    if (listener == null) {
                        throw new NullPointerException("Unregistered Play Core listener should not be null.");
                    } else {
                        listenerRegistry.listeners.remove(listener);
                        listenerRegistry.updateRegistration();
                    }
                }
            }
        }
        // Unregistration finishes before the framework's own stop handling runs.
        super.onStop();
    }
}

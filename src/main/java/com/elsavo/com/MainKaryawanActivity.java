/*
 * Runs the employee home screen. onCreate requests location permission and asks Play Core for
 * update info. When an update is available and its flow hasn't been used, it launches the update
 * flow with request code 5. It also registers the update listener, binds the views and attaches
 * MenuClickListener handlers with codes 0 to 22, except 15. refreshData clears locationData and,
 * when location access is granted, passes the last known location to LocationUpdateListener.
 * onResume rereads the user id, clears action, sets url and starts a KaryawanRequestTask. The
 * update listener is added again in onRestart and removed in onStop.
 */
package com.elsavo.com;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.GoogleApiClient;

import android.Manifest;
import android.content.Intent;
import android.content.IntentSender;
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

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.common.api.internal.TaskApiCall;

import com.google.firebase.iid.FirebaseInstanceId;

import androidx.appcompat.app.AppCompatActivity;

import app.handlers.InputTextWatcher;
import app.http.ServerPoster;

import java.util.HashMap;

import app.handlers.KaryawanRequestTask;
import app.handlers.MenuClickListener;
import app.handlers.LocationUpdateListener;
import app.handlers.UpdateStatusListener;
import app.tasks.ResultListener;
import app.tasks.TaskCompletionSource;
import app.tasks.Tasks;

import com.google.android.gms.location.GetLastLocationCall;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.play.core.appupdate.AppUpdateComponentBuilder;
import com.google.android.play.core.appupdate.AppUpdateComponentHolder;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.appupdate.AppUpdateRequest;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.ContextModule;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.ConnectionResult;
import app.handlers.EmployeeRefreshListener;
import com.google.firebase.FirebaseApp;

public class MainKaryawanActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public String url;
    public String mPhoneNumber;
    public String userId;
    public String androidId;
    public TextView jabatanText;
    public TextView nameText;
    public TextView cabangOutletText;
    public TextView namaOutletText;
    public TextView alamatOutletText;
    public TextView jarakText;
    public TextView valueText;
    public TextView savedPasswordText;
    public TextView typeText;
    public TextView nameLabelText;
    public TextView shiftText;

    public RelativeLayout shiftPanel;
    public RelativeLayout overlay;
    public ImageView photoView;
    /**
     * A raw HashMap, so its keys and values are untyped Objects; only the reference is final.
     */
    public final HashMap requestParams = new HashMap<>();
    public final ServerPoster httpHelper = new ServerPoster();
    public AppUpdateManager appUpdateManager;
    /**
     * Final, so onRestart and onStop always add and remove this same instance. The integer 1
     * differs from the 0 that MainActivity passes.
     */
    public final UpdateStatusListener updateStatusListener = new UpdateStatusListener(this, 1);
    public TextView titleText;
    public EditText passwordInput;
    public Button masukInactiveButton;
    public Button masukButton;
    public Button pulangButton;
    public Button btnCancelEnterMenu;
    public Button btnMasukEnterMenu;
    public Button btnDeactiveEnterMenu;
    public Button releaseButton;
    public AppCompatRatingBar ratingBar;
    public SwipeRefreshLayout refLayout;
    /**
     * refreshData clears this before each location request.
     */
    public String locationData;
    public String karyawanData;
    /**
     * Starts empty and is reset to empty on every onResume.
     */
    public String action = "";
    public String releaseData = "";
    public String section = "";
    public LinearLayout absensiLayout;

    /**
     * The connection callbacks take no action, so the causes and results passed to them are
     * ignored.
     */
    @Override
    public final void onConnectionSuspended(int cause) {}

    @Override
    public final void onConnectionFailed(ConnectionResult result) {}

    @Override
    public final void onConnected() {}

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 5 matches the startIntentSenderForResult call in the update-info listener below. A
        // cancelled or failed update flow shows the "Cancel" toast.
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

        // The request uses code 99. onRequestPermissionsResult has only a default case, so this
        // answer is handled there.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 99);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 99);
            }

        }
        Intent intent = getIntent();
        // Null if the intent carries no "ANDROID_USER_ID"; hpKaryawan then shows empty text.
        mPhoneNumber = intent.getStringExtra("ANDROID_USER_ID");
        userId = mPhoneNumber;
        // Checks for an app update and registers the download listener as MainActivity does.
        synchronized (AppUpdateComponentHolder.class) {
            if (AppUpdateComponentHolder.component == null) {
                AppUpdateComponentBuilder builder = new AppUpdateComponentBuilder(29);
                builder.contextModule = new ContextModule(getApplicationContext());
                AppUpdateComponentHolder.component = builder.build();
            }
        }
        // The holder is read again outside the lock. It was set inside the block, either just now
        // or by an earlier caller.
        appUpdateManager = AppUpdateComponentHolder.component.managerProvider.get();
        TaskCompletionSource taskSource = new TaskCompletionSource();
        AppUpdateRequest request = new AppUpdateRequest(appUpdateManager.service, taskSource, appUpdateManager.context.getPackageName(), taskSource);
        // The request is posted to the connection's handler, so the result arrives later through
        // taskSource.task, not during onCreate.
        appUpdateManager.service.connection.getHandler().post(new AppUpdateRequest(appUpdateManager.service.connection, taskSource, taskSource, request, 2));
        // The listener runs on Tasks.mainExecutor, so starting the update flow from it happens on
        // that executor.
        taskSource.task.addOnSuccessListener(Tasks.mainExecutor, new ResultListener() {
            @Override
            public final void onSuccess(Object result) {
                AppUpdateInfo updateInfo = (AppUpdateInfo) result;
                // 2: an update is available
                if (updateInfo.updateAvailability == 2 && updateInfo.updateIntent(AppUpdateOptions.defaultOptions()) != null && !updateInfo.flowUsed) {
                    try {
                        // flowUsed is set before the launch, so a repeat callback with the same
                        // AppUpdateInfo fails the check above and cannot start the flow twice.
                        updateInfo.flowUsed = true;
                        // Request code 5 routes the flow's result to onActivityResult; the zero
                        // flags and null options use default launch behavior.
                        startIntentSenderForResult(updateInfo.updateIntent(AppUpdateOptions.defaultOptions()).getIntentSender(), 5, null, 0, 0, 0, null);
                    } catch (IntentSender.SendIntentException intentSenderException) {
                        // On failure the trace is printed, and flowUsed stays true for this
                        // AppUpdateInfo.
                        intentSenderException.printStackTrace();
                    }
                }
            }
        });
        // The manager's lock is taken before the registry's lock, the same order used in onRestart
        // and onStop.
        synchronized (appUpdateManager) {
            synchronized (appUpdateManager.listenerRegistry) {
                appUpdateManager.listenerRegistry.listeners.add(updateStatusListener);
                appUpdateManager.listenerRegistry.updateRegistration();
            }
        }
        jabatanText = findViewById(R.id.jabatanKaryawan);
        nameText = findViewById(R.id.namaKaryawan);
        cabangOutletText = findViewById(R.id.CabangOutletKaryawan);
        namaOutletText = findViewById(R.id.NamaOutletKaryawan);
        alamatOutletText = findViewById(R.id.AlamatOutletKaryawan);
        jarakText = findViewById(R.id.JarakKaryawanKeOutlet);
        TextView hpKaryawan = findViewById(R.id.noHPKaryawan);
        hpKaryawan.setText(mPhoneNumber);

        releaseButton = findViewById(R.id.releaseBtn);
        // Hidden, but the view keeps its place in the layout.
        releaseButton.setVisibility(View.INVISIBLE);

        absensiLayout = findViewById(R.id.LL_Absensi);
        masukInactiveButton = findViewById(R.id.deactive_btnMasukAbsensiKaryawanAbsensiKaryawan);
        masukButton = findViewById(R.id.active_btnMasukAbsensiKaryawan);
        pulangButton = findViewById(R.id.active_btnPulangAbsensiKaryawan);
        // At start the inactive entry button shows and the active one is hidden; both are bound
        // above.
        masukInactiveButton.setVisibility(View.VISIBLE);
        masukButton.setVisibility(View.INVISIBLE);

        ratingBar = findViewById(R.id.ratingKaryawan);
        valueText = findViewById(R.id.txtRatingKaryawan);
        // The rating text starts at "0.0" and the stored-password text at "-1", hidden.
        valueText.setText("0.0");
        typeText = findViewById(R.id.ratingUser);
        savedPasswordText = findViewById(R.id.pwdSimpanTxt);
        savedPasswordText.setText("-1");
        savedPasswordText.setVisibility(View.INVISIBLE);
        nameLabelText = findViewById(R.id.perawatUser);
        shiftText = findViewById(R.id.sumUser);
        nameLabelText.setText("");
        shiftText.setText("");


        shiftPanel = findViewById(R.id.RL_ModalAbsensiKaryawan);
        shiftPanel.setVisibility(View.INVISIBLE);
        photoView = findViewById(R.id.fotoIDKaryawan);

        overlay = findViewById(R.id.RL_ModalEnterMenu);
        overlay.setVisibility(View.INVISIBLE);
        titleText = findViewById(R.id.currentmenu_EnterMenu);
        passwordInput = findViewById(R.id.inputPasswordModal);
        btnCancelEnterMenu = findViewById(R.id.btnCancelEnterMenu);
        btnMasukEnterMenu = findViewById(R.id.active_btnMasukEnterMenu);
        btnDeactiveEnterMenu = findViewById(R.id.deactive_btnEnterMenu);
        nameText.setText("");
        jabatanText.setText("");
        // Requests the Firebase instance id; LocationUpdateListener receives the completed task
        // together with this activity.
        FirebaseInstanceId.getInstance(FirebaseApp.getInstance()).getInstanceId().addOnCompleteListener(new LocationUpdateListener(this));
        // Each MenuClickListener gets this activity and a distinct integer per view: 16 to 22 for
        // the absence and modal controls, and 0 to 14 for the menu tiles.
        absensiLayout.setOnClickListener(new MenuClickListener(this, 16));
        btnCancelEnterMenu.setOnClickListener(new MenuClickListener(this, 17));
        btnMasukEnterMenu.setOnClickListener(new MenuClickListener(this, 18));
        // Watches the password field; InputTextWatcher gets this activity and the integer 3.
        passwordInput.addTextChangedListener(new InputTextWatcher(this, 3));
        findViewById(R.id.btnCancelAbsensiKaryawan).setOnClickListener(new MenuClickListener(this, 19));
        releaseButton.setOnClickListener(new MenuClickListener(this, 20));
        masukButton.setOnClickListener(new MenuClickListener(this, 21));
        pulangButton.setOnClickListener(new MenuClickListener(this, 22));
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
        // This listener takes the integer first and the activity second, the reverse of the other
        // handlers here.
        refLayout.setOnRefreshListener(new EmployeeRefreshListener(8, this));
    }

    /**
     * Clears locationData and then asks for location only if fine or coarse access is granted.
     * With neither granted, no request is made and LocationUpdateListener is never called.
     */
    public static void refreshData(MainKaryawanActivity activity) {
        // Cleared before the permission check, so when neither permission is granted it stays
        // empty.
        activity.locationData = "";
        GoogleApi client = new FusedLocationProviderClient(activity, activity, FusedLocationProviderClient.API,
                Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
        if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            TaskApiCall builder = new TaskApiCall();
            builder.execute = GetLastLocationCall.INSTANCE;
            builder.methodKey = 2414;
            TaskApiCall apiCall = new TaskApiCall(builder, builder.features, builder.autoResolveMissingFeatures, 2414);
            // The success listener is tied to the activity, so Play services drops it when the
            // activity stops and a late result is not delivered.
            client.doApiCall(0, apiCall).addOnSuccessListener(activity, new LocationUpdateListener(activity));
        }

    }

    /**
     * Creates a new KaryawanRequestTask for each call, with this activity and the integer 1, and
     * passes the phone number as its argument.
     */
    public final void submitRequest(String androidPhoneNumber) {
        KaryawanRequestTask task = new KaryawanRequestTask(this, 1);
        task.execute(androidPhoneNumber);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // super runs first, so the framework sees the result before the location handling below.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            default: {
                if (permissions.length == 1 &&
                        Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[0]) &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Rechecks current permission state; either fine or coarse access is enough
                    // for refreshData.
                    if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        refreshData(this);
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
        String launchUserId = intent.getStringExtra("ANDROID_USER_ID");
        mPhoneNumber = launchUserId;
        userId = launchUserId;
        action = "";
        // url is set before submitRequest starts the request.
        url = "https://app.example/android/homeAndroKaryawanNew2.php";
        submitRequest(mPhoneNumber);
    }

    /**
     * onStop removed the update listener, so a return to the screen registers it again.
     */
    @Override
    public final void onRestart() {
        super.onRestart();
        synchronized (appUpdateManager) {
            synchronized (appUpdateManager.listenerRegistry) {
                appUpdateManager.listenerRegistry.listeners.add(updateStatusListener);
                appUpdateManager.listenerRegistry.updateRegistration();
            }
        }
    }

    @Override
    public final void onStop() {

        // The lock order matches onCreate and onRestart, and the removed instance is the same
        // final field that was added there.
        synchronized (appUpdateManager) {
            synchronized (appUpdateManager.listenerRegistry) {
                appUpdateManager.listenerRegistry.listeners.remove(updateStatusListener);
                appUpdateManager.listenerRegistry.updateRegistration();
            }
        }
        // Unregistration finishes before the framework's own stop handling.
        super.onStop();
    }

}

/*
 * Asks for fine location permission and fetches the device's last known location through Google
 * Play services. The result goes to an AppHelper success listener, and the current search text is
 * kept in query. onCreate reads user id, member info and order mode from the intent, then calls
 * searchNearby with an empty query. Typing in the search box goes through an InputTextWatcher.
 * When permission is granted later, onRequestPermissionsResult runs searchNearby("") again. The
 * three connection callbacks have empty bodies.
 */
package com.elsavo.com;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.GoogleApiClient;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.internal.TaskApiCall;

import app.adapter.MultiTypeAdapter;

import androidx.appcompat.app.AppCompatActivity;

import app.state.AppHelper;

import app.receiver.FinishClickListener;

import app.http.ServerPoster;
import app.handlers.InputTextWatcher;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.android.gms.location.GetLastLocationCall;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.ConnectionResult;

public class LokasiTerdekat extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,GoogleApiClient.OnConnectionFailedListener {
    public final HashMap cache = new HashMap<>();
    public final ServerPoster helper = new ServerPoster();
    public RecyclerView recyclerView;
    public MultiTypeAdapter adapter;
    /**
     * query holds the text of the latest searchNearby call, so code holding this activity can read
     * it once the location arrives.
     */
    public String url = "https://service.example/android/location_1.php", userId, memberInfo, orderMode, query, location;
    public ArrayList items;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lokasi_terdekat);
        //warna status bar
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Whether or not a rationale is due, the same request with code 99 is made, and the answer
        // comes back through onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 99);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 99);
            }
        }

        userId = getIntent().getStringExtra("ANDROID_USER_ID");
        memberInfo = getIntent().getStringExtra("ANDROID_MEMBER_ID");
        orderMode = getIntent().getStringExtra("ANDROID_FORM_ID");
        recyclerView = findViewById(R.id.rv_lokasiTerdekat);

        // This first search runs before any permission answer. Without permission, searchNearby
        // returns right after saving the query, and the retry comes from
        // onRequestPermissionsResult.
        searchNearby("");

        findViewById(R.id.btnBackTerdekat).setOnClickListener(new FinishClickListener(10, this));

        ((EditText)findViewById(R.id.cariLokasi)).addTextChangedListener(new InputTextWatcher(this,2));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // If request is cancelled, the result arrays are empty.
        if (permissions.length == 1 &&
                Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[0]) &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // check permission again
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // Running again with an empty query replaces any text saved by an earlier call.
                searchNearby("");
            }
            return;
        }
    }

    public final void searchNearby(String query) {
        this.query = query;
        // A new client is built on every call, before the permission check, so an early return
        // still creates one.
        GoogleApi locationClient = new FusedLocationProviderClient(this, this, FusedLocationProviderClient.API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);

        // without any location permission there is nothing to request
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        TaskApiCall builder = new TaskApiCall();
        builder.execute = GetLastLocationCall.INSTANCE;
        builder.methodKey = 2414;
        // The call body is GetLastLocationCall, passed on through the four-argument TaskApiCall
        // constructor. Because the success listener is bound to this activity, Play services drops
        // it once the activity stops. Only success is listened for here.
        locationClient.doApiCall(0, new TaskApiCall(builder, builder.features, builder.autoResolveMissingFeatures, 2414)).addOnSuccessListener(this, new AppHelper(this));
    }

    @Override
    public final void onConnectionSuspended(int cause) {}

    @Override
    public final void onConnectionFailed(ConnectionResult result) {}

    @Override
    public final void onConnected() {}
}

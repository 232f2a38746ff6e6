/*
 * Builds the network list screen. It opens a Realm, registers WifiReceiver for scan-result
 * broadcasts, and starts a scan either at once or after the location permission is granted. The
 * receiver is registered before any scan starts and is unregistered in onDestroy. The banner, the
 * back-press preload and the notification job start after the list is set up.
 */
package com.example.wifihacker.Activity;

import android.Manifest;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.example.wifihacker.Adapter.WifiReceiver;
import com.example.wifihacker.R;
import com.example.wifihacker.WiFiHackerAds.manage.AdsCallMethod;
import com.example.wifihacker.WiFiHackerAds.manage.backpreload.PreloadBackButtonAd;

import io.realm.Realm;

/**
 * The network list. A scan's results reach WifiReceiver, which fills the list and hides the
 * progress bar. A scan needs the location permission, so it starts once that is granted.
 */
public class HomeActivity extends BaseActivity {

    private static final int LOCATION_REQUEST_CODE = 101;

    WifiManager wifiManager;
    WifiReceiver wifiReceiver;
    Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        realm = Realm.getDefaultInstance();
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        RecyclerView wifiList = findViewById(R.id.wifiList);
        ProgressBar progressBar = findViewById(R.id.progressBar);

        wifiReceiver = new WifiReceiver(this, wifiManager, wifiList, realm, progressBar);
        // Registered before startScan below, so the results broadcast of this very scan reaches
        // the receiver.
        registerReceiver(wifiReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));

        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            wifiManager.startScan();
        } else {
            // The answer arrives in onRequestPermissionsResult, and no scan runs until then.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST_CODE);
        }

        AdsCallMethod.showAllTypeBannerAd(this, true);
        PreloadBackButtonAd.loadPreloadSequnceOnBackPress(this);
        AdsCallMethod.scheduleJob5Second(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial, or an empty result from a cancelled request, leaves the list unscanned, and no
        // new request is made.
        if (requestCode == LOCATION_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            wifiManager.startScan();
        }
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, because the receiver was given this activity and would
        // otherwise stay registered after it is gone.
        unregisterReceiver(wifiReceiver);
        super.onDestroy();
    }
}

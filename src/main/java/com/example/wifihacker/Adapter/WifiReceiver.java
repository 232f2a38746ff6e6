/*
 * Turns each scan-results broadcast into a fresh list on screen. It reads
 * WifiManager.getScanResults() and copies each result's SSID and capabilities into two parallel
 * lists, in the same order. It then builds a new WifiAdapter and layout manager for the
 * RecyclerView from them and hides the progress bar. Broadcasts with any other action are ignored.
 */
package com.example.wifihacker.Adapter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

    public class WifiReceiver extends BroadcastReceiver {
        Activity activity;
        WifiManager wifiManager;

        RecyclerView wifiDeviceList;
        StringBuilder sb;
        Realm realm;
        ProgressBar progress;
        public WifiReceiver(Activity activity, WifiManager wifiManager, RecyclerView wifiDeviceList, Realm realm, ProgressBar progress)
        {
            this.wifiManager = wifiManager;
            this.wifiDeviceList = wifiDeviceList;
            this.realm = realm;
            this.progress = progress;
            this.activity = activity;
        }
        @Override
        public void onReceive(Context context, Intent intent) {
            if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction()))
            {
                sb = new StringBuilder();
                List<ScanResult> wifiList = wifiManager.getScanResults();
                ArrayList<String> wifilist = new ArrayList<>();
                ArrayList<String> security = new ArrayList<>();
                // Both lists get one entry per scan result at the same index, which WifiAdapter
                // relies on to pair name and security text. An empty scan yields an empty list.
                for(ScanResult scanResult : wifiList){
                    sb.append("\n").append(scanResult.SSID).append(" - ").append(scanResult.capabilities);
                    wifilist.add(scanResult.SSID);
                    security.add(scanResult.capabilities);
                }
                // A new adapter for each broadcast also builds a new progress dialog and replaces
                // the earlier adapter along with its state.
                WifiAdapter wifiDeviceListAdapter = new WifiAdapter(activity,wifilist,security,realm);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
                wifiDeviceList.setLayoutManager(linearLayoutManager);
                wifiDeviceList.setAdapter(wifiDeviceListAdapter);
                // Hidden once results arrive, and nothing here shows it again.
                progress.setVisibility(View.GONE);
            }
        }
    }

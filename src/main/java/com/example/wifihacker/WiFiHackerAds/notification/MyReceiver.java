/*
 * Each alarm broadcast becomes a fresh call to scheduleJob5Second with the receiver's context, so
 * the job is scheduled again. The intent's contents are never read.
 */
package com.example.wifihacker.WiFiHackerAds.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.wifihacker.WiFiHackerAds.manage.AdsCallMethod;

/**
 * Woken by the repeating alarm that AdsCallMethod.setAlarm sets; schedules the notification job
 * again.
 */
public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AdsCallMethod.scheduleJob5Second(context);
    }
}

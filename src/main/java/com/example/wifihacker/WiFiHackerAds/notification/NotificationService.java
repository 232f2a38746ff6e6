/*
 * Runs one pass of the notification logic each time the job fires, then reports the work as done.
 * The slot reset runs before the slot check, so a new day is judged against fresh slots. Posting
 * needs both the slot check and a screen that is on, and the pending count is zeroed only after a
 * post. Every post uses one channel and one notification id, so a newer notification replaces an
 * older one that is still showing.
 */
package com.example.wifihacker.WiFiHackerAds.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.example.wifihacker.Activity.SplashActivity;
import com.example.wifihacker.R;
import com.example.wifihacker.WiFiHackerAds.manage.AdsCallMethod;

/**
 * The job that scheduleJob5Second schedules. It resets the slots on a new day, and posts one
 * notification when the current time slot allows it and the screen is on. A tap opens the app at
 * the splash.
 */
public class NotificationService extends JobService {

    private static final String CHANNEL_ID = "wifi_networks";
    private static final int NOTIFICATION_ID = 1;

    @Override
    public boolean onStartJob(JobParameters params) {
        // Must come before showNotificationFromSlot; in the reverse order, the first run of a day
        // would be judged against the old slots.
        AdsCallMethod.isRestAllSlot(this);
        if (AdsCallMethod.showNotificationFromSlot(this)) {
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            if (powerManager.isScreenOn()) {
                // Posted while the screen is on: nothing is pending any more. With the screen
                // off, the pending count defers it to a run with the screen on.
                showNotification(AdsCallMethod.getNotificationTitle(this));
                AdsCallMethod.savePendingCount(this, 0);
            }
        }
        // Returning false tells JobScheduler the work finished on this thread, so no jobFinished
        // call is needed.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false means a job the system stops is not rescheduled.
        return false;
    }

    private void showNotification(String title) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel that already exists with this id is allowed, so the call is simply
        // repeated on every post.
        notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));

        Intent intent = new Intent(this, SplashActivity.class);
        // NEW_TASK is needed to start an activity from a service. CLEAR_TOP removes any screens
        // above an existing splash in that task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with UPDATE_CURRENT makes every post reuse one pending intent. Android 12
        // and later require the mutability flag.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = new Notification.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        notificationManager.notify(NOTIFICATION_ID, notification);
    }
}

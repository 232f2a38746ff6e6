/*
 * Builds home with notifications on and two time slots, the current hour and the next, then checks
 * what home scheduled and what NotificationService.onStartJob posts. runJob clears the
 * notification manager first, so each run's posts are counted alone. The stored RESET_DATE and
 * pending count decide whether a slot has already been used. MyReceiver's broadcast is the path
 * that schedules the job again after it is cancelled.
 */
package com.example.wifihacker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.example.wifihacker.Activity.SplashActivity;
import com.example.wifihacker.WiFiHackerAds.manage.AdsCallMethod;
import com.example.wifihacker.WiFiHackerAds.notification.MyReceiver;
import com.example.wifihacker.WiFiHackerAds.notification.NotificationService;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

/** Home starts the notification chain; the job posts one notification per open time slot. */
public class NotificationTest extends OnDevice {
    private NotificationManager notificationManager;

    @Before
    public void setUp() throws Exception {
        notificationManager = (NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // noti_time and noti_text pair up by position. Using the current hour means the first slot
        // is open whenever the test runs; at hour 14 the value is "14|15".
        int hour = AdsCallMethod.getcurrentHour24Format();
        AppHost.home(new JSONObject().put("is_notification", "1")
                .put("noti_time", hour + "|" + (hour + 1)).put("noti_text", "A|B"));
    }

    private static List<JobInfo> pendingJobs() {
        return ((JobScheduler) AppHost.app().getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs();
    }

    /** Runs the scheduled job; the notifications it posted. */
    private List<Notification> runJob() {
        notificationManager.cancelAll();
        // onStartJob is called directly with null parameters instead of waiting for the scheduler
        // to run the job.
        Robolectric.buildService(NotificationService.class).create().get().onStartJob(null);
        return shadowOf(notificationManager).getAllNotifications();
    }

    private static void screenOn(boolean on) {
        shadowOf((PowerManager) AppHost.app().getSystemService(Context.POWER_SERVICE)).setIsInteractive(on);
    }

    @Test
    public void homeSchedulesTheJobAndTheTenHourAlarm() {
        JobInfo job = pendingJobs().get(0);
        assertEquals(AdsCallMethod.JOB_ID, job.getId());
        assertEquals(NotificationService.class.getName(), job.getService().getClassName());

        // 10 * 60 * 60 * 1000 = 36,000,000 ms, which makes the alarm repeat every ten hours.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) AppHost.app().getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(10 * 60 * 60 * 1000L, alarm.getIntervalMs());
        assertEquals(MyReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void theJobPostsOneNotificationPerSlotThatOpensTheApp() {
        List<Notification> posted = runJob();

        assertEquals(1, posted.size());
        String title = posted.get(0).extras.getString(Notification.EXTRA_TITLE);
        // Either text may be chosen for the slot, so either title passes.
        assertTrue(title, title.equals("A") || title.equals("B"));
        Intent opens = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
        // A second run in the same slot posts nothing, because that slot is already used.
        assertEquals(0, runJob().size());

        // An old RESET_DATE makes the next run treat the day as new, so the same slot posts again.
        AdsCallMethod.writeString(AppHost.app(), AdsCallMethod.RESET_DATE, "01-Jan-2000");
        assertEquals(1, runJob().size());
    }

    @Test
    public void aSlotTakenWithTheScreenOffIsPostedOnceTheScreenIsOn() {
        // With the screen off, the slot is taken but held as pending instead of posted.
        screenOn(false);
        assertEquals(0, runJob().size());
        assertEquals(1, AdsCallMethod.getPendingCount(AppHost.app()));

        screenOn(true);
        assertEquals(1, runJob().size());
        assertEquals(0, AdsCallMethod.getPendingCount(AppHost.app()));
        // Once posted, the pending count drops back to 0 and the slot stays used.
        assertEquals(0, runJob().size());
    }

    @Test
    public void theAlarmsBroadcastSchedulesTheJobAgain() {
        ((JobScheduler) AppHost.app().getSystemService(Context.JOB_SCHEDULER_SERVICE)).cancelAll();

        // All jobs were cancelled first, so the job found afterwards can only come from the
        // receiver.
        new MyReceiver().onReceive(AppHost.app(), new Intent(AppHost.app(), MyReceiver.class));

        assertEquals(AdsCallMethod.JOB_ID, pendingJobs().get(0).getId());
    }
}

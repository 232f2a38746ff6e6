/*
 * Holds the app's ad, rate-prompt and reminder-notification logic as static methods, all driven by
 * one server AdResponse that setAdResponse must store first, since many methods read
 * getAdResponse() without a null check. Choosing an ad takes two steps: a priority counter kept in
 * SharedPreferences decides whether this call shows anything, then a round-robin over a comma list
 * of short type keys picks the key, and a *_Key or get*AdID method turns that key into a unit ID,
 * taken from resources or from the server and picked at random from '@'-joined lists. When a load
 * fails, the getWhichAdLoadKeyOn* methods map the failed key to a fallback key from a list of
 * 'key-fallback' pairs. Notification timing keeps hour slots as a JSON array in preferences, and
 * the done flags are cleared once per calendar day. Unity and Google reward loads share the
 * progress dialog, one countdown timer and rewardVideoListener, which must be set before a reward
 * load starts.
 */
package com.example.wifihacker.WiFiHackerAds.manage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsIntent;

import com.bumptech.glide.Glide;
import com.example.wifihacker.Activity.BaseApplication;
import com.example.wifihacker.Activity.HomeActivity;
import com.example.wifihacker.R;
import com.example.wifihacker.WiFiHackerAds.manage.bannerad.BannerAdMethod;
import com.example.wifihacker.WiFiHackerAds.manage.loaddialog.LoadDialogAd;
import com.example.wifihacker.WiFiHackerAds.manage.nativead.NativeAdMethod;
import com.example.wifihacker.WiFiHackerAds.manage.preload.PreloadAdMethod;
import com.example.wifihacker.WiFiHackerAds.notification.MyReceiver;
import com.example.wifihacker.WiFiHackerAds.notification.NotificationService;
import com.example.wifihacker.WiFiHackerAds.trandinapp.GetStartedActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;
import com.unity3d.services.core.misc.Utilities;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * this class is used to call methods.
 */
public class AdsCallMethod {
    private static final String TAG = "OnlyAdsCallMethod";
    private static final String TAG1 = "AdsCallMethod";
    /**
     * Server configuration read by nearly every method. It is null until setAdResponse runs, and
     * the guarded checks treat null as nothing to show.
     */
    public static AdResponse adResponse;
    /**
     * True while a Unity reward is being fetched by loadUnityRewardAd. The ready callback shows
     * the ad only while this is set and then clears it, and the 30-second timeout reports no
     * reward only while it is still set.
     */
    public static boolean unityLoadProgress;
    /**
     * The one loading dialog shared by all reward loads. showAdDialog opens no second one while
     * this one is showing.
     */
    public static Dialog progressDialog;
    /**
     * Timer of the current Unity load. cancelTimer stops and clears it before a new one starts, so
     * an old timeout cannot fire during a newer load.
     */
    public static CountDownTimer countDownTimer;
    /**
     * Set by the 30-second Unity timeout so that a placement which becomes ready after it is not
     * shown, because the caller has already been told there is no reward.
     */
    public static boolean discontinueAd;
    /**
     * Set by loadGoogleAppOpenAd; each call replaces the previous manager.
     */
    public static AppOpenManager appOpenManager;
    /**
     * Receives the outcome of every reward load. The Unity callbacks, the Unity timeout and the
     * Google dismissal call it without a null check, so setRewardVideoListener must run before any
     * reward load.
     */
    public static RewardVideoListener rewardVideoListener;
    /**
     * The Unity listener that the latest Unity load registered. Unity keeps every listener it is
     * given, so addUnityListener removes this one first.
     */
    public static IUnityAdsListener unityListener;
    /**
     * Set to true by Google's earned-reward callback while the ad shows and read when it is
     * dismissed. Each Google reward load resets it to false first.
     */
    public static boolean rewardComplate;
    //Use for Quick Position and priority
    /*S Rate Show Dialog*/
    public static final String RATE_APP = "RATE_APP";
    /**
     * Preference key of the counter that showPriorityBaseRateDialog advances on each call.
     */
    public static final String RateAlertPosition = "RateAlertPosition";
    /*E Rate Show Dialog*/
    /*S Show and Management of Priority Dialogs*/
    public static final String FullscreenAdPriority = "FullscreenAdPriority";
    /**
     * Preference keys of the native and banner priority counters, which work like the fullscreen
     * counter in FullscreenAdPriority.
     */
    public static final String NativeAdPriority = "NativeAdPriority";
    public static final String BannerAdPriority = "BannerAdPriority";
    /*S Detect position from priority*/
    public static final String FullscreenAdPosition = "FullscreenAdPosition";
    /**
     * Preference keys of the round-robin indexes. Each holds the index of the next list entry its
     * get*Next* method will return.
     */
    public static final String BannerAdPosition = "BannerAdPosition";
    public static final String NativeAdPosition = "NativeAdPosition";
    /**
     * Pre_Load_FullscreenAdPosition holds the next index to preload, while
     * Show_Pre_Load_FullscreenAdPosition holds the index just preloaded, which
     * getShowPreLoadFullscreenLoadAd reads without moving it.
     */
    public static final String Pre_Load_FullscreenAdPosition = "Pre_Load_FullscreenAdPosition";
    public static final String Show_Pre_Load_FullscreenAdPosition = "Show_Pre_Load_FullscreenAdPosition";
    public static final String RewardAdPosition = "RewardAdPosition";
    public static final String AppOpenAdPosition = "AppOpenAdPosition";
    /*E Detect position from priority*/
    public static final String IS_NOTIFICATION = "IS_NOTIFICATION";
    /**
     * Preference key where getBaseUrl stores its decoded text and where adsDialog reads the prefix
     * of icon URLs.
     */
    public static final String BASE_URL = "BASE_URL";
    /**
     * Intent extra; when it is true, openNextActivity finishes the current activity after starting
     * the next one.
     */
    public static String FINISH_SCREEN = "FINISH_SCREEN";
    public static String IS_REPLACE = "IS_REPLACE";
    /**
     * Holds the same string as IS_REPLACE, so both constants name a single key.
     */
    public static String FRAGMENT_TAG = "IS_REPLACE";
    public static String FROM_GIFT = "FROM_GIFT";

    /**
     * Preference key of a '|'-separated hour list, read by setNotificationSlot; NOTI_TEXT below
     * holds '|'-separated titles for getNotificationTitle.
     */
    public static final String NOTI_TIME = "NOTI_TIME";
    public static final String NOTI_TEXT = "NOTI_TEXT";
    /**
     * Preference key of a JSON array of slot objects with the fields fromhour, tohour and
     * noti_done.
     */
    public static final String TIME_SLOT = "TIME_SLOT";
    /**
     * Preference key of the last day the slots were reset, stored as dd-MMM-yyyy in the default
     * locale.
     */
    public static final String RESET_DATE = "RESET_DATE";
    /**
     * Job id under which scheduleJob5Second schedules NotificationService and for which
     * isJobServiceOn searches.
     */
    public static int JOB_ID = 121;

    /**
     * Show listener for Unity reward placements. It turns the show result into a single
     * rewardVideoListener call.
     */
    public static IUnityAdsShowListener iUnityAdsShowListenerOnRewarded = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
            showLog(TAG, "onUnityAdsShowFailure: " + placementId);
            // A show that fails reports as a skipped one: no reward.
            onUnityAdsShowComplete(placementId, UnityAds.UnityAdsShowCompletionState.SKIPPED);
        }

        @Override
        public void onUnityAdsShowStart(String placementId) {
            showLog(TAG, "onUnityAdsShowStart: " + placementId);
        }

        @Override
        public void onUnityAdsShowClick(String placementId) {
            showLog(TAG, "onUnityAdsShowClick: " + placementId);
        }

        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
            showLog(TAG, "onUnityAdsFinish:005 Next " + placementId);
            // Only the 'rewardedVideo' placement reports to the listener; any other placement ends
            // without calling it.
            if (placementId.equals("rewardedVideo")) {
                // Only COMPLETED grants the reward. SKIPPED and every other state report false.
                if (state.name().equals("COMPLETED")) {
                    rewardVideoListener.onRewardComplate(true);
                } else if (state.name().equals("SKIPPED")) {
                    rewardVideoListener.onRewardComplate(false);
                } else {
                    rewardVideoListener.onRewardComplate(false);
                }
            }
        }
    };

    /**
     * Fullscreen priority gate. It returns true once every ads_priority calls and false when there
     * is no config or the priority is 0 or below.
     */
    public static boolean getRandomNumber(Activity activity) {
        /*let's add ads count to system memory*/

        if (getAdResponse() != null && getAdResponse().getAds_priority() > 0) {

            // The stored counter runs from 1 up to the priority and fires when it reaches it. With
            // priority 3 and a stored 0, the calls see 1 (false), 2 (false) and 3 (true, stored
            // back to 0), so every third call shows. With priority 1 every call returns true.
            int position = readInteger(activity, FullscreenAdPriority, 0) + 1;
            showLog(TAG, "getRandomNumber: " + position);
            if (position == getAdResponse().getAds_priority()) {
                writeInteger(activity, FullscreenAdPriority, 0);
                return true;
            } else {
                // A counter above a lowered priority starts over. With a stored 3 and a priority
                // now of 2, position 4 is greater than 2, so 0 is stored and the call returns
                // false.
                writeInteger(activity, FullscreenAdPriority, position > getAdResponse().getAds_priority() ? 0 : position);
                return false;
            }
        } else {
            return false;
        }
    }

    public static AdResponse getAdResponse() {
        return adResponse;
    }

    public static void setAdResponse(AdResponse adRespons, Context mContext) {
        // Logs the bundled ad_version string on every call, then replaces the shared config;
        // callers see the new one on their next getAdResponse().
        Log.e(TAG, "Ad Version: " + mContext.getResources().getString(R.string.ad_version));
        adResponse = adRespons;
    }

    /**
     * Returns the platform's ANDROID_ID, or the fixed text "Device Issue" when the resolver gives
     * null.
     */
    public static String getDeviceID(Context mContext) {
        @SuppressLint("HardwareIds") String deviceID = Settings.Secure.getString(mContext.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (deviceID != null) {
            return deviceID;
        } else {
            return "Device Issue";
        }
    }

    public static void showToast(Context context, String Msg) {
        // Toasts appear only when the server config sets is_adslog to "1". Otherwise, including
        // before any config arrives, only a fixed line is logged under TAG.
        if (getAdResponse() != null && getAdResponse().getIs_adslog() != null &&
                getAdResponse().getIs_adslog().equals("1")) {
            Toast.makeText(context, Msg, Toast.LENGTH_SHORT).show();
        } else {
            Log.e(TAG, "showToast Hidden");
        }
    }

    public static void showLog(String ParentTag, String Alert) {
        // Same gate as showToast. With is_adslog not "1" the message is dropped and the fixed line
        // "showToast Hidden" is logged under TAG in its place.
        if (getAdResponse() != null && getAdResponse().getIs_adslog() != null &&
                getAdResponse().getIs_adslog().equals("1")) {
            Log.e(ParentTag, Alert);
        } else {
            Log.e(TAG, "showToast Hidden");
        }
    }

    public static boolean isConnected(Activity mContext) {
        ConnectivityManager cm = (ConnectivityManager)
                mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        // True while the active network is connected or still connecting; false when there is no
        // active network.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    // rate this app
    public static void rateApp(Activity mContext, String pkgName) {
        // The intent is limited to the Play Store package. A device without it opens the same
        // listing in any app that views the link.
        Intent gotoGooglePlay = new Intent(Intent.ACTION_VIEW);
        gotoGooglePlay.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + pkgName));
        gotoGooglePlay.setPackage("com.android.vending");
        try {
            mContext.startActivity(gotoGooglePlay);
        } catch (ActivityNotFoundException e) {
            mContext.startActivity(gotoGooglePlay.setPackage(null));
        }
    }

    /**
     * Returns the int versionCode of this app's own package. If the package cannot be found, it
     * returns the fixed value 2.
     */
    public static int getAppVersionCode(Context mContext) {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 2;
        }
    }

    /**
     * Registers a repeating RTC_WAKEUP broadcast to MyReceiver. The first one falls at 06:30 today
     * in local time, and the interval is 1000*60*60*10 = 36,000,000 ms, which is ten hours.
     * Request code 0 and the same intent give the same PendingIntent, so a later call replaces
     * this alarm rather than adding a second one.
     */
    public static void setAlarm(Context context) {
        AlarmManager alarmManager =
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Create a new PendingIntent and add it to the AlarmManager
        Intent intent = new Intent(context, MyReceiver.class);
        PendingIntent pendingIntent;
        // FLAG_IMMUTABLE is only defined from API 23 (M), so older releases get plain flags 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Only the hour and minute are set; seconds and milliseconds keep the current time's
        // values.
        calendar.set(Calendar.HOUR_OF_DAY, 6);
        calendar.set(Calendar.MINUTE, 30);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                calendar.getTimeInMillis(),
                1000 * 60 * 60 * 10, pendingIntent);

    }

    public static void loadGoogleAppOpenAd() {
        // Builds the manager on the application object rather than on an activity.
        appOpenManager = new AppOpenManager(BaseApplication.getMyApp());
    }

    /**
     * Splash exit. The target is GetStartedActivity when get_started is "1" and HomeActivity
     * otherwise. With app_open_onstart 1, the next app-open key comes from the rotation and that
     * ad is shown, and the target opens when the ad ends or fails; without it the target starts at
     * once and the splash finishes. With no config nothing happens.
     */
    public static void openApp(Activity mContext) {
        if (getAdResponse() != null) {
            if (getAdResponse().getGet_started().equals("1")) {
                Intent intent = new Intent(mContext, GetStartedActivity.class);
                if (getAdResponse().getApp_open_onstart() == 1) {
                    String App_Open_Ad_Key = getNextAppOpenAdID(mContext);
                    showLog(TAG, "AppOpenAd: 3101");
                    // getGoogleAppOpen_Key turns a rotation key such as 'g', 'gs' or 'g1' into a
                    // unit ID. The raw key is passed on as well, so that failure handling can look
                    // up a fallback for it.
                    showSplashAppOpenAd(mContext, intent, getGoogleAppOpen_Key(mContext, App_Open_Ad_Key), App_Open_Ad_Key);
                } else {
                    mContext.startActivity(intent);
                    // Finishing the splash removes it from the back stack, so Back does not return
                    // to it.
                    mContext.finish();
                }
            } else {
                Intent intent = new Intent(mContext, HomeActivity.class);
                if (getAdResponse().getApp_open_onstart() == 1) {
                    String App_Open_Ad_Key = getNextAppOpenAdID(mContext);
                    showLog(TAG, "AppOpenAd: 3102");
                    showSplashAppOpenAd(mContext, intent, getGoogleAppOpen_Key(mContext, App_Open_Ad_Key), App_Open_Ad_Key);
                } else {
                    mContext.startActivity(intent);
                    mContext.finish();
                }
            }
        }
    }

    /**
     * Runs NotificationService once, 5000 ms from now, then re-registers the ten-hour alarm. It
     * returns early when a job with JOB_ID is already pending; isJobServiceOn also cancels pending
     * jobs with other ids that it passes before finding that one.
     */
    public static void scheduleJob5Second(Context context) {
        if (isJobServiceOn(context)) {
            showLog(TAG1, "JobService already running: ");
            return;
        }
        ComponentName componentName = new ComponentName(context, NotificationService.class);
        JobInfo.Builder builder = new JobInfo.Builder(JOB_ID, componentName);
        // Equal minimum latency and deadline fix the run at five seconds after scheduling.
        builder.setMinimumLatency(5000);
        builder.setOverrideDeadline(5000);
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Scheduling with an id that is already in use replaces that job, so at most one JOB_ID
        // job is pending.
        jobScheduler.schedule(builder.build());
        // The alarm is renewed only on this path, that is, when no JOB_ID job was pending.
        setAlarm(context);
    }

    /**
     * Picks one random '|'-separated entry of NOTI_TEXT. The resource default is kept while no
     * text is stored.
     */
    public static String getNotificationTitle(Context context) {
        // The split pattern escapes '|' because split takes a regex, and a bare '|' would match
        // between every character. Example: "Tip A|Tip B" gives two titles, each picked with
        // probability 1/2.
        String Title = context.getResources().getString(R.string.notification_default_title);
        String getNotiTitle = AdsCallMethod.readString(context, NOTI_TEXT, "");
        String[] titleList = getNotiTitle.split("\\|");
        // An empty stored text still splits into one empty element, so the length check on the
        // text, not on the array, is what keeps the default title.
        if (getNotiTitle.length() > 0 && titleList.length > 0) {
            int random = new Random().nextInt(titleList.length);
            Title = titleList[random];
        }
        return Title;
    }

    /**
     * Sets noti_done back to false on every stored slot and keeps their hours, so each slot can
     * notify once more. An empty array is left as it is; a JSON parse failure is printed and
     * nothing is written.
     */
    public static void resetAllNotificationSlot(Context context) {
        try {
            // The default "[]" turns a slot list that was never written into an empty array.
            JSONArray jsonArray = new JSONArray(readString(context, TIME_SLOT, "[]"));
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    jsonObject.put("noti_done", false);
                    jsonArray.put(i, jsonObject);
                    showLog(TAG1, "resetAllNotificationSlot: " + i + "   " + jsonObject.optBoolean("noti_done"));
                }
                // Written back only when at least one slot exists.
                writeString(context, TIME_SLOT, jsonArray.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the done flags once per calendar day. On the first call, today's date is stored and
     * no reset happens. After that, whenever the stored text differs from today's formatted date,
     * today is stored and resetAllNotificationSlot runs. The comparison is on formatted text, so
     * any difference counts, including one caused by a change of default locale.
     */
    public static void isRestAllSlot(Context context) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
        // "0" means that no date has been stored yet; writing today first makes the first call a
        // day without a reset.
        if (readString(context, RESET_DATE, "0").equals("0")) {
            writeString(context, RESET_DATE, sdf.format(Calendar.getInstance().getTime()));
        }
        String resetDate = readString(context, RESET_DATE, "0");
        if (resetDate != null) {
            if (resetDate.length() > 0) {
                String currentDate = sdf.format(Calendar.getInstance().getTime());
                if (currentDate.equals(resetDate)) {
                    showLog(TAG1, "isRestAllSlot: false");
                } else {
                    // The new date is stored before the reset, so a second call later the same day
                    // does nothing.
                    writeString(context, RESET_DATE, sdf.format(Calendar.getInstance().getTime()));
                    showLog(TAG1, "isRestAllSlot: true");
                    resetAllNotificationSlot(context);
                }
            }
        }
    }

    /**
     * Builds notification slots from NOTI_TIME, a '|'-separated list of hours. Each hour starts a
     * slot that ends at the next hour, and the last slot wraps to the first hour. Example:
     * "9|13|18" gives [9,13], [13,18] and [18,9]. Existing slots keep their noti_done value, new
     * ones start false, and slots beyond the hours are dropped. With no hours stored nothing
     * changes. Every entry must parse as a float, because a NumberFormatException is not caught
     * here.
     */
    public static void setNotificationSlot(Context context) {
        /*From time Slot to Find Valid Slot From Date*/
        try {
            // An empty NOTI_TIME skips the whole rebuild, even though splitting it would still
            // give one empty element.
            String notificationsTime = AdsCallMethod.readString(context, NOTI_TIME, "");
            String[] notificationsArray = notificationsTime.split("\\|");
            if (notificationsTime.length() > 0) {
                JSONArray jsonArray = new JSONArray(readString(context, TIME_SLOT, "[]"));
                // Slots are built in index order, so when slot i is written, slots 0 to i-1
                // already exist and a put at index i either replaces an entry or appends one.
                for (int i = 0; i < notificationsArray.length; i++) {
                    if (i + 1 < notificationsArray.length) {
                        // Hours parse as floats, so '9.5' is accepted. NOTI_TIME "9|13|18" gives
                        // slot 0 a fromhour of 9.0 and a tohour of 13.0.
                        float fromHour = Float.parseFloat(notificationsArray[i]);
                        float toHour = Float.parseFloat(notificationsArray[i + 1]);
                        // optJSONObject returns null past the end of the array, which is how a
                        // slot that is new since the last run is detected.
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        if (jsonObject != null) {
                            jsonObject.put("fromhour", fromHour);
                            jsonObject.put("tohour", toHour);
                            // noti_done is put back via optString, so from here on it is stored as
                            // the text of its old value, or "" if it was absent.
                            jsonObject.put("noti_done", jsonObject.optString("noti_done"));
                            jsonArray.put(i, jsonObject);
                        } else {
                            JSONObject json = new JSONObject();
                            json.put("fromhour", fromHour);
                            json.put("tohour", toHour);
                            json.put("noti_done", false);
                            jsonArray.put(i, json);
                        }
                    } else {
                        // Branch for the last hour. A list with the single hour '9' gives the slot
                        // [9,9].
                        float fromHour = Float.parseFloat(notificationsArray[i]);
                        float toHour = Float.parseFloat(notificationsArray[0]);
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        if (jsonObject != null) {
                            jsonObject.put("fromhour", fromHour);
                            jsonObject.put("tohour", toHour);
                            jsonObject.put("noti_done", jsonObject.optString("noti_done"));
                            jsonArray.put(i, jsonObject);
                        } else {
                            JSONObject json = new JSONObject();
                            json.put("fromhour", fromHour);
                            json.put("tohour", toHour);
                            json.put("noti_done", false);
                            jsonArray.put(i, json);
                        }
                    }
                }
                // Trims extra stored slots when fewer hours are configured now. With 3 hours and 5
                // stored slots, remove(3) runs twice and leaves 3 slots.
                while (jsonArray.length() > notificationsArray.length) {
                    jsonArray.remove(notificationsArray.length);
                }
                // The rebuilt list is saved even when no hour changed, which rewrites each
                // noti_done as text.
                writeString(context, TIME_SLOT, jsonArray.toString());
                showLog(TAG1, "showNotificationSlotFound: ");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        /*From time Slot to Find Valid Slot From Date*/
    }

    /**
     * Decides whether a notification is due now. It scans the slots in order for one whose hour
     * range holds the current hour. A matching slot not yet done is marked done and saved, the
     * result is true and the scan stops; if the screen is off at that moment, the pending counter
     * goes up by one. A matching slot already done gives true only while the screen is on and the
     * pending counter is above zero, and the scan goes on.
     */
    public static boolean showNotificationFromSlot(Context context) {
        boolean ShowNotification = false;


        try {
            int currentHours = getcurrentHour24Format();
            JSONArray jsonArray = new JSONArray(readString(context, TIME_SLOT, "[]"));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                // Both bounds are inclusive, so hour 13 matches both [9,13] and [13,18], and the
                // earlier slot wins while it is not done. A slot missing an hour gives NaN from
                // optDouble, which fails every comparison, so that slot never matches.
                if (between(currentHours, (float) jsonObject.optDouble("fromhour"), (float) jsonObject.optDouble("tohour"))) {
                    //  showNotificationNow
                    PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                    boolean isScreenOn = powerManager.isScreenOn();
                    if (!jsonObject.optBoolean("noti_done")) {
                        // The count keeps track of slots that came due while the screen was off;
                        // the branch below returns true for a done slot while this count is above
                        // zero and the screen is on.
                        int pendingCount = getPendingCount(context);
                        if (!isScreenOn) {
                            int newCount = pendingCount + 1;
                            savePendingCount(context, newCount);
                            showLog(TAG1, "add pendingCount: " + newCount);
                        }
                        // update slot as done
                        jsonObject.put("noti_done", true);
                        jsonArray.put(i, jsonObject);
                        // Saved before returning, so the same slot does not fire again until
                        // isRestAllSlot clears it on a new day.
                        writeString(context, TIME_SLOT, jsonArray.toString());
                        ShowNotification = true;
                        // break leaves any later matching slot for a later call.
                        break;
                    }
                    int pendingCount = getPendingCount(context);
                    // Nothing in this method lowers the pending counter, so this stays true for
                    // every call while it is above zero and the screen is on.
                    if (isScreenOn && pendingCount > 0) {
                        ShowNotification = true;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setShowTitle(false);


        return ShowNotification;
    }

    public static boolean between(int value, float min, float max) {
        // Inclusive at both ends: between(13, 9, 13) is true and between(14, 9, 13) is false.
        return value >= min && value <= max;
    }

    public static int getcurrentHour24Format() {
        // Gets the hour from 0 to 23 by formatting the current time with pattern HH in the default
        // time zone and parsing it back.
        SimpleDateFormat simpleDateFormatter = new SimpleDateFormat("HH");
        int Hour = Integer.parseInt(simpleDateFormatter.format(new Date()));
        showLog(TAG1, "getcurrentHour24Format: " + Hour);
        return Hour;
    }

    /**
     * Walks this app's pending jobs in order and returns true at the first one with JOB_ID. Every
     * job with another id seen before that one is cancelled, so when JOB_ID is not pending, all of
     * the app's pending jobs are cancelled and the result is false.
     */
    public static boolean isJobServiceOn(Context applicationContext) {
        JobScheduler scheduler = (JobScheduler) applicationContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);

        boolean hasBeenScheduled = false;

        for (JobInfo jobInfo : scheduler.getAllPendingJobs()) {
            if (jobInfo.getId() == JOB_ID) {
                hasBeenScheduled = true;
                break;
            } else {
                Log.e(TAG, "Job_Service_Off: " + jobInfo.getId());
                scheduler.cancel(jobInfo.getId());
            }
        }
        return hasBeenScheduled;
    }

    public static void savePendingCount(Context context, int count) {
        // Stored in its own 'counters' file, separate from the 'my_pref_av' file that readInteger
        // and writeInteger use; commit writes synchronously.
        context.getSharedPreferences("counters", Context.MODE_PRIVATE)
                .edit()
                .putInt("pendingCount", count)
                .commit();
    }

    public static int getPendingCount(Context context) {
        // Returns 0 until a count has been saved.
        return context.getSharedPreferences("counters", Context.MODE_PRIVATE)
                .getInt("pendingCount", 0);
    }

    // show rate Dialog
    public static void showRateDialog(Activity mContext) {
        // Shows the rate dialog on every show_rate-th call, as counted by
        // showPriorityBaseRateDialog, until the user taps to rate, which sets RATE_APP to 1 for
        // good. The counter is checked first, so it keeps advancing even after the user has rated.
        if (getAdResponse() != null && getAdResponse().getShow_rate() > 0) {
            if (showPriorityBaseRateDialog(mContext) && readInteger(mContext, RATE_APP, 0) == 0) {
                showRateAppDialog(mContext);
            } else {
                showLog(TAG, "showRateDialog: One Time Rate Done");
            }
        } else {
            showLog(TAG, "showRateDialog: Show_rate not Match");
        }
    }

    // show rate dialog to user and rate app
    public static void showRateAppDialog(Activity mContext) {
        // The dialog cannot be closed by Back or by a touch outside it; only the close icon or the
        // rate tap dismisses it. Closing does not set RATE_APP, so the dialog can return on a
        // later cycle.
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rate_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        LinearLayout layoutNo = dialog.findViewById(R.id.main);
        ImageView iv_close = dialog.findViewById(R.id.iv_close);

        layoutNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The app is marked as rated before the store opens, so the flag stays set
                // whatever the launch does.
                writeInteger(mContext, RATE_APP, 1);
                rateApp(mContext, mContext.getPackageName());
                dialog.dismiss();

            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Same counter scheme as getRandomNumber, applied to show_rate. With show_rate 4 it returns
     * true on calls 4, 8, 12 and so on.
     */
    public static boolean showPriorityBaseRateDialog(Activity mContext) {
        if (getAdResponse() != null && getAdResponse().getShow_rate() > 0) {
            int position = readInteger(mContext, RateAlertPosition, 0) + 1;
            showLog(TAG, "showPriorityBaseRateDialog: getShow_rate " + getAdResponse().getShow_rate() + " ->> " + position + "  RATE CLICK " + readInteger(mContext, RATE_APP, 0));
            if (position == getAdResponse().getShow_rate()) {
                writeInteger(mContext, RateAlertPosition, 0);
                return true;
            } else {
                // A counter above a lowered show_rate is stored back as 0.
                writeInteger(mContext, RateAlertPosition, position > getAdResponse().getShow_rate() ? 0 : position);
                return false;
            }
        } else {

            return false;
        }
    }

    // show custome ad dialog
    public static void showCustomAdDialog(Activity mContext) {
        // Picks one random entry from the server's Popup_Ads array and shows it as a popup. A
        // missing or empty array only logs, and an entry that is not an object shows nothing.
        if (getAdResponse() != null && getAdResponse().getPopup_Ads() != null && getAdResponse().getPopup_Ads().length() > 0) {
            JSONObject jsonObject = getRandomAdApp(getAdResponse().getPopup_Ads());
            if (jsonObject != null) {
                adsDialog(jsonObject, mContext);
            }
        } else {
            showLog(TAG, "showCustomAdDialog: No Any Trending_Apps.");
        }
    }

    /**
     * Gate for fullscreen ads. Unless the priority counter fires on this call, the intent opens at
     * once. When it fires, a missing config or an empty ads_sequence also just opens the intent,
     * is_preload_ads "1" or "2" passes it to the preload flow, and any other value loads an ad
     * behind a dialog.
     */
    public static void loadSequnceFullscreenAd(Activity mContext, Intent intent) {
        /*To Detect Show ads Priority is Add or Not*/
        if (getRandomNumber(mContext)) {
            // The preload flag and the sequence are both needed here, because both handlers below
            // read them.
            if (getAdResponse() == null || getAdResponse().getIs_preload_ads() == null
                    || getAdResponse().getAds_sequence() == null || getAdResponse().getAds_sequence().trim().length() <= 0) {
                /*No Any Data So Apps Open Normally*/
                openNextActivity(mContext, intent);
            } else if (getAdResponse().getIs_preload_ads().equals("1") || getAdResponse().getIs_preload_ads().equals("2")) {
                /*Show Pre Load Fullscreen Ads Method*/
                PreloadAdMethod.showPreloadAd(mContext, intent);
            } else {
                /*Dialog Load Basic Fullscreen Ads Method*/
                LoadDialogAd.loadDialogSequnceFullscreenAd(mContext, intent);
            }
        } else {
            // Opening through openNextActivity keeps the FINISH_SCREEN rule the same on every
            // path.
            openNextActivity(mContext, intent);
        }
        /*To Detect Show ads Priority is Add or Not*/
    }

    /**
     * Initializes Unity with the server game id and waits up to 30 s for the rewarded placement,
     * with the progress dialog showing meanwhile. If the placement becomes ready while
     * unityLoadProgress holds, the dialog and timer end and the ad shows with the reward listener;
     * if 30 s pass first, the caller hears false. Without a game id it only logs, and the listener
     * is never called.
     */
    public static void loadUnityRewardAd(Activity mContext) {
        if (getAdResponse().getUnity_game_id() == null || getAdResponse().getUnity_game_id().trim().length() <= 0) {
            showLog(TAG, "loadUnityAd: no ad id found");
        } else {
            showAdDialog(mContext);
            // Reset so that this load's ready callback may show; only this load's own timeout sets
            // it again.
            discontinueAd = false;
            // Stops any earlier timer first, so its onFinish cannot report during this load.
            cancelTimer();
            // 30000 ms in total, ticking every 1000 ms only for logging.
            countDownTimer = new CountDownTimer(30000, 1000) {
                @SuppressLint("SetTextI18n")
                public void onTick(long millisUntilFinished) {
                    showLog(TAG, "loadUnityAd onTick: " + millisUntilFinished / 1000);
                }

                public void onFinish() {
                    dismissDialog();
                    cancelTimer();
                    // Still set means the ready callback has not shown the rewarded placement, so
                    // no reward is reported. discontinueAd also stops a late ready callback from
                    // showing afterwards.
                    if (unityLoadProgress) {
                        discontinueAd = true;
                        rewardVideoListener.onRewardComplate(false);
                    }
                }
            }.start();

            showLog(TAG, "loadUnityAd:>>>>>> ");
            // Initialized in live mode, not in test mode.
            boolean testMode = false;
            UnityAds.initialize(mContext.getApplicationContext(), getAdResponse().getUnity_game_id(), testMode);
            // addUnityListener removes the previous load's listener, so only this one, holding
            // this activity, reacts to Unity events.
            addUnityListener(new IUnityAdsExtendedListener() {
                @Override
                public void onUnityAdsReady(final String placementId) {
                    showLog(TAG, "onUnityAdsReady: " + placementId);
                    // Dialog, timer and show work are moved onto the UI thread.
                    Utilities.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only the placement named by the unity_ad_placement_rewarded_video
                            // string is acted on; readiness of any other placement is ignored.
                            if (placementId.equals(mContext.getResources().getString(R.string.unity_ad_placement_rewarded_video))) {
                                if (unityLoadProgress) {
                                    cancelTimer();
                                    dismissDialog();
                                    // Cleared here, so a later ready event for the same placement
                                    // does not show it a second time.
                                    unityLoadProgress = false;
                                    if (!discontinueAd) {
                                        UnityAds.show(mContext, placementId, iUnityAdsShowListenerOnRewarded);
                                    }
                                }
                            }
                        }
                    });
                }

                @Override
                public void onUnityAdsStart(String placementId) {
                    showLog(TAG, "onUnityAdsStart: ");
                }

                @Override
                public void onUnityAdsClick(String placementId) {
                    showLog(TAG, "onUnityAdsClick: ");
                }

                @Override
                public void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState oldState, UnityAds.PlacementState newState) {
                    showLog(TAG, "onUnityAdsPlacementStateChanged: " + placementId);
                }

                @Override
                public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                    // An error only closes the dialog. The timer keeps running, and its timeout
                    // still reports false if unityLoadProgress is set.
                    showLog(TAG, "onUnityAdsError: 2222" + message);
                    dismissDialog();
                }

                @Override
                public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                }
            });
        }
    }

    public static void showNativeSequnceAd(Activity mContext, boolean isShow) {
        // Counts toward native_priority and hands over to NativeAdMethod only on the call where
        // the counter fires.
        if (getNativePriority(mContext)) {
            NativeAdMethod.showNativeSequnceAd(mContext, isShow);
        }
    }

    public static void showNativeSequnceAdCustom(LinearLayout container, Activity mContext, boolean isShow) {
        // Same native gate as showNativeSequnceAd, but the ad goes into the given container.
        if (getNativePriority(mContext)) {
            NativeAdMethod.showNativeSequnceAdCustom(container, mContext, isShow);
        }
    }

    public static void showBannerSequnceAd(Activity mContext) {
        // Counts toward banner_priority and hands over to BannerAdMethod only on the call where
        // the counter fires.
        if (getBannerPriority(mContext)) {
            BannerAdMethod.showBannerSequnceAd(mContext);
        }
    }

    //load Banner Fullscreeen Native Mix Ad and Show
    public static void showAllTypeBannerAd(Activity mContext, boolean isShow) {
        // Native takes precedence: when show_native is non-empty and not "0" the native path runs,
        // and the banner path runs only when native is off. Each branch needs a connection;
        // offline, or with both off, the method only logs. The chosen path still counts against
        // its own priority, so a given call may show nothing.
        if (isConnected(mContext) && getAdResponse() != null && getAdResponse().getShow_native() != null && getAdResponse().getShow_native().length() > 0 &&
                !getAdResponse().getShow_native().equals("0")) {
            showNativeSequnceAd(mContext, isShow);
        } else if (isConnected(mContext) && getAdResponse() != null && getAdResponse().getShow_banner() != null && getAdResponse().getShow_banner().length() > 0 &&
                !getAdResponse().getShow_banner().equals("0")) {
            showBannerSequnceAd(mContext);
        } else {
            showLog(TAG, "showAllTypeBannerAd: no any banner and native ad available from server");
        }
    }

    /**
     * Loads a Google rewarded ad behind the progress dialog and shows it as soon as it has loaded.
     * rewardVideoListener hears the outcome on dismissal: true only if the earned-reward callback
     * ran. A load failure only closes the dialog and the listener is not called; an empty code
     * only logs.
     */
    public static void loadGoogleRewardVideoAd(Activity mContext, String rewardAdCode) {
        if (rewardAdCode == null || rewardAdCode.trim().length() <= 0) {
            showLog(TAG, "loadGoogleRewardVideoAd: no ad id found");
        } else {
            // Cleared before the load, so a reward earned from an earlier ad does not count for
            // this one.
            rewardComplate = false;
            showAdDialog(mContext);
            AdRequest adRequest = new AdRequest.Builder().build();

            RewardedAd.load(mContext, rewardAdCode, adRequest, new RewardedAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    showLog(TAG, "onAdFailedToLoad: Google RewardedAd");
                    // No listener call on a load failure; the caller only sees the dialog close.
                    dismissDialog();
                }

                @Override
                public void onAdLoaded(RewardedAd rewardedAd) {
                    showLog(TAG, "onAdLoaded: Google RewardedAd");
                    // The content callback is set before show so that dismissal and show failure
                    // are both caught.
                    rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when ad is shown.
                            Log.d(TAG, "Ad was shown.");
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when ad fails to show. It ends as a dismissal with no reward.
                            Log.d(TAG, "Ad failed to show.");
                            rewardComplate = false;
                            onAdDismissedFullScreenContent();
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when ad is dismissed.
                            Log.d(TAG, "Ad was dismissed.");
                            dismissDialog();
                            if (rewardComplate) {
                                rewardVideoListener.onRewardComplate(true);
                            } else {
                                rewardVideoListener.onRewardComplate(false);
                            }
                        }
                    });
                    // The loading dialog is closed before the ad shows, so it does not sit over
                    // the ad.
                    dismissDialog();
                    rewardedAd.show(mContext, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            showLog(TAG, "onUserEarnedReward: true");
                            // Only sets the flag; the listener is told on dismissal, after the ad
                            // screen has closed.
                            rewardComplate = true;
                        }
                    });

                }
            });
        }

    }

    /**
     * Entry point for Unity rewards. If the 'rewardedVideo' placement is already ready, it shows
     * after a 3 s pause with the dialog up; otherwise it marks a load as in progress and starts
     * loadUnityRewardAd, which shows the ad once it is ready or times out after 30 s.
     */
    public static void loadUnityRewardVideoAd(Activity mContext) {
        if (UnityAds.isReady("rewardedVideo")) {
            showAdDialog(mContext);
            cancelTimer();
            // 3000 ms in total; the ad shows in onFinish, not on a tick.
            countDownTimer = new CountDownTimer(3000, 1000) {
                @SuppressLint("SetTextI18n")
                public void onTick(long millisUntilFinished) {
                    showLog(TAG, "loadUnityRewardVideoAd onTick: " + millisUntilFinished / 1000);
                }

                public void onFinish() {
                    dismissDialog();
                    cancelTimer();
                    UnityAds.show(mContext, "rewardedVideo", iUnityAdsShowListenerOnRewarded);
                }
            }.start();
        } else {
            // Must be set before loadUnityRewardAd runs, because its ready callback and its
            // timeout both test this flag.
            unityLoadProgress = true;
            loadUnityRewardAd(mContext);
        }
    }

    public static void setRewardVideoListener(RewardVideoListener mListener) {
        // Replaces the single shared listener; a reward started from any screen reports to
        // whichever listener was set last.
        rewardVideoListener = mListener;
    }

    //get JsonObject
    public static JSONObject getRandomAdApp(JSONArray mJSONArray) {
        // Returns a random element, each chosen with probability 1/length. It returns null for a
        // null or empty array, or when the chosen entry is not a JSON object. With one element the
        // bound stays 1, so index 0 is always taken.
        JSONObject jsonObject = null;
        if (mJSONArray != null) {
            if (mJSONArray.length() > 0) {
                int RandomInt = 1;
                if (mJSONArray.length() > 1) {
                    RandomInt = mJSONArray.length();
                }
                int InternalAdsPosition = new Random().nextInt(RandomInt);
                jsonObject = mJSONArray.optJSONObject(InternalAdsPosition);
            }
        }
        return jsonObject;
    }

    // show popup dialog
    public static void adsDialog(JSONObject jsonObjects, Activity mContext) {
        // Builds the house-ad popup from one Popup_Ads entry. The name and description fill the
        // text views, and a tap on the main view closes the dialog and opens the store page for
        // the entry's app_id. When is_redirect is "1" the close icon is hidden, so tapping the ad
        // is the only way out of the non-cancelable dialog.
        final Dialog dialog = new Dialog(mContext);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.ads_dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ImageView Close = dialog.findViewById(R.id.btnClose);
        ImageView AppIcon = dialog.findViewById(R.id.imgLogo);
        TextView AppName = dialog.findViewById(R.id.txtTitle);
        TextView AppDescription = dialog.findViewById(R.id.txtDescription);
        RelativeLayout Main = dialog.findViewById(R.id.mainView);
        String App_Logo = "";
        // optString gives "" rather than null for a missing key, so the empty-string checks decide
        // which image is used; app_icon is preferred over ads_image.
        if (jsonObjects != null && jsonObjects.optString("app_icon") != null && !jsonObjects.optString("app_icon").equals("")) {
            // Icon URL is the stored BASE_URL, then the half_url string, then the file name from
            // the entry, joined in that order.
            App_Logo = readString(mContext, BASE_URL, "") + (mContext.getResources().getString(R.string.half_url) + jsonObjects.optString("app_icon"));
        } else if (jsonObjects != null && jsonObjects.optString("ads_image") != null && !jsonObjects.optString("ads_image").equals("")) {
            App_Logo = readString(mContext, BASE_URL, "") + (mContext.getResources().getString(R.string.half_url) + jsonObjects.optString("ads_image"));
        }
        Glide.with(mContext).load(App_Logo).into(AppIcon);
        // jsonObjects is used here without the null guard applied above, so callers must pass an
        // object; showCustomAdDialog passes only non-null ones.
        AppName.setText(jsonObjects.optString("app_name"));
        AppDescription.setText(jsonObjects.optString("app_description"));
        if (jsonObjects.optString("is_redirect").equals("1")) {
            Close.setVisibility(View.GONE);
        } else {
            Close.setVisibility(View.VISIBLE);
        }
        Main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // app_id is passed on as a package name, so the page that opens is that app's
                // store listing.
                rateApp(mContext, jsonObjects.optString("app_id"));
            }
        });
        Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Non-cancelable update prompt. 'Update App' opens this app's store page. A Cancel button is
     * added only when there is no config or is_update is not 1, and cancelling continues into
     * openApp, the normal splash exit. With is_update 1 the update button is the only way on.
     */
    public static void showForceUpdateDialog(final Activity mContext) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle("Update App");
        alertDialog.setMessage("A new version of " + mContext.getResources().getString(R.string.app_name) + " is available. Please update to latest version");
        alertDialog.setCancelable(false);
        final String packageName = mContext.getPackageName();
        alertDialog.setPositiveButton("Update App", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                rateApp(mContext, packageName);
            }
        });
        // is_update equal to 1 makes the update mandatory by leaving out the Cancel button.
        if (getAdResponse() == null || getAdResponse().getIs_update() != 1) {
            alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    openApp(mContext);
                }
            });
        }
        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    //base url get
    public static void getBaseUrl(Context mContext, String baseUrl) {
        // Null or empty input leaves BASE_URL unchanged. Example of the selection: "xAyB" keeps
        // indexes 1 and 3 and gives "AB", which is then decoded as Base64. If the UTF-8 conversion
        // throws, an empty string is stored.
        if (baseUrl != null) {
            if (baseUrl.length() > 0) {
                // keep only the characters at odd positions, then Base64-decode them
                StringBuilder returnString = new StringBuilder();
                for (int i = 0; i < baseUrl.length(); i++) {
                    if (i % 2 != 0) {
                        returnString.append(baseUrl.charAt(i));
                    }
                }
                if (returnString.toString() != null && returnString.toString().length() > 0) {
                    String base64 = returnString.toString();
                    byte[] data = Base64.decode(base64, Base64.DEFAULT);
                    String text = "";
                    try {
                        text = new String(data, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // Overwrites any earlier value, so the latest call decides the prefix
                    // adsDialog uses.
                    writeString(mContext, BASE_URL, text);
                }
            }
        }
    }

    //Shared Preferance
    public static void writeInteger(Context mContext, final String Key, final int Value) {
        // commit writes synchronously, so the value is saved before the next line runs.
        getEditor(mContext).putInt(Key, Value).commit();
    }

    public static int readInteger(Context mContext, final String Key, final int DefaultValue) {
        return getPreferences(mContext).getInt(Key, DefaultValue);
    }

    public static void writeString(Context mContext, final String Key, final String Value) {
        getEditor(mContext).putString(Key, Value).commit();
    }

    public static String readString(Context mContext, final String Key, final String DefaultValue) {
        return getPreferences(mContext).getString(Key, DefaultValue);
    }

    public static SharedPreferences getPreferences(Context mContext) {
        // Every key in this class except the pending counter lives in the 'my_pref_av' file.
        return mContext.getSharedPreferences("my_pref_av", Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getEditor(Context mContext) {
        return getPreferences(mContext).edit();
    }

    //get position
    public static String getRewardVideoAdSequnce(Activity mContext) {
        // Round-robin over show_reward, lower-cased and split on commas; show_reward must be
        // non-null, because toLowerCase runs before the checks. The stored index names the next
        // entry; past the end it wraps to entry 0 and stores 1. Example with "g,fs,a": the calls
        // return g, fs, a, g, … while the stored index goes 1, 2, 3, 1.
        String Full = getAdResponse().getShow_reward().toLowerCase();
        if (Full != null && !Full.equals("")) {
            String[] adIdList = Full.split(",");
            if (adIdList != null && adIdList.length > 0) {
                int position = readInteger(mContext, RewardAdPosition, 0);
                // If the list has shrunk below the stored index, this fails and the next call
                // restarts at entry 0.
                if (position < adIdList.length) {
                    String ad_ID = adIdList[position];
                    showLog(TAG, "getRewardVideoAd Load: " + ad_ID);
                    writeInteger(mContext, RewardAdPosition, position + 1);
                    return ad_ID;
                } else {

                    String ad_ID = adIdList[0];
                    writeInteger(mContext, RewardAdPosition, 1);
                    showLog(TAG, "getRewardVideoAd Load: " + ad_ID);
                    return ad_ID;
                }
            }
        }
        return "";
    }

    /**
     * Same round-robin as getRewardVideoAdSequnce, over ads_sequence, with its own
     * FullscreenAdPosition index.
     */
    public static String getNextFullscreenLoadAd(Activity mContext) {
        String Full = getAdResponse().getAds_sequence().toLowerCase();
        if (Full != null && !Full.equals("")) {
            String[] adIdList = Full.split(",");
            if (adIdList != null && adIdList.length > 0) {
                int position = readInteger(mContext, FullscreenAdPosition, 0);
                if (position < adIdList.length) {
                    String ad_ID = adIdList[position];
                    showLog(TAG, "getNextFullscreenLoadAd Load: " + ad_ID);
                    writeInteger(mContext, FullscreenAdPosition, position + 1);
                    return ad_ID;
                } else {

                    String ad_ID = adIdList[0];
                    writeInteger(mContext, FullscreenAdPosition, 1);
                    showLog(TAG, "getNextFullscreenLoadAd Load: " + ad_ID);
                    return ad_ID;
                }
            }
        }
        return "";
    }

    /**
     * Round-robin over ads_sequence for preloading, with an index separate from the non-preload
     * one. It also records the index it returned, so getShowPreLoadFullscreenLoadAd can name the
     * key of the ad that was preloaded. Example with "g,f": it returns g (show 0, next 1), then f
     * (show 1, next 2), then g (show 0, next 1).
     */
    public static String getNextPreLoadFullscreenLoadAd(Activity mContext) {
        String Full = getAdResponse().getAds_sequence().toLowerCase();
        if (Full != null && !Full.equals("")) {
            String[] adIdList = Full.split(",");
            if (adIdList != null && adIdList.length > 0) {
                int position = readInteger(mContext, Pre_Load_FullscreenAdPosition, 0);
                if (position < adIdList.length) {
                    String ad_ID = adIdList[position];
                    showLog(TAG, "getNextPreLoadFullscreenLoadAd Load: " + ad_ID);
                    writeInteger(mContext, Show_Pre_Load_FullscreenAdPosition, position);
                    writeInteger(mContext, Pre_Load_FullscreenAdPosition, position + 1);
                    return ad_ID;
                } else {

                    String ad_ID = adIdList[0];
                    writeInteger(mContext, Show_Pre_Load_FullscreenAdPosition, 0);
                    writeInteger(mContext, Pre_Load_FullscreenAdPosition, 1);

                    showLog(TAG, "getNextPreLoadFullscreenLoadAd Load: " + ad_ID);
                    return ad_ID;
                }
            }
        }
        return "";
    }

    /**
     * Returns the key of the last preloaded entry without moving any index. If the list has shrunk
     * below that index, it falls back to entry 0.
     */
    public static String getShowPreLoadFullscreenLoadAd(Activity mContext) {
        String Full = getAdResponse().getAds_sequence().toLowerCase();
        if (Full != null && !Full.equals("")) {
            String[] adIdList = Full.split(",");
            if (adIdList != null && adIdList.length > 0) {
                int position = readInteger(mContext, Show_Pre_Load_FullscreenAdPosition, 0);
                if (position < adIdList.length) {
                    String ad_ID = adIdList[position];
                    showLog(TAG, "getShowPreLoadFullscreenLoadAd Load: " + ad_ID);

                    return ad_ID;
                } else {

                    String ad_ID = adIdList[0];

                    showLog(TAG, "getShowPreLoadFullscreenLoadAd Load: " + ad_ID);
                    return ad_ID;
                }
            }
        }
        return "";
    }

    public static String getNextNativeAd(Activity mContext) {
        // Same round-robin over show_native, with its own NativeAdPosition index; show_native must
        // be non-null.
        String Full = getAdResponse().getShow_native().toLowerCase();
        if (Full != null && !Full.equals("")) {
            String[] adIdList = Full.split(",");
            if (adIdList != null && adIdList.length > 0) {
                int position = readInteger(mContext, NativeAdPosition, 0);
                if (position < adIdList.length) {
                    String ad_ID = adIdList[position];
                    showLog(TAG, "getNextNativeAd Load: " + ad_ID);
                    writeInteger(mContext, NativeAdPosition, position + 1);
                    return ad_ID;
                } else {

                    String ad_ID = adIdList[0];
                    writeInteger(mContext, NativeAdPosition, 1);
                    showLog(TAG, "getNextNativeAd Load: " + ad_ID);
                    return ad_ID;
                }
            }
        }
        return "";
    }

    public static String getNextBannerAd(Activity mContext) {
        // Same round-robin over show_banner, with its own BannerAdPosition index; show_banner must
        // be non-null.
        String Full = getAdResponse().getShow_banner().toLowerCase();
        if (Full != null && !Full.equals("")) {
            String[] adIdList = Full.split(",");
            if (adIdList != null && adIdList.length > 0) {
                int position = readInteger(mContext, BannerAdPosition, 0);
                if (position < adIdList.length) {
                    String ad_ID = adIdList[position];
                    showLog(TAG, "getNextBannerAd Load: " + ad_ID);
                    writeInteger(mContext, BannerAdPosition, position + 1);
                    return ad_ID;
                } else {

                    String ad_ID = adIdList[0];
                    writeInteger(mContext, BannerAdPosition, 1);
                    showLog(TAG, "getNextBannerAd Load: " + ad_ID);
                    return ad_ID;
                }
            }
        }
        return "";
    }

    public static String getNextAppOpenAdID(Context mContext) {
        // Same round-robin over appopen_ads_sequence, with its own AppOpenAdPosition index; this
        // one accepts any Context.
        String Full = getAdResponse().getAppopen_ads_sequence().toLowerCase();
        if (Full != null && !Full.equals("")) {
            String[] adIdList = Full.split(",");
            if (adIdList != null && adIdList.length > 0) {
                int position = readInteger(mContext, AppOpenAdPosition, 0);
                if (position < adIdList.length) {
                    String ad_ID = adIdList[position];
                    showLog(TAG, "getNextAppOpenAdID Load: " + ad_ID);
                    writeInteger(mContext, AppOpenAdPosition, position + 1);
                    return ad_ID;
                } else {

                    String ad_ID = adIdList[0];
                    writeInteger(mContext, AppOpenAdPosition, 1);
                    showLog(TAG, "getNextAppOpenAdID Load: " + ad_ID);
                    return ad_ID;
                }
            }
        }
        return "";
    }

    // do getListAd type app open getWhichAdLoadKeyOnAppOpenFail || getWhichAdLoadKeyOnAppOpenFailRecheck
    public static String getWhichAdLoadKeyOnAppOpenFail(String AdID) {
        // Looks up the fallback key for a failed app-open key in is_app_open_fail, a comma list of
        // 'key-fallback' pairs. Example: "g-fs,fs-a" with AdID "fs" returns "a". An unlisted key,
        // a missing list or no config gives "". The first match wins, and only the text before the
        // first '-' and between the first and second '-' is used.
        String mAdID = "";
        AdResponse adres = AdsCallMethod.getAdResponse();
        if (adres == null) {
            return mAdID;
        }
        if (adres.getIs_app_open_fail() != null) {
            String Failer_Position = adres.getIs_app_open_fail();
            String[] FpositionList = Failer_Position.split(",");
            if (FpositionList != null) {
                for (int i = 0; i < FpositionList.length; i++) {
                    String positions = FpositionList[i];
                    if (positions != null) {
                        // Entries shorter than two characters after trimming, such as the empty
                        // one in ",,", are skipped.
                        if (positions.trim().length() > 1) {
                            String[] positionsList = positions.split("-");
                            if (positionsList != null && positionsList.length > 1) {
                                String Key = positionsList[0];
                                String Id = positionsList[1];
                                // Only AdID is trimmed, so the pairs must have no spaces before
                                // their keys to match.
                                if (Key.equals(AdID.trim())) {
                                    if (Id != null) {
                                        mAdID = Id;
                                    }
                                    return mAdID;
                                }
                            }
                        }
                    }
                }
            }
        }
        return mAdID;
    }

    /**
     * Same pair lookup as getWhichAdLoadKeyOnAppOpenFail, but over is_appopen_fail_recheck, which
     * showSplashAppOpenAdOnFail uses for a second fallback.
     */
    public static String getWhichAdLoadKeyOnAppOpenFailRecheck(String AdID) {
        String mAdID = "";
        AdResponse adres = AdsCallMethod.getAdResponse();
        if (adres == null) {
            return mAdID;
        }
        if (adres.getIs_appopen_fail_recheck() != null) {
            String FailerPosition = adres.getIs_appopen_fail_recheck();
            String[] FpositionList = FailerPosition.split(",");
            if (FpositionList != null) {
                for (int i = 0; i < FpositionList.length; i++) {
                    String positions = FpositionList[i];
                    if (positions != null) {
                        if (positions.trim().length() > 1) {
                            String[] positionsList = positions.split("-");
                            if (positionsList != null && positionsList.length > 1) {
                                String Key = positionsList[0];
                                String Id = positionsList[1];
                                if (Key.equals(AdID.trim())) {
                                    if (Id != null) {
                                        mAdID = Id;
                                    }
                                    return mAdID;
                                }
                            }
                        }
                    }
                }
            }
        }
        return mAdID;
    }

    public static String getFacebookNativeBannerAdID(Activity mContext, String getAdID) {
        // The key 'f', and any key other than 'fs', uses the bundled resource list; 'fs' uses the
        // server list. Either way one '@'-separated entry is picked at random.
        String mNativeFacebookNativeBannerAdID = "";
        if (getAdID.equals(AdType.f.name())) {
            showLog(TAG, "Ad ID Type:FacebookNativeBanner Local ID");
            mNativeFacebookNativeBannerAdID = getRnFacebookNativeBannerAdID(mContext.getResources().getString(R.string.facebook_native_banner_id), mContext);
        } else if (getAdID.equals(AdType.fs.name())) {
            showLog(TAG, "Ad ID Type:FacebookNativeBanner Server ID");
            mNativeFacebookNativeBannerAdID = getRnFacebookNativeBannerAdID(adResponse.getFacebook_native_banner(), mContext);
        } else {
            showLog(TAG, "Ad ID Type:FacebookNativeBanner Local ID");
            mNativeFacebookNativeBannerAdID = getRnFacebookNativeBannerAdID(mContext.getResources().getString(R.string.facebook_native_banner_id), mContext);
        }
        return mNativeFacebookNativeBannerAdID;
    }

    /**
     * Splits on '@' and returns one part at random, each with probability 1/n; "A@B@C" gives A, B
     * or C. Null, or text without '@', comes back unchanged. "A@" keeps a single part after split,
     * so the whole text, '@' included, is returned.
     */
    public static String getRnFacebookNativeBannerAdID(String mRandomID, Activity mActivity) {
        if (mRandomID != null) {
            String[] adIdList = mRandomID.split("@");
            if (adIdList.length > 1) {
                int RandomInt = new Random().nextInt(adIdList.length);
                mRandomID = adIdList[RandomInt];
                return mRandomID;
            }
        }
        return mRandomID;
    }

    public static String getFacebookNativeAdID(Activity mContext, String getAdID) {
        // Same choice as getFacebookNativeBannerAdID: 'fs' reads the server list, and every other
        // key reads the bundled native resource.
        String mFacebookNativeAdID = "";
        if (getAdID.equals(AdType.f.name())) {
            showLog(TAG, "Ad ID Type:FacebookNative Local ID");
            mFacebookNativeAdID = getRnFacebookNativeAdID(mContext.getResources().getString(R.string.facebook_native_id), mContext);
        } else if (getAdID.equals(AdType.fs.name())) {
            showLog(TAG, "Ad ID Type:FacebookNative Server ID");
            mFacebookNativeAdID = getRnFacebookNativeAdID(adResponse.getFacebook_native(), mContext);
        } else {
            showLog(TAG, "Ad ID Type:FacebookNative Local ID");
            mFacebookNativeAdID = getRnFacebookNativeAdID(mContext.getResources().getString(R.string.facebook_native_id), mContext);
        }
        return mFacebookNativeAdID;
    }

    /**
     * Same random '@' pick as getRnFacebookNativeBannerAdID.
     */
    public static String getRnFacebookNativeAdID(String mRandomID, Activity mActivity) {
        if (mRandomID != null) {
            String[] adIdList = mRandomID.split("@");
            if (adIdList.length > 1) {
                int RandomInt = new Random().nextInt(adIdList.length);
                mRandomID = adIdList[RandomInt];
                return mRandomID;
            }
        }
        return mRandomID;
    }

    public static String getFacebookFullscreenAdID(Activity mContext, String getAdID) {
        // 'fs' reads the server interstitial list; every other key reads the bundled interstitial
        // resource.
        String mFacebookFullScreenAdID = "";
        if (getAdID.equals(AdType.f.name())) {
            showLog(TAG, "Ad ID Type:FacebookFullscreen Local ID");
            mFacebookFullScreenAdID = getRnFacebookFullscreenID(mContext.getResources().getString(R.string.facebook_interstitial_id), mContext);
        } else if (getAdID.equals(AdType.fs.name())) {
            showLog(TAG, "Ad ID Type:FacebookFullscreen Server ID");
            mFacebookFullScreenAdID = getRnFacebookFullscreenID(adResponse.getFacebook_interstitial(), mContext);
        } else {
            showLog(TAG, "Ad ID Type:FacebookFullscreen Local ID");
            mFacebookFullScreenAdID = getRnFacebookFullscreenID(mContext.getResources().getString(R.string.facebook_interstitial_id), mContext);

        }
        return mFacebookFullScreenAdID;
    }

    /**
     * Same random '@' pick as getRnFacebookNativeBannerAdID.
     */
    public static String getRnFacebookFullscreenID(String mRandomID, Activity mActivity) {
        if (mRandomID != null) {
            String[] adIdList = mRandomID.split("@");
            if (adIdList.length > 1) {
                int RandomInt = new Random().nextInt(adIdList.length);
                mRandomID = adIdList[RandomInt];
                return mRandomID;
            }
        }
        return mRandomID;
    }

    public static String getApplovinFullscreenAdID(Activity mContext, String getAdID) {
        // 'as' reads the server interstitial list; 'a' and every other key read the bundled
        // resource.
        String mApplovinFullscreenAdID = "";
        if (getAdID.equals(AdType.a.name())) {
            showLog(TAG, "Ad ID Type:ApplovinFullscreen Local ID");
            mApplovinFullscreenAdID = getRnApplovinFullscreenID(mContext.getResources().getString(R.string.applovin_interstitial_id), mContext);
        } else if (getAdID.equals(AdType.as.name())) {
            showLog(TAG, "Ad ID Type:ApplovinFullscreen Server ID");
            mApplovinFullscreenAdID = getRnApplovinFullscreenID(adResponse.getApplovin_interstitial(), mContext);
        } else {
            showLog(TAG, "Ad ID Type:ApplovinFullscreen Local ID");
            mApplovinFullscreenAdID = getRnApplovinFullscreenID(mContext.getResources().getString(R.string.applovin_interstitial_id), mContext);

        }
        return mApplovinFullscreenAdID;
    }

    /**
     * Same random '@' pick as getRnFacebookNativeBannerAdID.
     */
    public static String getRnApplovinFullscreenID(String mRandomID, Activity mActivity) {
        if (mRandomID != null) {
            String[] adIdList = mRandomID.split("@");
            if (adIdList.length > 1) {
                int RandomInt = new Random().nextInt(adIdList.length);
                mRandomID = adIdList[RandomInt];
                return mRandomID;
            }
        }
        return mRandomID;
    }

    public static String getApplovinNativeAdID(Activity mContext, String getAdID) {
        // 'as' reads the server native list; 'a' and every other key read the bundled native
        // resource.
        String mApplovinNativeAdID = "";
        if (getAdID.equals(AdType.a.name())) {
            showLog(TAG, "Ad ID Type:FacebookNative Local ID");
            mApplovinNativeAdID = getRnApplovinNativeAdID(mContext.getResources().getString(R.string.applovin_native_id), mContext);
        } else if (getAdID.equals(AdType.as.name())) {
            showLog(TAG, "Ad ID Type:FacebookNative Server ID");
            mApplovinNativeAdID = getRnApplovinNativeAdID(adResponse.getApplovin_native(), mContext);
        } else {
            showLog(TAG, "Ad ID Type:FacebookNative Local ID");
            mApplovinNativeAdID = getRnApplovinNativeAdID(mContext.getResources().getString(R.string.applovin_native_id), mContext);

        }
        return mApplovinNativeAdID;
    }

    /**
     * Same random '@' pick as getRnFacebookNativeBannerAdID.
     */
    public static String getRnApplovinNativeAdID(String mRandomID, Activity mActivity) {
        if (mRandomID != null) {
            String[] adIdList = mRandomID.split("@");
            if (adIdList.length > 1) {
                int RandomInt = new Random().nextInt(adIdList.length);
                mRandomID = adIdList[RandomInt];
                return mRandomID;
            }
        }
        return mRandomID;
    }

    public static String getGoogleRewardAdID(Activity mContext, String getAdID) {
        // 'gs' reads the server reward list; 'g' and every other key read the bundled
        // admob_rewarded_id resource.
        String mGoogleRewardAdID = "";
        if (getAdID.equals(AdType.g.name())) {
            showLog(TAG, "Ad ID Type:GoogleReward Local ID");
            mGoogleRewardAdID = getRnGoogleRewardAdID(mContext.getResources().getString(R.string.admob_rewarded_id), mContext);
        } else if (getAdID.equals(AdType.gs.name())) {
            showLog(TAG, "Ad ID Type:GoogleReward Server ID");
            mGoogleRewardAdID = getRnGoogleRewardAdID(adResponse.getGoogle_reward(), mContext);
        } else {
            showLog(TAG, "Ad ID Type:GoogleReward Local ID");
            mGoogleRewardAdID = getRnGoogleRewardAdID(mContext.getResources().getString(R.string.admob_rewarded_id), mContext);
        }
        return mGoogleRewardAdID;
    }

    /**
     * Same random '@' pick as getRnFacebookNativeBannerAdID.
     */
    public static String getRnGoogleRewardAdID(String mRandomID, Activity mActivity) {
        if (mRandomID != null) {
            String[] adIdList = mRandomID.split("@");
            if (adIdList.length > 1) {
                int RandomInt = new Random().nextInt(adIdList.length);
                mRandomID = adIdList[RandomInt];
                return mRandomID;
            }
        }
        return mRandomID;
    }

    /**
     * Same random '@' pick, for app-open IDs and with no activity parameter.
     */
    public static String getRnGoogleAppOpenAdID(String mRandomID) {
        if (mRandomID != null) {
            String[] adIdList = mRandomID.split("@");
            if (adIdList.length > 1) {
                int RandomInt = new Random().nextInt(adIdList.length);
                mRandomID = adIdList[RandomInt];
                return mRandomID;
            }
        }
        return mRandomID;
    }

    public static void showAdDialog(final Activity mContext) {
        // At most one loading dialog at a time: the method returns while the shared one is
        // showing. Building it is posted to the UI thread, so this can be called from any thread.
        if (progressDialog != null && progressDialog.isShowing()) {
            return;

        }
        mContext.runOnUiThread(new Runnable() {
            public void run() {
                progressDialog = new Dialog(mContext);
                progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                progressDialog.setContentView(R.layout.ad_dialog);
                // Not cancelable, so only dismissDialog closes it.
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        });
    }

    public static void dismissDialog() {
        // Closes the shared dialog if it is showing; the field keeps the old dialog object.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();

        }
    }

    public static void cancelTimer() {
        // Nulling the field makes a repeat call do nothing, as happens when onFinish calls this
        // after its own timer has ended.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Registers listener in place of the one the last Unity load registered, so that an earlier
     * load's listener, and the activity it holds, no longer hears Unity's events.
     */
    public static void addUnityListener(IUnityAdsListener listener) {
        UnityAds.removeListener(unityListener);
        unityListener = listener;
        UnityAds.addListener(listener);
    }

    public interface RewardVideoListener {
        /**
         * Single callback for reward outcomes; isReward is true only for a completed Unity view or
         * a Google earned reward.
         */
        void onRewardComplate(boolean isReward);
    }

    public static boolean isReFailActive() {
        // True when interstitial_fail_recheck is anything other than "0", an empty string
        // included; false when it is null or there is no config.
        if (getAdResponse() != null && getAdResponse().getIs_interstitial_fail_recheck() != null) {
            if (!getAdResponse().getIs_interstitial_fail_recheck().equals("0")) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    // do getListAd type fullscreen getWhichAdLoadKeyOnFullscreenFail || getWhichAdLoadKeyOnFullscreenFail_Refail_Check
    public static String getWhichAdLoadKeyOnFullscreenFail(String AdID) {
        // Same pair lookup as getWhichAdLoadKeyOnAppOpenFail, over is_interstitial_fail. Example:
        // "g-fs" with AdID "g" returns "fs".
        String mAdID = "";
        AdResponse adres = AdsCallMethod.getAdResponse();
        if (adres == null) {
            return mAdID;
        }
        if (adres.getIs_interstitial_fail() != null) {
            String FailerPosition = adres.getIs_interstitial_fail();
            String[] FpositionList = FailerPosition.split(",");
            if (FpositionList != null) {
                for (int i = 0; i < FpositionList.length; i++) {
                    String positions = FpositionList[i];
                    if (positions != null) {
                        if (positions.trim().length() > 1) {
                            String[] positionsList = positions.split("-");
                            if (positionsList != null && positionsList.length > 1) {
                                String Key = positionsList[0];
                                String Id = positionsList[1];
                                if (Key.equals(AdID.trim())) {
                                    if (Id != null) {
                                        mAdID = Id;
                                    }
                                    return mAdID;
                                }
                            }
                        }
                    }
                }
            }
        }
        return mAdID;
    }

    public static String getWhichAdLoadKeyOnFullscreenFail_Refail_Check(String AdID) {
        // Same pair lookup, over is_interstitial_fail_recheck, for a second fullscreen fallback.
        String mAdID = "";
        AdResponse adres = AdsCallMethod.getAdResponse();
        if (adres == null) {
            return mAdID;
        }
        if (adres.getIs_interstitial_fail_recheck() != null) {
            String FailerPosition = adres.getIs_interstitial_fail_recheck();
            String[] FpositionList = FailerPosition.split(",");
            if (FpositionList != null) {
                for (int i = 0; i < FpositionList.length; i++) {
                    String positions = FpositionList[i];
                    if (positions != null) {
                        if (positions.trim().length() > 1) {
                            String[] positionsList = positions.split("-");
                            if (positionsList != null && positionsList.length > 1) {
                                String Key = positionsList[0];
                                String Id = positionsList[1];
                                if (Key.equals(AdID.trim())) {
                                    if (Id != null) {
                                        mAdID = Id;
                                    }
                                    return mAdID;
                                }
                            }
                        }
                    }
                }
            }
        }
        return mAdID;
    }

    public static String getWhichAdLoadKeyOnNativeFail(String AdID) {
        // Same pair lookup, over is_native_fail.
        String mAdID = "";
        AdResponse adres = AdsCallMethod.getAdResponse();
        if (adres == null) {
            return mAdID;
        }
        if (adres.getIs_native_fail() != null) {
            String FailerPosition = adres.getIs_native_fail();
            String[] FpositionList = FailerPosition.split(",");
            if (FpositionList != null) {
                for (int i = 0; i < FpositionList.length; i++) {
                    String positions = FpositionList[i];
                    if (positions != null) {
                        if (positions.trim().length() > 1) {
                            String[] positionsList = positions.split("-");
                            if (positionsList != null && positionsList.length > 1) {
                                String Key = positionsList[0];
                                String Id = positionsList[1];
                                if (Key.equals(AdID.trim())) {
                                    if (Id != null) {
                                        mAdID = Id;
                                    }
                                    return mAdID;
                                }
                            }
                        }
                    }
                }
            }
        }
        return mAdID;
    }

    public static String getWhichAdLoadKeyOnBannerFail(String AdID) {
        // Same pair lookup, over is_banner_fail.
        String mAdID = "";
        AdResponse adres = AdsCallMethod.getAdResponse();
        if (adres == null) {
            return mAdID;
        }
        if (adres.getIs_banner_fail() != null) {
            String FailerPosition = adres.getIs_banner_fail();
            String[] FpositionList = FailerPosition.split(",");
            if (FpositionList != null) {
                for (int i = 0; i < FpositionList.length; i++) {
                    String positions = FpositionList[i];
                    if (positions != null) {
                        if (positions.trim().length() > 1) {
                            String[] positionsList = positions.split("-");
                            if (positionsList != null && positionsList.length > 1) {
                                String Key = positionsList[0];
                                String Id = positionsList[1];
                                if (Key.equals(AdID.trim())) {
                                    if (Id != null) {
                                        mAdID = Id;
                                    }
                                    return mAdID;
                                }
                            }
                        }
                    }
                }
            }
        }
        return mAdID;
    }

    public static boolean getNativePriority(Activity activity) {
        /*let's add ads count to system memory*/

        if (getAdResponse() != null && getAdResponse().getNative_priority() > 0) {

            // Same counter scheme as getRandomNumber, applied to native_priority. With
            // native_priority 2 it returns true on every second call.
            int position = readInteger(activity, NativeAdPriority, 0) + 1;
            showLog(TAG, "getNativePriority: " + position);
            if (position == getAdResponse().getNative_priority()) {
                writeInteger(activity, NativeAdPriority, 0);
                return true;
            } else {
                writeInteger(activity, NativeAdPriority, position > getAdResponse().getNative_priority() ? 0 : position);
                return false;
            }
        } else {
            return false;
        }
    }

    public static boolean getBannerPriority(Activity activity) {
        /*let's add ads count to system memory*/

        if (getAdResponse() != null && getAdResponse().getBanner_priority() > 0) {

            // Same counter scheme, applied to banner_priority; a counter above a lowered priority
            // is stored back as 0.
            int position = readInteger(activity, BannerAdPriority, 0) + 1;
            showLog(TAG, "getBannerPriority: " + position);
            if (position == getAdResponse().getBanner_priority()) {
                writeInteger(activity, BannerAdPriority, 0);
                return true;
            } else {
                writeInteger(activity, BannerAdPriority, position > getAdResponse().getBanner_priority() ? 0 : position);
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Loads one portrait Google app-open ad and shows it at once. When it is dismissed or fails to
     * show, the target intent opens after 500 ms. An empty unit ID or a load failure goes to
     * showSplashAppOpenAdOnFail with the rotation key, which may try a fallback key.
     */
    public static void showSplashAppOpenAd(final Activity mContext, final Intent intent, String AD_ID, String Key) {
        if (AD_ID == null || AD_ID.trim().length() <= 0) {
            showLog(TAG, "AppOpenAd: 3103");
            showSplashAppOpenAdOnFail(mContext, intent, Key);
        } else {
            // Load an ad.
            AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd openAd) {
                    showLog(TAG, "AppOpenAd: Loaded ad " + "app_open_onstart");
                    openAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdShowedFullScreenContent() {
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError error) {
                            showLog(TAG, "AppOpenAd: Fail 1 " + "app_open_onstart");
                            openApp(mContext, intent);

                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            showLog(TAG, "AppOpenAd: close ad " + "app_open_onstart");
                            openApp(mContext, intent);

                        }
                    });
                    // Shown straight from the load callback, so the splash stays up until the ad
                    // closes or fails to show.
                    openAd.show(mContext);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    showLog(TAG, "AppOpenAd: Fail 2 " + "app_open_onstart");
                    showSplashAppOpenAdOnFail(mContext, intent, Key);
                }
            };
            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(
                    mContext, AD_ID, request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);

        }
    }

    /**
     * Allows at most two fallback loads for one AdResponse, tracked by two flags stored on it. The
     * first failure sets app_open_on_failed and tries is_app_open_fail's fallback for Key, if one
     * exists. A later failure, while the recheck list is set and not "0" and no second try has
     * been made, tries the is_appopen_fail_recheck fallback and sets the second-time flag.
     * Example: 'g' fails and "g-gs" loads 'gs'; if that fails and the recheck list has "gs-g1",
     * 'g1' is tried; a third failure opens the app.
     */
    public static void showSplashAppOpenAdOnFail(Activity mContext, Intent intent, String Key) {
        if (adResponse.isApp_open_on_failed()) {
            if (adResponse.getIs_appopen_fail_recheck() != null && adResponse.getIs_appopen_fail_recheck().trim().length() > 0 && !adResponse.getIs_appopen_fail_recheck().equals("0") && !adResponse.isApp_open_fail_splash_second_time()) {
                String nextKey = getWhichAdLoadKeyOnAppOpenFailRecheck(Key);
                if (nextKey == null || nextKey.trim().length() <= 0) {
                    // With no recheck fallback for this key, the flag stays false and the target
                    // opens.
                    adResponse.setApp_open_fail_splash_second_time(false);
                    showLog(TAG, "AppOpenAd: 3109");
                    openApp(mContext, intent);
                } else {
                    // Set before the retry, so a failure of the retry takes the branch that opens
                    // the target.
                    adResponse.setApp_open_fail_splash_second_time(true);
                    showLog(TAG, "AppOpenAd: 3108");
                    showSplashAppOpenAd(mContext, intent, getGoogleAppOpen_Key(mContext, nextKey), nextKey);
                }
            } else {
                showLog(TAG, "AppOpenAd: 3110");
                openApp(mContext, intent);
            }
        } else {
            // Marks that the first failure has happened, so every later failure goes through the
            // recheck branch above.
            adResponse.setApp_open_on_failed(true);
            adResponse.setApp_open_fail_splash_second_time(false);
            if (getAdResponse() == null || getAdResponse().getIs_app_open_fail().trim().length() <= 0 || getAdResponse().getIs_app_open_fail().equals("0")) {
                showLog(TAG, "AppOpenAd: 3104");
                openApp(mContext, intent);
            } else {
                showLog(TAG, "AppOpenAd: 3105");
                String nextKey = getWhichAdLoadKeyOnAppOpenFail(Key);
                if (nextKey == null || nextKey.trim().length() <= 0) {
                    showLog(TAG, "AppOpenAd: 3106");
                    openApp(mContext, intent);
                } else {
                    showLog(TAG, "AppOpenAd: 3107");
                    showSplashAppOpenAd(mContext, intent, getGoogleAppOpen_Key(mContext, nextKey), nextKey);
                }
            }
        }

    }

    public static void openApp(Activity mContext, Intent intent) {
        // The start and the finish are posted to the main looper with a 500 ms delay, so ad
        // callbacks on any thread can call this.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                mContext.startActivity(intent);
                mContext.finish();
            }
        }, 500);
    }

    public static void openNextActivity(Activity mContext, Intent intent) {
        // A null intent does nothing. The current activity finishes only when the intent carries
        // FINISH_SCREEN set to true.
        if (intent != null) {
            mContext.startActivity(intent);
            if (intent.getBooleanExtra(FINISH_SCREEN, false)) {
                mContext.finish();
            }
        }
    }

    /**
     * Turns a Google rotation key into an interstitial unit ID. 'g' reads the bundled
     * admob_interstitial_id, and any other key containing 'g' reads the server list. With a single
     * '@' entry, that entry is returned for any such key; with several, 'g' and 'gs' take entry 0
     * and 'g<i>' or 'gs<i>' take entry i. Example: server "A@B@C" with key "gs2" gives C, while
     * "gs5" matches nothing and gives "". Keys without 'g' give "".
     */
    public static String getInterstial_Key(Activity mContext, String Key) {
        String IDS = "";
        if (Key.contains(AdType.gs.name()) || Key.contains(AdType.g.name())) {
            if (Key.equals("g")) {
                IDS = mContext.getResources().getString(R.string.admob_interstitial_id);
            } else if (adResponse == null || adResponse.getGoogle_interstitial() == null || adResponse.getGoogle_interstitial().length() <= 0) {
                IDS = "";
            } else {
                IDS = adResponse.getGoogle_interstitial();
            }
            if (IDS != null && IDS.length() > 0) {
                String[] IDSArray = IDS.split("@");
                if (IDSArray == null || IDSArray.length <= 1) {
                    // Text made only of '@', such as "@@", splits to length 0 and gives "".
                    if (IDSArray == null || IDSArray.length <= 0) {
                        return "";
                    } else {
                        if (Key.equals("g")) {
                            AdsCallMethod.showToast(mContext, "g");
                        } else {
                            AdsCallMethod.showToast(mContext, "gs");
                        }
                        // A single-entry list ignores the index in the key, so "gs3" also returns
                        // this one entry.
                        return IDSArray[0];
                    }
                } else {
                    for (int i = 0; i < IDSArray.length; i++) {
                        // 'g' matches at i = 0 and so always takes the first entry; 'g<i>' waits
                        // for its own index.
                        if (Key.equals("g") || Key.equals("g" + i)) {
                            if (Key.equals("g")) {
                                AdsCallMethod.showToast(mContext, "g");
                                return IDSArray[i];
                            } else if (Key.equals("g" + i)) {
                                AdsCallMethod.showToast(mContext, "g" + i);
                                return IDSArray[i];
                            }
                        } else if (Key.equals("gs")) {
                            AdsCallMethod.showToast(mContext, "gs");
                            return IDSArray[i];
                        } else if (Key.equals("gs" + i)) {
                            AdsCallMethod.showToast(mContext, "gs" + i);
                            return IDSArray[i];
                        }

                    }
                }
            } else {
                return "";
            }
        }
        return "";
    }

    /**
     * Same key scheme as getInterstial_Key, with admob_native_id as the bundled list and
     * google_native as the server list.
     */
    public static String getGoogleNative_Key(Activity mContext, String Key) {
        String IDS = "";
        if (Key.contains(AdType.gs.name()) || Key.contains(AdType.g.name())) {
            if (Key.equals("g")) {
                IDS = mContext.getResources().getString(R.string.admob_native_id);
            } else if (adResponse == null || adResponse.getGoogle_native() == null || adResponse.getGoogle_native().length() <= 0) {
                IDS = "";
            } else {
                IDS = adResponse.getGoogle_native();
            }
            if (IDS != null && IDS.length() > 0) {
                String[] IDSArray = IDS.split("@");
                if (IDSArray == null || IDSArray.length <= 1) {
                    if (IDSArray == null || IDSArray.length <= 0) {
                        return "";
                    } else {
                        if (Key.equals("g")) {
                            AdsCallMethod.showToast(mContext, "g");
                        } else {
                            AdsCallMethod.showToast(mContext, "gs");
                        }
                        return IDSArray[0];
                    }
                } else {
                    for (int i = 0; i < IDSArray.length; i++) {
                        if (Key.equals("g") || Key.equals("g" + i)) {
                            if (Key.equals("g")) {
                                AdsCallMethod.showToast(mContext, "g");
                                return IDSArray[i];
                            } else if (Key.equals("g" + i)) {
                                AdsCallMethod.showToast(mContext, "g" + i);
                                return IDSArray[i];
                            }
                        } else if (Key.equals("gs")) {
                            AdsCallMethod.showToast(mContext, "gs");
                            return IDSArray[i];
                        } else if (Key.equals("gs" + i)) {
                            AdsCallMethod.showToast(mContext, "gs" + i);
                            return IDSArray[i];
                        }

                    }
                }
            } else {
                return "";
            }
        }
        return "";
    }

    /**
     * Same key scheme as getInterstial_Key, with admob_banner_id as the bundled list and
     * google_banner as the server list.
     */
    public static String getGoogleBanner_Key(Activity mContext, String Key) {
        String IDS = "";
        if (Key.contains(AdType.gs.name()) || Key.contains(AdType.g.name())) {
            if (Key.equals("g")) {
                IDS = mContext.getResources().getString(R.string.admob_banner_id);
            } else if (adResponse == null || adResponse.getGoogle_banner() == null || adResponse.getGoogle_banner().length() <= 0) {
                IDS = "";
            } else {
                IDS = adResponse.getGoogle_banner();
            }
            if (IDS != null && IDS.length() > 0) {
                String[] IDSArray = IDS.split("@");
                if (IDSArray == null || IDSArray.length <= 1) {
                    if (IDSArray == null || IDSArray.length <= 0) {
                        return "";
                    } else {
                        if (Key.equals("g")) {
                            AdsCallMethod.showToast(mContext, "g");
                        } else {
                            AdsCallMethod.showToast(mContext, "gs");
                        }
                        return IDSArray[0];
                    }
                } else {
                    for (int i = 0; i < IDSArray.length; i++) {
                        if (Key.equals("g") || Key.equals("g" + i)) {
                            if (Key.equals("g")) {
                                AdsCallMethod.showToast(mContext, "g");
                                return IDSArray[i];
                            } else if (Key.equals("g" + i)) {
                                AdsCallMethod.showToast(mContext, "g" + i);
                                return IDSArray[i];
                            }
                        } else if (Key.equals("gs")) {
                            AdsCallMethod.showToast(mContext, "gs");
                            return IDSArray[i];
                        } else if (Key.equals("gs" + i)) {
                            AdsCallMethod.showToast(mContext, "gs" + i);
                            return IDSArray[i];
                        }

                    }
                }
            } else {
                return "";
            }
        }
        return "";
    }

    /**
     * Same key scheme as getInterstial_Key, with admob_app_open_id and google_app_open, taking any
     * Context; this one is called by the splash flow.
     */
    public static String getGoogleAppOpen_Key(Context mContext, String Key) {
        String IDS = "";
        if (Key.contains(AdType.gs.name()) || Key.contains(AdType.g.name())) {
            if (Key.equals("g")) {
                IDS = mContext.getResources().getString(R.string.admob_app_open_id);
            } else if (adResponse == null || adResponse.getGoogle_app_open() == null || adResponse.getGoogle_app_open().length() <= 0) {
                IDS = "";
            } else {
                IDS = adResponse.getGoogle_app_open();
            }
            if (IDS != null && IDS.length() > 0) {
                String[] IDSArray = IDS.split("@");
                if (IDSArray == null || IDSArray.length <= 1) {
                    if (IDSArray == null || IDSArray.length <= 0) {
                        return "";
                    } else {
                        if (Key.equals("g")) {
                            AdsCallMethod.showToast(mContext, "g");
                        } else {
                            AdsCallMethod.showToast(mContext, "gs");
                        }
                        return IDSArray[0];
                    }
                } else {
                    for (int i = 0; i < IDSArray.length; i++) {
                        if (Key.equals("g") || Key.equals("g" + i)) {
                            if (Key.equals("g")) {
                                AdsCallMethod.showToast(mContext, "g");
                                return IDSArray[i];
                            } else if (Key.equals("g" + i)) {
                                AdsCallMethod.showToast(mContext, "g" + i);
                                return IDSArray[i];
                            }
                        } else if (Key.equals("gs")) {
                            AdsCallMethod.showToast(mContext, "gs");
                            return IDSArray[i];
                        } else if (Key.equals("gs" + i)) {
                            AdsCallMethod.showToast(mContext, "gs" + i);
                            return IDSArray[i];
                        }

                    }
                }
            } else {
                return "";
            }
        }
        return "";
    }

}

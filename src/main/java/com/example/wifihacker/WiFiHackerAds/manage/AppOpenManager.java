/*
 * Keeps one app-open ad loaded for the whole process and shows it each time the app returns to the
 * foreground. The constructor registers the instance in two ways. As an activity-lifecycle
 * callback it tracks the current activity. As a process lifecycle observer its ON_START calls
 * showAdIfAvailable. The constructor then starts the first load. fetchAd stores a loaded ad in the
 * static appOpenAd slot; on failure it walks a fallback chain driven by flags on the shared
 * AdsCallMethod.adResponse. After an ad is dismissed the slot is cleared and the next ID is
 * fetched, so loading and showing alternate.
 */
package com.example.wifihacker.WiFiHackerAds.manage;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.example.wifihacker.Activity.BaseApplication;
import com.example.wifihacker.Activity.SplashActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private static final String TAG = "AppOpenManager";
    protected BaseApplication myApp;

    /**
     * Static, so every instance and the dismiss callback share one loaded ad; null means nothing
     * is ready to show.
     */
    public static AppOpenAd appOpenAd = null;

    protected AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Set from activity start and resume callbacks and cleared on destroy; showAdIfAvailable shows
     * the ad on this activity.
     */
    private Activity currentActivity;

    public static boolean isShowingAd = false;

    /**
     * Guards fetchAd so that a call from onStart or from the dismiss callback does not start a
     * second load while one is in flight.
     */
    public static boolean isLoadingAd = false;

    /**
     * Registration happens before the first fetch, so the current activity is tracked by the time
     * the ad can be shown.
     */
    public AppOpenManager(BaseApplication myApp) {
        this.myApp = myApp;
        this.myApp.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        AdsCallMethod.showLog(TAG, "0 fetchAd: AppOpenManager: 3410");
        // A slot name is chosen first and then mapped to the real unit key; fetchAd receives both
        // so that the failure path can pick the fallback slot from the name.
        String nextAppOpenAdID = AdsCallMethod.getNextAppOpenAdID(BaseApplication.getMyApp());
        String googleAppOpen_Key = AdsCallMethod.getGoogleAppOpen_Key(BaseApplication.getMyApp(), nextAppOpenAdID);
        fetchAd(googleAppOpen_Key,nextAppOpenAdID);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
    }

    /**
     * Loads only when adResponse exists, the ID is non-blank and app_open is exactly "1". It
     * returns at once if an ad is already held or a load is running.
     */
    public void fetchAd(String AppOpenId, String fetchAdType) {
        AdsCallMethod.showLog(TAG, "fetchAd: >>>>>>>>>>>>>");
        if (AdsCallMethod.getAdResponse() != null) {
            if (AppOpenId != null && AppOpenId.trim().length() > 0) {
                if (AdsCallMethod.getAdResponse().getApp_open() != null && AdsCallMethod.getAdResponse().getApp_open().equals("1"))
                {
                    if (isAdAvailable()) {
                        return;
                    }
                    if (isLoadingAd) {
                        return;
                    }

                    isLoadingAd = true;

                    AdsCallMethod.showLog(TAG, "1 fetchAd:ID  " + AppOpenId);
                    // Marks a load in flight for showAdIfAvailable, which skips starting its own
                    // fetch while this is true.
                    AdsCallMethod.adResponse.setApp_open_bg_running(true);

                    loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            AdsCallMethod.showLog(TAG, "2 fetchAd: App Open Loaded ad");
                            appOpenAd = ad;
                            isLoadingAd = false;
                            AdsCallMethod.adResponse.setApp_open_bg_running(false);
                            appOpenAd = ad;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            AdsCallMethod.showLog(TAG, "3 fetchAd: Google AppOpenAd onAdFailedToLoad:   " + loadAdError.getMessage());
                            isLoadingAd = false;
                            // Failure chain, traced. First failure with single_request false goes
                            // to the else branch: single_request becomes true, second_time becomes
                            // false, and the "fail" slot is fetched. If that fails, this branch
                            // runs; with recheck configured and second_time false, second_time
                            // becomes true and the recheck slot is fetched. A third failure lands
                            // in the inner else and clears single_request, so a chain makes at
                            // most three loads.
                            if (AdsCallMethod.adResponse.isApp_open_single_request()) {
                                AdsCallMethod.adResponse.setApp_open_bg_running(false);
                                if (AdsCallMethod.adResponse.getIs_appopen_fail_recheck() != null && AdsCallMethod.adResponse.getIs_appopen_fail_recheck().trim().length() > 0 && !AdsCallMethod.adResponse.getIs_appopen_fail_recheck().equals("0")) {
                                    if (!AdsCallMethod.adResponse.isApp_open_fail_main_second_time()) {
                                        String whichAdLoadKeyOnAppOpenFailRecheck = AdsCallMethod.getWhichAdLoadKeyOnAppOpenFailRecheck(fetchAdType);
                                        String googleAppOpenAdKey = AdsCallMethod.getGoogleAppOpen_Key(BaseApplication.getMyApp(), whichAdLoadKeyOnAppOpenFailRecheck);
                                        Log.e(TAG, "5 fetchAd: onAdFailedToLoad: " + fetchAdType);
                                        AdsCallMethod.adResponse.setApp_open_fail_main_second_time(true);
                                        fetchAd(googleAppOpenAdKey, whichAdLoadKeyOnAppOpenFailRecheck);
                                    } else {
                                        Log.e(TAG, "6 fetchAd: 3 time done: " + fetchAdType);
                                        AdsCallMethod.adResponse.setApp_open_single_request(false);
                                    }
                                } else {
                                    Log.e(TAG, "6 fetchAd: 3 time done: " + fetchAdType);
                                    AdsCallMethod.adResponse.setApp_open_single_request(false);
                                }
                            } else {

                                // Starts a fallback chain. The failed load is no longer in
                                // flight, and clearing second_time lets this chain use its one
                                // recheck.
                                AdsCallMethod.adResponse.setApp_open_bg_running(false);
                                AdsCallMethod.adResponse.setApp_open_single_request(true);
                                AdsCallMethod.adResponse.setApp_open_fail_main_second_time(false);
                                if (AdsCallMethod.getAdResponse() != null &&
                                        AdsCallMethod.getAdResponse().getIs_app_open_fail().trim().length() > 0 &&
                                        !AdsCallMethod.getAdResponse().getIs_app_open_fail().equals("0")) {
                                    Log.e(TAG, "4 fetchAd: onAdFailedToLoad: " + fetchAdType);
                                    String whichAdLoadKeyOnAppOpenFail = AdsCallMethod.getWhichAdLoadKeyOnAppOpenFail(fetchAdType);
                                    String googleAppOpenAdKey = AdsCallMethod.getGoogleAppOpen_Key(BaseApplication.getMyApp(), whichAdLoadKeyOnAppOpenFail);
                                    fetchAd(googleAppOpenAdKey, whichAdLoadKeyOnAppOpenFail);
                                }
                            }
                        }
                    };
                    AdRequest request = getAdRequest();
                    // Loads with the application context and portrait orientation; the result
                    // arrives asynchronously in loadCallback.
                    AppOpenAd.load(
                            myApp, AppOpenId, request,
                            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
                } else {
                    // The server config has app_open switched off, so no load is attempted.
                    Log.e(TAG, "6 fetchAd: Google App Open No show Server side change Recive");
                }
            } else {
                Log.e(TAG, "7 fetchAd: App Open ad id not found");
            }
        } else {
            Log.e(TAG, "7 fetchAd: App Open ad id not found");
        }
    }

    private AdRequest getAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        return builder.build();
    }

    /**
     * An ad counts as ready as soon as one is held; the slot is cleared only by the dismiss and
     * show-failure callbacks.
     */
    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    public void showAdIfAvailable() {
        // The splash screen never shows this ad, and nothing is shown before any activity has
        // started.
        if (currentActivity == null || currentActivity.getComponentName().getClassName().equals(SplashActivity.class.getName())) {
            return;
        }

        if (isShowingAd) {
            Log.e(TAG, "8 fetchAd: App open ad is already showing.");
            return;
        }

        if (!isAdAvailable()) {
            // No ad ready: start a new load unless one is already running
            if (!AdsCallMethod.adResponse.isApp_open_bg_running()) {
                Log.e(TAG, "9 fetchAd:");
                // Resets single_request so that a failure of this new load starts a fresh fallback
                // chain.
                AdsCallMethod.adResponse.setApp_open_single_request(false);
                String nextAppOpenAdID = AdsCallMethod.getNextAppOpenAdID(BaseApplication.getMyApp());
                String googleAppOpen_key = AdsCallMethod.getGoogleAppOpen_Key(BaseApplication.getMyApp(), nextAppOpenAdID);
                fetchAd(googleAppOpen_key,nextAppOpenAdID);
            }
            return;
        }

        isShowingAd = true;
        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {

                        // The slot must be cleared before the fetch below, or fetchAd would return
                        // early because an ad still looks available.
                        appOpenAd = null;
                        isShowingAd = false;
                        // Resets the chain flags so the next load begins as a main request with no
                        // running load recorded.
                        AdsCallMethod.adResponse.setApp_open_bg_running(false);

                        AdsCallMethod.adResponse.setApp_open_single_request(false);
                        Log.e(TAG, "10 fetchAd: onAdDismissed App Open");
                        String nextAppOpenAdID = AdsCallMethod.getNextAppOpenAdID(BaseApplication.getMyApp());
                        String googleAppOpen_Key_OnDismiss = AdsCallMethod.getGoogleAppOpen_Key(BaseApplication.getMyApp(), nextAppOpenAdID);
                        fetchAd(googleAppOpen_Key_OnDismiss,nextAppOpenAdID);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // No refetch here; the next foreground start finds no ad and starts a load
                        // through showAdIfAvailable.
                        appOpenAd = null;
                        isShowingAd = false;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                };
        appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        isShowingAd = true;
        appOpenAd.show(currentActivity);
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Any destroyed activity clears the reference, even one that was not current, so showing
        // is skipped until another activity starts or resumes.
        currentActivity = null;
    }


}

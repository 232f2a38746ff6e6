/*
 * Picks a fallback fullscreen ad after an earlier ad has failed, loads it from one of the ad
 * networks and opens the next screen with the given intent. That happens once the ad is closed,
 * skipped, fails or times out. showOnFailAd asks AdsCallMethod for the fallback key, then hands
 * off to the Google, Facebook, AppLovin or Unity loader. Each loader keeps its timer in the shared
 * AdsCallMethod.countDownTimer and resets the shared AdsCallMethod.discontinueAd flag; the flag
 * keeps an ad that arrives late from showing after the next screen has opened. The Unity show
 * listener reads the activity and intent that showOnFailAd stores in static fields, so
 * showOnFailAd must run before that listener fires.
 */
package com.example.wifihacker.WiFiHackerAds.manage.loaddialog;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.example.wifihacker.R;
import com.example.wifihacker.WiFiHackerAds.manage.AdType;
import com.example.wifihacker.WiFiHackerAds.manage.AdsCallMethod;
import com.example.wifihacker.WiFiHackerAds.manage.refail.ReFailAdFailMethod;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;
import com.unity3d.services.core.misc.Utilities;

/**
 * Has only static members and static state, so every caller shares the same stored activity,
 * intent and listener.
 */
public class AdFailMethod {

    /**
     * Log tag used by every log call in this class.
     */
    private static final String TAG = "LoadDialogAd";
    /**
     * Last activity passed to showOnFailAd. The shared Unity show listener is a single static
     * object and cannot capture a per-call activity, so it opens the next screen from this one;
     * each call overwrites it.
     */
    public static Activity activityAdFailMethod;
    /**
     * Intent stored with activityAdFailMethod by the same call and read by the same Unity show
     * listener.
     */
    public static Intent intentAdFailMethod;

    /**
     * Dispatches to the loader that matches the key AdsCallMethod returns for adName. A null key,
     * or one that matches no branch, closes the dialog, cancels the timer and opens the next
     * screen at once.
     */
    public static void showOnFailAd(Activity activity, Intent intent, String adName) {

        // Stored before any branch runs, so a Unity ad shown from any path below knows where to go
        // when it ends.
        activityAdFailMethod = activity;
        intentAdFailMethod = intent;

        String loadKey = AdsCallMethod.getWhichAdLoadKeyOnFullscreenFail(adName);
        Log.e(TAG, "showOnFailAd Fail AD: " + adName + "  Load New Ad: " + loadKey);
        AdsCallMethod.showToast(activity, "showOnFailAd Fail AD: " + adName + "  Load New Ad: " + loadKey);
        if (loadKey != null) {
            // The first two branches test with contains, so any key with that name inside it
            // matches; every later branch needs an exact match. Both of the first two call
            // loadGoogleOnFail with the same arguments, so for a key such as "gs", which also
            // contains "g", the order of the two tests does not change the result.
            if (loadKey.contains(AdType.gs.name())) {

                loadGoogleOnFail(
                        activity,
                        intent,
                        AdsCallMethod.getInterstial_Key(activity, loadKey),
                        loadKey
                );

            } else if (loadKey.contains(AdType.g.name())) {

                loadGoogleOnFail(
                        activity,
                        intent,
                        AdsCallMethod.getInterstial_Key(activity, loadKey),
                        loadKey);

            } else if (loadKey.equals(AdType.f.name())) {
                loadFacebookOnFail(
                        activity,
                        intent,
                        AdsCallMethod.getFacebookFullscreenAdID(activity, AdType.f.name()),
                        loadKey
                );

            } else if (loadKey.equals(AdType.fs.name())) {
                loadFacebookOnFail(
                        activity,
                        intent,
                        AdsCallMethod.getFacebookFullscreenAdID(activity, AdType.fs.name()),
                        loadKey
                );

            } else if (loadKey.equals(AdType.a.name())) {

                // AppLovin ids are looked up by the enum name, which on this branch equals
                // loadKey.
                loadAppLovinOnFail(
                        activity,
                        intent,
                        AdsCallMethod.getApplovinFullscreenAdID(activity, AdType.a.name()),
                        loadKey
                );

            } else if (loadKey.equals(AdType.as.name())) {

                loadAppLovinOnFail(
                        activity,
                        intent,
                        AdsCallMethod.getApplovinFullscreenAdID(activity, AdType.as.name()),
                        loadKey
                );

            } else if (loadKey.equals(AdType.u.name())) {

                // Unity needs a non-blank game id from the ad response. Without one, the next
                // screen opens with no ad attempt.
                if (AdsCallMethod.getAdResponse().getUnity_game_id() != null && AdsCallMethod.getAdResponse().getUnity_game_id().trim().length() > 0) {

                    // If the "video" placement is already loaded, it is shown after a 3000 ms
                    // timer with 1000 ms ticks; each tick logs the whole seconds left. Otherwise
                    // the ad is loaded first through loadUnityAd.
                    if (UnityAds.isReady("video")) {

                        AdsCallMethod.showLog(TAG, "showOnGoogleFailAd: Unity");

                        // Called before the field is overwritten, because once it is replaced the
                        // earlier timer can no longer be reached through it.
                        AdsCallMethod.cancelTimer();
                        AdsCallMethod.countDownTimer = new CountDownTimer(3000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                AdsCallMethod.showLog(TAG, "Unity InterstitialAd onTick: " + (millisUntilFinished / 1000));
                            }

                            @Override
                            public void onFinish() {
                                AdsCallMethod.dismissDialog();
                                AdsCallMethod.cancelTimer();
                                // Shown with the shared listener, whose completion opens the next
                                // screen from the stored activity and intent.
                                UnityAds.show(activity, "video", iUnityAdsShowListenerOnProgress);
                            }
                        }.start();


                    } else {

                        // Marks a Unity load as pending. loadUnityAd's ready callback shows the ad
                        // only while this flag is true, and its timer moves on only while the flag
                        // is true.
                        AdsCallMethod.unityLoadProgress = true;
                        AdsCallMethod.showLog(TAG, "showOnGoogleFailAd: Unity Local ID");
                        loadUnityAd(activity, intent, loadKey);
                    }
                } else {
                    AdsCallMethod.openNextActivity(activity, intent);
                }
            } else {
                // A key that names none of the handled networks is treated the same as no key.
                AdsCallMethod.dismissDialog();
                AdsCallMethod.cancelTimer();
                AdsCallMethod.openNextActivity(activity, intent);
            }
        } else {

            AdsCallMethod.dismissDialog();
            AdsCallMethod.cancelTimer();
            AdsCallMethod.openNextActivity(activity, intent);
        }
    }

    /**
     * Loads a Facebook interstitial for facebookAdKEY and shows it as soon as it loads, unless the
     * 30 second timer has already moved on. A null or blank id skips loading.
     */
    public static void loadFacebookOnFail(Activity activity, Intent intent, String facebookAdKEY, String loadKey) {
        if (facebookAdKEY != null && facebookAdKEY.trim().length() > 0) {

            // Cleared for this attempt. In this method only the timer's onFinish sets it back to
            // true, after it has opened the next screen.
            AdsCallMethod.discontinueAd = false;
            AdsCallMethod.cancelTimer();
            // 30000 ms with 1000 ms ticks. If no callback cancels it within 30 seconds, onFinish
            // opens the next screen once and sets discontinueAd, so a late load is not shown and a
            // late error is ignored.
            AdsCallMethod.countDownTimer = new CountDownTimer(30000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    AdsCallMethod.showLog(TAG, "loadApplovin onTick: " + (millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    AdsCallMethod.dismissDialog();
                    AdsCallMethod.cancelTimer();
                    if (!AdsCallMethod.discontinueAd) {
                        AdsCallMethod.openNextActivity(activity, intent);
                        AdsCallMethod.discontinueAd = true;
                    }
                }
            }.start();

            AdsCallMethod.showLog(TAG, "loadFacebookOnGoogleFail:>>>>>> ");
            // Built from the hosting activity and the id; the listener below is attached through
            // the load config rather than set on the ad.
            InterstitialAd interstitialAd = new InterstitialAd(activity, facebookAdKEY);

            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.d(TAG, "onInterstitialDisplayed: Facebook InterstitialAd");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Log.d(TAG, "onInterstitialDismissed: Facebook InterstitialAd");
                    // The next screen opens only after the user closes the shown ad.
                    AdsCallMethod.openNextActivity(activity, intent);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    AdsCallMethod.showLog(TAG, "onError: Facebook InterstitialAd");
                    // An error after the timeout has opened the next screen is dropped.
                    if (AdsCallMethod.discontinueAd) return;

                    // With the re-fail path active, the same key is passed to
                    // ReFailAdFailMethod.showOnFailAd, which takes over the flow. Otherwise the
                    // dialog closes and the next screen opens here.
                    if (AdsCallMethod.isReFailActive()) {
                        ReFailAdFailMethod.showOnFailAd(activity, intent, loadKey);
                    } else {
                        AdsCallMethod.dismissDialog();
                        AdsCallMethod.cancelTimer();
                        AdsCallMethod.openNextActivity(activity, intent);
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    AdsCallMethod.showLog(TAG, "onAdLoaded: Facebook InterstitialAd");
                    // The timer is stopped and the dialog closed before the ad appears. If
                    // discontinueAd is already true, the loaded ad is dropped because the next
                    // screen has already opened.
                    AdsCallMethod.cancelTimer();
                    AdsCallMethod.dismissDialog();
                    if (!AdsCallMethod.discontinueAd) {
                        interstitialAd.show();
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.d(TAG, "onAdClicked: Facebook InterstitialAd");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d(TAG, "onLoggingImpression: Facebook InterstitialAd");
                }
            };

            // Loading starts only after the timer and listener are in place, so even an immediate
            // callback finds both set.
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                    .withAdListener(interstitialAdListener)
                    .build());

        } else {
            // No usable id: the dialog closes and the next screen opens without starting a timer.
            AdsCallMethod.showLog(TAG, "loadFacebook: no ad id found");
            AdsCallMethod.dismissDialog();
            AdsCallMethod.openNextActivity(activity, intent);
        }
    }

    /**
     * Follows the same timer and discontinueAd rules as loadFacebookOnFail, using an AppLovin MAX
     * interstitial.
     */
    public static void loadAppLovinOnFail(Activity activity, Intent intent, String AppLovinAdKEY, String loadKey) {

        if (AppLovinAdKEY != null && AppLovinAdKEY.trim().length() > 0) {

            AdsCallMethod.discontinueAd = false;
            AdsCallMethod.cancelTimer();
            AdsCallMethod.countDownTimer = new CountDownTimer(30000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    AdsCallMethod.showLog(TAG, "loadApplovin onTick: " + (millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    AdsCallMethod.dismissDialog();
                    AdsCallMethod.cancelTimer();
                    if (!AdsCallMethod.discontinueAd) {
                        AdsCallMethod.openNextActivity(activity, intent);
                        AdsCallMethod.discontinueAd = true;
                    }
                }
            }.start();

            AdsCallMethod.showLog(TAG, "loadAppLovinOnGoogleFail:>>>>>> ");
            // Created for each call and captured by the listener, which shows it once it loads and
            // destroys it once it is hidden.
            MaxInterstitialAd interstitialAdAppLovin = new MaxInterstitialAd(AppLovinAdKEY, activity);

            interstitialAdAppLovin.setListener(new com.applovin.mediation.MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    Log.d(TAG, "onAdLoaded Apploin: ");

                    AdsCallMethod.cancelTimer();
                    AdsCallMethod.dismissDialog();
                    if (!AdsCallMethod.discontinueAd) {

                        interstitialAdAppLovin.showAd();
                    }
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                    AdsCallMethod.showLog(TAG, "onAdDisplayed Apploin: ");
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    AdsCallMethod.showLog(TAG, "onAdHidden Apploin: ");
                    // Destroyed before moving on, since this instance is not used again after it
                    // has been hidden.
                    interstitialAdAppLovin.destroy();
                    AdsCallMethod.openNextActivity(activity, intent);
                }

                @Override
                public void onAdClicked(MaxAd ad) {
                    AdsCallMethod.showLog(TAG, "onAdClicked Apploin: ");
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError maxError) {
                    AdsCallMethod.showLog(TAG, "onAdLoadFailed Apploin: " + maxError.getMessage());
                    // A load failure after the timer has opened the next screen is ignored, as on
                    // the Facebook error path.
                    if (AdsCallMethod.discontinueAd) return;
                    if (AdsCallMethod.isReFailActive()) {
                        ReFailAdFailMethod.showOnFailAd(activity, intent, loadKey);
                    } else {
                        AdsCallMethod.dismissDialog();
                        AdsCallMethod.cancelTimer();
                        AdsCallMethod.openNextActivity(activity, intent);
                    }
                }

                // Unlike a load failure, a display failure never goes to the re-fail path; it
                // always closes the dialog and opens the next screen.
                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError maxError) {
                    AdsCallMethod.showLog(TAG, "onAdDisplayFailed Apploin: " + maxError.getMessage());
                    AdsCallMethod.dismissDialog();
                    AdsCallMethod.cancelTimer();
                    AdsCallMethod.openNextActivity(activity, intent);
                }
            });

            interstitialAdAppLovin.loadAd();

        } else {
            AdsCallMethod.showLog(TAG, "loadFacebook: no ad id found");

            AdsCallMethod.dismissDialog();
            AdsCallMethod.openNextActivity(activity, intent);
        }
    }

    /**
     * Loads a Google interstitial with a default AdRequest, using the same 30 second timer and
     * discontinueAd rules as the other loaders.
     */
    public static void loadGoogleOnFail(Activity activity, Intent intent, String googleAdKEY, String loadKey) {

        if (googleAdKEY != null && googleAdKEY.trim().length() > 0) {

            AdsCallMethod.discontinueAd = false;
            AdsCallMethod.cancelTimer();
            AdsCallMethod.countDownTimer = new CountDownTimer(30000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    AdsCallMethod.showLog(TAG, "loadApplovin onTick: " + (millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    AdsCallMethod.dismissDialog();
                    AdsCallMethod.cancelTimer();
                    if (!AdsCallMethod.discontinueAd) {
                        AdsCallMethod.openNextActivity(activity, intent);
                        AdsCallMethod.discontinueAd = true;
                    }
                }
            }.start();
            AdsCallMethod.showLog(TAG, "loadGoogleOnGoogleFail:>>>>>> ");
            AdRequest adRequest = new AdRequest.Builder().build();
            // The static load hands the loaded InterstitialAd only to this callback; nothing else
            // here keeps a reference to it.
            com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, googleAdKEY, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                    AdsCallMethod.showLog(TAG, "onAdLoaded: Google InterstitialAd");
                    AdsCallMethod.cancelTimer();
                    AdsCallMethod.dismissDialog();
                    // The content callback is set before show, so closing the ad or failing to
                    // show it still leads to openNextActivity.
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            AdsCallMethod.showLog(TAG, "onAdDismissedFullScreenContent: Google InterstitialAd");
                            AdsCallMethod.openNextActivity(activity, intent);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            AdsCallMethod.showLog(TAG, "onAdFailedToShowFullScreenContent: Google InterstitialAd");
                            // An ad that cannot show goes on as if it had been closed.
                            onAdDismissedFullScreenContent();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            Log.d(TAG, "onAdShowedFullScreenContent: Google InterstitialAd");
                        }
                    });
                    // As in the other loaders, an ad that loads after the timeout is not shown.
                    if (!AdsCallMethod.discontinueAd) {

                        interstitialAd.show(activity);
                    }
                }

                // A load failure takes the same choice as the Facebook and AppLovin paths: hand on
                // to the re-fail path, or move on.
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    AdsCallMethod.showLog(TAG, "onAdFailedToLoad: Google InterstitialAd");
                    if (AdsCallMethod.discontinueAd) return;

                    if (AdsCallMethod.isReFailActive()) {
                        ReFailAdFailMethod.showOnFailAd(activity, intent, loadKey);
                    } else {
                        AdsCallMethod.dismissDialog();
                        AdsCallMethod.cancelTimer();
                        AdsCallMethod.openNextActivity(activity, intent);
                    }
                }
            });
        } else {
            AdsCallMethod.showLog(TAG, "loadFacebook: no ad id found");
            AdsCallMethod.dismissDialog();
            AdsCallMethod.openNextActivity(activity, intent);
        }
    }

    /**
     * Initializes Unity Ads with the game id from the ad response and waits up to 30 seconds for
     * the fullscreen placement to become ready, then shows it through the shared show listener. It
     * relies on AdsCallMethod.unityLoadProgress being true, as showOnFailAd sets it; while the
     * flag is false, neither the ready callback nor the timer moves on.
     */
    public static void loadUnityAd(Activity activity, Intent intent, String loadKey) {

        if (AdsCallMethod.getAdResponse().getUnity_game_id() != null && AdsCallMethod.getAdResponse().getUnity_game_id().trim().length() > 0) {

            // Unlike the other loaders, this one opens the loading dialog itself.
            AdsCallMethod.showAdDialog(activity);

            AdsCallMethod.discontinueAd = false;
            AdsCallMethod.cancelTimer();
            AdsCallMethod.countDownTimer = new CountDownTimer(30000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    AdsCallMethod.showLog(TAG, "loadUnityAd onTick: " + (millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    AdsCallMethod.dismissDialog();
                    AdsCallMethod.cancelTimer();
                    // Checks unityLoadProgress rather than discontinueAd. If the ad has not been
                    // shown by now, the timer marks the flow discontinued and opens the next
                    // screen.
                    if (AdsCallMethod.unityLoadProgress) {
                        AdsCallMethod.discontinueAd = true;
                        AdsCallMethod.openNextActivity(activity, intent);
                    }
                }
            }.start();

            AdsCallMethod.showLog(TAG, "loadUnityAd:>>>>>> ");
            // The last argument is Unity's test-mode flag, passed as false.
            UnityAds.initialize(activity.getApplicationContext(), AdsCallMethod.getAdResponse().getUnity_game_id(), false);
            // Registered through AdsCallMethod rather than directly with UnityAds. Only the ready
            // and error callbacks affect the outcome.
            AdsCallMethod.addUnityListener(new IUnityAdsExtendedListener() {
                @Override
                public void onUnityAdsClick(String placementId) {
                    AdsCallMethod.showLog(TAG, "onUnityAdsClick: ");
                }

                @Override
                public void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState oldState, UnityAds.PlacementState newState) {
                    AdsCallMethod.showLog(TAG, "onUnityAdsPlacementStateChanged: " + placementId);
                }

                @Override
                public void onUnityAdsReady(String zoneId) {
                    AdsCallMethod.showLog(TAG, "onUnityAdsReady: " + zoneId);

                    // The placement check and the show are posted to the UI thread through Unity's
                    // Utilities helper.
                    Utilities.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Only the placement named by the unity_ad_placement_fullscreen string
                            // resource is shown; other placements becoming ready are ignored.
                            if (zoneId.equals(activity.getResources().getString(R.string.unity_ad_placement_fullscreen))) {

                                if (AdsCallMethod.unityLoadProgress) {

                                    AdsCallMethod.cancelTimer();
                                    AdsCallMethod.dismissDialog();

                                    // Cleared before showing, so a second ready event for the same
                                    // placement does not show the ad again.
                                    AdsCallMethod.unityLoadProgress = false;
                                    if (!AdsCallMethod.discontinueAd) {
                                        UnityAds.show(activity, zoneId, iUnityAdsShowListenerOnProgress);
                                    }
                                }

                            }
                        }
                    });
                }

                @Override
                public void onUnityAdsStart(String placementId) {
                    AdsCallMethod.showLog(TAG, "onUnityAdsStart: ");
                }

                // Left empty: the end of a show is handled by iUnityAdsShowListenerOnProgress
                // instead.
                @Override
                public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {

                }

                // Any Unity error closes the dialog and stops the timer, whatever the placement.
                // If the flow has not already moved on, it either hands the same key to the
                // re-fail path or marks the flow discontinued and opens the next screen.
                @Override
                public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
                    AdsCallMethod.showLog(TAG, "onUnityAdsError: 2222" + message);
                    AdsCallMethod.dismissDialog();
                    AdsCallMethod.cancelTimer();
                    if (!AdsCallMethod.discontinueAd) {

                        if (AdsCallMethod.isReFailActive()) {
                            ReFailAdFailMethod.showOnFailAd(activity, intent, loadKey);
                        } else {
                            AdsCallMethod.discontinueAd = true;
                            AdsCallMethod.openNextActivity(activity, intent);
                        }
                    }
                }
            });
        } else {
            // No game id: the flow moves on straight away, without a dialog or a timer.
            AdsCallMethod.showLog(TAG, "loadUnityAd: no ad id found");
            AdsCallMethod.openNextActivity(activity, intent);
        }

    }

    /**
     * One shared listener for every Unity show started here. It cannot tell which call started a
     * show, so it uses activityAdFailMethod and intentAdFailMethod.
     */
    public static IUnityAdsShowListener iUnityAdsShowListenerOnProgress = new IUnityAdsShowListener() {

        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError showError, String message) {
            AdsCallMethod.showLog(TAG, "onUnityAdsShowFailure: " + placementId);
            // A show that fails goes on as a skipped one.
            onUnityAdsShowComplete(placementId, UnityAds.UnityAdsShowCompletionState.SKIPPED);
        }

        @Override
        public void onUnityAdsShowStart(String placementId) {
            AdsCallMethod.showLog(TAG, "onUnityAdsShowStart: " + placementId);

        }

        @Override
        public void onUnityAdsShowClick(String placementId) {
            AdsCallMethod.showLog(TAG, "onUnityAdsShowClick: " + placementId);

        }

        // For the "video" placement, any completion state opens the next screen. For other
        // placements only SKIPPED or COMPLETED does, compared by enum name. A show failure arrives
        // here as SKIPPED, so it also moves on.
        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {

            AdsCallMethod.showLog(TAG, "onUnityAdsFinish:0003 Next " + placementId);

            if (placementId.equals("video")) {
                AdsCallMethod.openNextActivity(activityAdFailMethod, intentAdFailMethod);
            } else {

                if (state.name().equals("SKIPPED")) {
                    AdsCallMethod.openNextActivity(activityAdFailMethod, intentAdFailMethod);
                } else if (state.name().equals("COMPLETED")) {
                    AdsCallMethod.openNextActivity(activityAdFailMethod, intentAdFailMethod);
                }

            }

        }
    };
}

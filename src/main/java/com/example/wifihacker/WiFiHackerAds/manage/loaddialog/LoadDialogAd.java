/*
 * Shows one full-screen interstitial behind a loading dialog, picked from the name that
 * getNextFullscreenLoadAd returns, and then opens the next screen. loadDialogSequnceFullscreenAd
 * sends that name to loadGoogle, loadFacebook, loadApplovin or the Unity path. Each loader shows
 * the dialog, clears the shared discontinueAd flag and starts a shared countDownTimer as a
 * timeout, then asks its network for an ad. The timeout, the ad callbacks and
 * AdFailMethod.showOnFailAd all lead to openNextActivity. discontinueAd tells late callbacks that
 * the timeout has already moved on, and unityLoadProgress plays the same role on the Unity path.
 */
package com.example.wifihacker.WiFiHackerAds.manage.loaddialog;

import static com.example.wifihacker.WiFiHackerAds.manage.AdsCallMethod.*;
import static com.example.wifihacker.WiFiHackerAds.manage.AdType.a;
import static com.example.wifihacker.WiFiHackerAds.manage.AdType.as;
import static com.example.wifihacker.WiFiHackerAds.manage.AdType.f;
import static com.example.wifihacker.WiFiHackerAds.manage.AdType.fs;
import static com.example.wifihacker.WiFiHackerAds.manage.AdType.g;
import static com.example.wifihacker.WiFiHackerAds.manage.AdType.gs;
import static com.example.wifihacker.WiFiHackerAds.manage.AdType.u;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.example.wifihacker.R;
import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;
import com.unity3d.services.core.misc.Utilities;

/**
 * All members are static, so only one load can be tracked at a time: a second call replaces the
 * saved activity, intent, timer and flags that the first call's callbacks still read.
 */
public class LoadDialogAd {
    private static final String TAG = "LoadDialogAd";

    /**
     * Set on each sequence call and read by the Unity paths instead of their parameters, so
     * pending Unity callbacks always act on the latest activity and intent.
     */
    public static Activity activityLoadDialogAd;
    public static Intent intentLoadDialogAd;


    /**
     * Entry point: toNext is the screen to open once the ad is closed, has failed or has timed
     * out, and every branch below ends there in one way or another.
     */
    public static void loadDialogSequnceFullscreenAd(Activity activity, Intent toNext) {
        activityLoadDialogAd = activity;
        intentLoadDialogAd = toNext;
         String nextLoadAd = getNextFullscreenLoadAd(activity);

        // The two checks that call loadGoogle use contains, so any name holding either constant's
        // name takes that path; the other networks need an exact match, and they are only tested
        // after these two fail.
        if (nextLoadAd.contains(gs.name())) {
            loadGoogle(activity, toNext, getInterstial_Key(activity,nextLoadAd), nextLoadAd);
        } else if (nextLoadAd.contains(g.name())) {
            loadGoogle(activity, toNext, getInterstial_Key(activity,nextLoadAd), nextLoadAd);
        } else if (nextLoadAd.equals(f.name())) {
            loadFacebook(activity, toNext, getFacebookFullscreenAdID(activity,f.name()), nextLoadAd);
        } else if (nextLoadAd.equals(fs.name())) {
            loadFacebook(activity, toNext, getFacebookFullscreenAdID(activity,fs.name()), nextLoadAd);
        } else if (nextLoadAd.equals(a.name())) {
            loadApplovin(activity, toNext, getApplovinFullscreenAdID(activity,a.name()), nextLoadAd);
        }
          else if (nextLoadAd.equals(as.name())) {
            loadApplovin(activity, toNext, getApplovinFullscreenAdID(activity,as.name()), nextLoadAd);
        }

         else if (nextLoadAd.equals(u.name())) {
            // Unity needs a non-blank game id from the ad response; a null or whitespace-only id
            // skips the ad and goes straight on.
            if (getAdResponse().getUnity_game_id() != null && getAdResponse().getUnity_game_id().trim().length() > 0) {
                // If the "video" placement is already loaded, no new load starts: the dialog stays
                // up for a short pause and the ad is then shown with the shared show listener.
                if (UnityAds.isReady("video")) {
                    showAdDialog(activity);
                    cancelTimer();
                    showLog(TAG, "Show UnityAds: >>>>>>");

                    // The timer runs for 3000 ms with 1000 ms ticks, and each tick logs whole
                    // seconds by integer division, so 2999 ms left is logged as 2.
                    countDownTimer = new CountDownTimer(3000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            showLog(TAG, "Unity InterstitialAd onTick: " + millisUntilFinished / 1000);
                        }

                        @Override
                        public void onFinish() {
                            dismissDialog();
                            cancelTimer();
                            UnityAds.show(activity, "video", iUnityAdsShowListenerOnProgress);
                        }
                    }.start();

                } else {
                    // Set before loading so that the ready callback and the timeout in loadUnityAd
                    // know a load is still waiting; the ready callback clears it.
                    unityLoadProgress = true;
                    loadUnityAd(activity, toNext, nextLoadAd);
                }
            } else {
                openNextActivity(activity, toNext);
            }

        } else {
            // A name that matches none of the branches shows no ad at all.
            openNextActivity(activity, toNext);
        }
    }


    /**
     * A null adID skips the ad. Otherwise the ad is shown when it loads, and the next screen opens
     * when it is dismissed, when the 30 s timeout runs out, or through showOnFailAd when it fails.
     */
    public static void loadGoogle(final Activity activity, final Intent intent, String adID, String nextLoadAdName) {
        if (adID != null) {
            showAdDialog(activity);
            // Cleared for this load, because an earlier timeout may have left it true, and with it
            // true a newly loaded ad would never be shown.
            discontinueAd = false;
            cancelTimer();

            // 30000 ms timeout. If no callback has cancelled it, onFinish closes the dialog, opens
            // the next screen and sets discontinueAd, so an ad or error that arrives later is
            // ignored.
            countDownTimer = new CountDownTimer(30000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    showLog(TAG, "loadGoogle onTick: " + millisUntilFinished / 1000);
                }

                @Override
                public void onFinish() {
                    dismissDialog();
                    cancelTimer();
                    if (discontinueAd) return;
                    openNextActivity(activity, intent);
                    discontinueAd = true;

                }
            }.start();


            showLog(TAG, "loadGoogle:>>>>>> ");
            // The request is sent only after the timer has started, so a load that hangs is still
            // ended by the timeout.
            com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, adID, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    showLog(TAG, "onAdLoaded: Google InterstitialAd");
                    // The timer is stopped before the show callback is set; the dialog stays up
                    // until the ad is dismissed.
                    cancelTimer();
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            Log.d(TAG, "onAdDismissedFullScreenContent: Google InterstitialAd");
                            dismissDialog();
                            openNextActivity(activity, intent);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            showLog(TAG, "onAdFailedToShowFullScreenContent: Google InterstitialAd");
                            // A show failure takes the same path as a load failure.
                            AdFailMethod.showOnFailAd(activity, intent, nextLoadAdName);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            Log.d(TAG, "onAdShowedFullScreenContent: Google InterstitialAd");
                        }
                    });

                    // When the timeout has already opened the next screen, the loaded ad is
                    // dropped and not shown over it.
                    if (!discontinueAd)
                        interstitialAd.show(activity);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    showLog(TAG, "onAdFailedToLoad: Google InterstitialAd");
                    // An error after the timeout has opened the next screen is dropped.
                    if (discontinueAd) return;
                    cancelTimer();
                    AdFailMethod.showOnFailAd(activity, intent, nextLoadAdName);
                }


            });
        } else {
            // With no ad id, neither the dialog nor the timer is started.
            showLog(TAG, "loadGoogle: no ad id found");
            openNextActivity(activity, intent);
        }
    }


    /**
     * Same flow as loadGoogle, using the Facebook interstitial: load, show, and open the next
     * screen when it is dismissed, on error or on timeout.
     */
    public static void loadFacebook(final Activity activity, final Intent intent, String adID, String nextLoadAdName) {
        if (adID != null) {
            showAdDialog(activity);
            discontinueAd = false;
            cancelTimer();

            countDownTimer = new CountDownTimer(30000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    showLog(TAG, "loadFacebook onTick: " + millisUntilFinished / 1000);
                }

                @Override
                public void onFinish() {
                    dismissDialog();
                    cancelTimer();
                    // Here the flag is set on every timeout before moving on, without checking it
                    // first.
                    discontinueAd = true;
                    openNextActivity(activity, intent);

                }
            }.start();

            showLog(TAG, "loadFacebook:>>>>>> ");
            // Held in a local variable that the listener captures, so onAdLoaded can show this
            // same object.
            com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(activity, adID);
            InterstitialAdListener adListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.d(TAG, "onInterstitialDisplayed: Facebook InterstitialAd");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Log.d(TAG, "onInterstitialDismissed: Facebook InterstitialAd");
                    // The only path where a shown Facebook ad leads on to the next screen.
                    openNextActivity(activity, intent);
                }

                @Override
                public void onError(Ad ad, com.facebook.ads.AdError adError) {
                    showLog(TAG, "onError: Facebook InterstitialAd");
                    if (discontinueAd) return;
                    cancelTimer();
                    AdFailMethod.showOnFailAd(activity, intent, nextLoadAdName);

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    showLog(TAG, "onAdLoaded: Facebook InterstitialAd");
                    cancelTimer();
                    // The dialog is closed as soon as the ad loads, before the show.
                    dismissDialog();
                    if (!discontinueAd)
                        interstitialAd.show();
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

            // The listener is attached through the load config when the request is sent.
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(adListener).build());
        } else {
            showLog(TAG, "loadFacebook: no ad id found");
            openNextActivity(activity, intent);
        }
    }



    /**
     * Same flow with an AppLovin MAX interstitial: show on load, destroy and move on when hidden,
     * and fall back through showOnFailAd on load or display failure.
     */
    public static void loadApplovin(final Activity activity, final Intent intent, String adID, String nextLoadAdName) {
        if (adID != null) {
            showAdDialog(activity);
            discontinueAd = false;
            cancelTimer();

            countDownTimer = new CountDownTimer(30000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    showLog(TAG, "loadApplovin onTick: " + millisUntilFinished / 1000);
                }

                @Override
                public void onFinish() {
                    dismissDialog();
                    cancelTimer();
                    if (discontinueAd) return;
                    openNextActivity(activity, intent);
                    discontinueAd = true;
                }
            }.start();


            showLog(TAG, "loadApplovin:>>>>>> ");
            MaxInterstitialAd interstitialAdAppLovin = new MaxInterstitialAd(adID,  activity);
            interstitialAdAppLovin.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    Log.e(TAG, "onAdLoaded Apploin:loadApplovin ");
                    cancelTimer();
                    dismissDialog();
                    // Like the other loaders, a late load after the timeout is not shown.
                    if (!discontinueAd)
                        interstitialAdAppLovin.showAd();
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                    showLog(TAG, "onAdDisplayed Apploin: ");
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    showLog(TAG, "onAdHidden Apploin: ");
                    // The ad object is destroyed once hidden, so it is not used again after this
                    // callback.
                    interstitialAdAppLovin.destroy();
                    openNextActivity(activity, intent);
                }

                @Override
                public void onAdClicked(MaxAd ad) {
                    showLog(TAG, "onAdClicked Apploin: ");
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    showLog(TAG, "onAdLoadFailed Apploin: " + error.getMessage());
                    if (discontinueAd) return;
                    cancelTimer();
                    AdFailMethod.showOnFailAd(activity, intent, nextLoadAdName);
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    showLog(TAG, "onAdDisplayFailed Apploin: " + error.getMessage());
                    // Unlike a load failure, a display failure does not check discontinueAd before
                    // calling showOnFailAd.
                    cancelTimer();
                    AdFailMethod.showOnFailAd(activity, intent, nextLoadAdName);
                }
            });
            // The listener is set before loadAd, so no callback from this load is missed.
            interstitialAdAppLovin.loadAd();

        } else {
            showLog(TAG, "loadGoogle: no ad id found");
            openNextActivity(activity, intent);
        }
    }


    /**
     * The dialog, the SDK start and the timeout use the saved static activity and intent, while an
     * SDK error passes the activity and toNext parameters to showOnFailAd.
     */
    public static void loadUnityAd(final Activity activity, final Intent toNext, String nextLoadAdName) {
        if (getAdResponse().getUnity_game_id() != null && getAdResponse().getUnity_game_id().trim().length() > 0) {
            showAdDialog(activityLoadDialogAd);
            discontinueAd = false;
            cancelTimer();

            countDownTimer = new CountDownTimer(30000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    showLog(TAG, "loadUnityAd onTick: " + millisUntilFinished / 1000);
                }

                @Override
                public void onFinish() {
                    dismissDialog();
                    cancelTimer();
                    // The timeout moves on only while a load is still pending; once
                    // onUnityAdsReady has cleared unityLoadProgress, it only closes the dialog.
                    if (unityLoadProgress) {
                        discontinueAd = true;
                        openNextActivity(activityLoadDialogAd, intentLoadDialogAd);
                    }
                }
            }.start();

            showLog(TAG, "loadUnityAd:>>>>>> ");
            // The SDK is started here with the configured game id and the test-mode flag set to
            // false; ready events reach the listener added just below.
            UnityAds.initialize(activityLoadDialogAd.getApplicationContext(), getAdResponse().getUnity_game_id(), false);

            // The listener is passed to addUnityListener, and the SDK calls it back, perhaps on a
            // thread other than the UI thread.
            addUnityListener(new IUnityAdsExtendedListener() {
                @Override
                public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {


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
                public void onUnityAdsReady(final String zoneId) {
                    showLog(TAG, "onUnityAdsReady: " + zoneId);
                    // Posted to the UI thread because the dialog, the timer and UnityAds.show all
                    // touch the UI.
                    Utilities.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only the placement named in the unity_ad_placement_fullscreen string
                            // resource is acted on; ready events for other placements are ignored.
                            if (zoneId.equals(activityLoadDialogAd.getResources().getString(R.string.unity_ad_placement_fullscreen))) {
                                if (unityLoadProgress) {
                                    cancelTimer();
                                    dismissDialog();
                                    // Cleared before the show, so a second ready event for the
                                    // same placement does not show it twice and the timeout no
                                    // longer opens the next screen.
                                    unityLoadProgress = false;

                                    if (!discontinueAd)
                                        UnityAds.show(activityLoadDialogAd, zoneId, iUnityAdsShowListenerOnProgress);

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
                public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, final String message) {
                    showLog(TAG, "onUnityAdsError: 2222" + message);
                    cancelTimer();
                    // The flag is set on the first error, so later errors do not call showOnFailAd
                    // again.
                    if (!discontinueAd) {
                        discontinueAd = true;
                        AdFailMethod.showOnFailAd(activity, toNext, nextLoadAdName);
                    }
                }


            });

        } else {
    showLog(TAG, "loadUnityAd: no ad id found");
            openNextActivity(activityLoadDialogAd, intentLoadDialogAd);
        }
    }

    /**
     * A single shared instance used by both the immediate show in the sequence method and the show
     * after a ready event, so both end at the saved activity and intent.
     */
    public static IUnityAdsShowListener iUnityAdsShowListenerOnProgress = new IUnityAdsShowListener() {

        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
            showLog(TAG, "onUnityAdsShowFailure: " + placementId);
            // A show that fails goes on as a skipped one.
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
            showLog(TAG, "onUnityAdsFinish:0002 Next " + placementId);
            // Goes on when the placement is "video", whatever the state, or when the state is
            // SKIPPED or COMPLETED for any placement; a failed show reaches here as SKIPPED.
            if (placementId.equals("video") || state.name().equals("SKIPPED") || state.name().equals("COMPLETED")) {
                openNextActivity(activityLoadDialogAd, intentLoadDialogAd);
            }
        }
    };
}

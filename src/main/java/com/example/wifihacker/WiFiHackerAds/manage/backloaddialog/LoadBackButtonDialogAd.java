/*
 * Picks one interstitial network from the back-press sequence string kept by BackButtonAd, loads
 * its ad behind a loading dialog, and then lets the back action go on through
 * BackButtonAd.onBackPress. Every loader follows the same pattern. It shows the dialog, clears
 * BackButtonAd.discontinueAd_onBackPress, and starts a 30-second CountDownTimer stored in the
 * shared AdsCallMethod.countDownTimer. If that timer finishes first, it takes the back action
 * itself and marks the flag, so load callbacks that arrive later see the flag and stand down. Load
 * failures are handed to AdFailBackButtonAd.showOnFailAdOnBackPress along with the sequence
 * string, and closing a shown ad runs the back action. Unity differs: it uses a shared show
 * listener that reaches the activity through the static backPressActivity.
 */
package com.example.wifihacker.WiFiHackerAds.manage.backloaddialog;

import android.app.Activity;
import android.os.CountDownTimer;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.example.wifihacker.WiFiHackerAds.manage.AdType;
import com.example.wifihacker.WiFiHackerAds.manage.AdsCallMethod;
import com.example.wifihacker.WiFiHackerAds.manage.BackButtonAd;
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

public class LoadBackButtonDialogAd {
    private final static String TAG = "LoadBackButtonDialogAd";
    /**
     * Overwritten on every call to loadBackButtonSequnceFullscreenAd, so it holds the last
     * activity given. It is read only by iUnityAdsShowListenerOnProgress, which has no activity of
     * its own to call the back action on.
     */
    public static Activity backPressActivity;

    /**
     * Entry point for a back press. The Google branches match by contains(), while Facebook,
     * AppLovin and Unity need the exact type name. Any string that matches none of these gets no
     * ad, and the back action runs at once.
     */
    public static void loadBackButtonSequnceFullscreenAd(Activity activity) {
        backPressActivity = activity;
        String adString = BackButtonAd.getBackPressFullscreenAdSeq(activity);
        // contains() is used rather than equals(), so any sequence string holding these letters
        // takes the Google path; both Google branches pass adString through unchanged.
        if (adString.contains(AdType.gs.name())) {
            // The whole sequence string is passed as the lookup argument here, while the Facebook
            // and AppLovin lookups below pass only the enum name.
            String interstialKey = AdsCallMethod.getInterstial_Key(activity, adString);
            loadGoogleOnBackPress(activity, interstialKey, adString);
        } else if (adString.contains(AdType.g.name())) {
            String interstialKey = AdsCallMethod.getInterstial_Key(activity, adString);
            loadGoogleOnBackPress(activity, interstialKey, adString);
        } else if (adString.equals(AdType.f.name())) {
            String facebookAdID = AdsCallMethod.getFacebookFullscreenAdID(activity, AdType.f.name());
            loadFacebookOnBackPress(activity, facebookAdID, adString);
        } else if (adString.equals(AdType.fs.name())) {
            String facebookAdID = AdsCallMethod.getFacebookFullscreenAdID(activity, AdType.fs.name());
            loadFacebookOnBackPress(activity, facebookAdID, adString);
        } else if (adString.equals(AdType.a.name())) {
            String applovinFullscreenAdID = AdsCallMethod.getApplovinFullscreenAdID(activity, AdType.a.name());
            loadApplovinOnBackPress(activity, applovinFullscreenAdID, adString);
        } else if (adString.equals(AdType.as.name())) {
            String applovinFullscreenAdID = AdsCallMethod.getApplovinFullscreenAdID(activity, AdType.as.name());
            loadApplovinOnBackPress(activity, applovinFullscreenAdID, adString);
        } else if (adString.equals(AdType.u.name())) {
            // The Unity path needs a game id that is non-null and not blank after trim. Without
            // one, no ad is tried and the back action runs immediately.
            if (AdsCallMethod.getAdResponse().getUnity_game_id() != null && AdsCallMethod.getAdResponse().getUnity_game_id().trim().length() > 0) {
                // Marks this request as interstitial rather than reward in BackButtonAd's shared
                // state before any Unity call is made.
                BackButtonAd.unityRequestTypeInterstitial = true;
                BackButtonAd.unityRequestTypeReward = false;
                // If the "video" placement is already ready, it is shown after the 3-second dialog
                // delay. Otherwise the flag below is raised and the full loader with its 30-second
                // timeout is used.
                if (UnityAds.isReady("video")) {
                    AdsCallMethod.showAdDialog(activity);
                    AdsCallMethod.cancelTimer();
                    AdsCallMethod.showLog(TAG, "Show UnityAds: >>>>>>");
                    // short delay so the loading dialog is visible before the ad opens
                    AdsCallMethod.countDownTimer = new CountDownTimer(3000, 1000) {
                        public void onTick(long millisUntilFinished) {
                            AdsCallMethod.showLog(TAG, "Unity InterstitialAd onTick: " + millisUntilFinished / 1000);
                        }

                        public void onFinish() {
                            AdsCallMethod.dismissDialog();
                            AdsCallMethod.cancelTimer();
                            BackButtonAd.isUnityDidClosed_onBackPress = false;
                            BackButtonAd.discontinueAd_onBackPress = false;
                            // The shared listener takes over from here, and its completion handler
                            // runs the back action on backPressActivity.
                            UnityAds.show(activity, "video", iUnityAdsShowListenerOnProgress);
                        }
                    }.start();

                } else {
                    // The loader's timeout only goes back while this flag is true, so it must be
                    // set before loadUnityAdOnBackPress starts its timer.
                    BackButtonAd.unityLoadProgress = true;
                    loadUnityAdOnBackPress(activity, adString);
                }

            } else {
                BackButtonAd.onBackPress(activity);
            }

        } else {
            BackButtonAd.onBackPress(activity);

        }

    }

    /**
     * One listener instance serves every Unity show from this class, both the ready-at-once path
     * and the ready callback in the loader, so its state lives only in the static fields it reads.
     */
    public static IUnityAdsShowListener iUnityAdsShowListenerOnProgress = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError unityAdsShowError, String message) {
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

        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
            // Both the dialog and any running timer are cleared before deciding, so no timeout can
            // fire a second back action after the show ends.
            AdsCallMethod.showLog(TAG, "onUnityAdsFinish:001 BackPress " + placementId);
            AdsCallMethod.dismissDialog();
            AdsCallMethod.cancelTimer();

            // States are compared by name() as strings. With placement "video" the back action
            // runs whatever the state; any other placement goes back only on SKIPPED or COMPLETED.
            // The failure handler above always reaches here as SKIPPED, so a failed show still
            // goes back.
            if (placementId.equals("video") || unityAdsShowCompletionState.name().equals("SKIPPED") || unityAdsShowCompletionState.name().equals("COMPLETED")) {
                // backPressActivity is used instead of a captured activity, so a newer call to the
                // entry point changes which activity receives the back action.
                BackButtonAd.onBackPress(backPressActivity);
            }


        }
    };

    /**
     * load google  on back press
     */

    public static void loadGoogleOnBackPress(Activity activity, String adid, String adStrType) {
        // A null id skips the dialog and timer entirely and goes straight to the back action.
        if (adid != null) {
            AdsCallMethod.showAdDialog(activity);
            // Cleared before the timer starts, so a flag left set by an earlier back press cannot
            // block this load's callbacks.
            BackButtonAd.discontinueAd_onBackPress = false;
            AdsCallMethod.cancelTimer();
            // Runs 30 000 ms with ticks every 1 000 ms that only log. Seconds use integer
            // division, so 29 400 ms remaining logs 29.
            AdsCallMethod.countDownTimer = new CountDownTimer(30000, 1000) {
                public void onTick(long millisUntilFinished) {
                    AdsCallMethod.showLog(TAG, "loadGoogle onTick: " + millisUntilFinished / 1000);
                }

                public void onFinish() {
                    AdsCallMethod.dismissDialog();
                    AdsCallMethod.cancelTimer();
                    // The guard lets only the first finish take the back action. The flag is set
                    // afterwards so the load callbacks that arrive late are dropped.
                    if (!BackButtonAd.discontinueAd_onBackPress) {
                        BackButtonAd.onBackPress(activity);
                        BackButtonAd.discontinueAd_onBackPress = true;
                    }
                }
            }.start();
            AdRequest adRequest = new AdRequest.Builder().build();

            InterstitialAd.load(activity, adid, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    AdsCallMethod.showLog(TAG, "onAdLoaded: Google InterstitialAd");
                    // Cancelling on load stops the timeout from running a back action while the ad
                    // is on screen. The dialog stays up until the ad is dismissed.
                    AdsCallMethod.cancelTimer();

                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            Log.d(TAG, "onAdDismissedFullScreenContent: Google InterstitialAd");

                            AdsCallMethod.dismissDialog();
                            // Closing the ad is the normal route back for this network.
                            BackButtonAd.onBackPress(activity);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            AdsCallMethod.showLog(TAG, "onAdFailedToShowFullScreenContent: Google InterstitialAd");
                            // A show failure goes to the fallback chain, like a load failure.
                            AdFailBackButtonAd.showOnFailAdOnBackPress(activity, adStrType);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            Log.d(TAG, "onAdShowedFullScreenContent: Google InterstitialAd");
                        }
                    });

                    // If the timeout already went back, the loaded ad is dropped unseen instead of
                    // appearing over the next screen.
                    if (!BackButtonAd.discontinueAd_onBackPress) {
                        interstitialAd.show(activity);
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    AdsCallMethod.showLog(TAG, "onAdFailedToLoad: Google InterstitialAd");
                    // An error after the timeout has gone back is dropped.
                    if (BackButtonAd.discontinueAd_onBackPress) return;

                    // The timer is stopped before the fallback so it cannot also run the back
                    // action while the fallback chain is working.
                    AdsCallMethod.cancelTimer();
                    AdFailBackButtonAd.showOnFailAdOnBackPress(activity, adStrType);
                }
            });
        } else {
            AdsCallMethod.showLog(TAG, "loadGoogle: no ad id found");

            BackButtonAd.onBackPress(activity);
        }
    }

    /**
     * load facebook on back press
     */

    public static void loadFacebookOnBackPress(Activity activity, String adid, String adStrType) {
        // Same flow as the Google loader; a null id goes straight back.
        if (adid != null) {
            AdsCallMethod.showAdDialog(activity);
            BackButtonAd.discontinueAd_onBackPress = false;
            AdsCallMethod.cancelTimer();
            AdsCallMethod.countDownTimer = new CountDownTimer(30000, 1000) {
                public void onTick(long millisUntilFinished) {
                    AdsCallMethod.showLog(TAG, "loadFacebook onTick: " + millisUntilFinished / 1000);
                }

                public void onFinish() {
                    AdsCallMethod.dismissDialog();
                    AdsCallMethod.cancelTimer();
                    if (!BackButtonAd.discontinueAd_onBackPress) {
                        // Here the flag is set before onBackPress, the reverse of the Google and
                        // AppLovin timers; either order blocks later load callbacks.
                        BackButtonAd.discontinueAd_onBackPress = true;
                        BackButtonAd.onBackPress(activity);
                    }
                }
            }.start();
            com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(activity, adid);
            InterstitialAdListener interstitialAdLisener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                    Log.d(TAG, "onInterstitialDisplayed: Facebook InterstitialAd");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Log.d(TAG, "onInterstitialDismissed: Facebook InterstitialAd");

                    // The dialog was already dismissed in onAdLoaded, so dismissal only runs the
                    // back action.
                    BackButtonAd.onBackPress(activity);

                }

                @Override
                public void onError(Ad ad, com.facebook.ads.AdError adError) {
                    AdsCallMethod.showLog(TAG, "onError: Facebook InterstitialAd");
                    // Errors arriving after the timeout went back are dropped, matching the Google
                    // load failure.
                    if (BackButtonAd.discontinueAd_onBackPress) return;

                    AdsCallMethod.cancelTimer();
                    AdFailBackButtonAd.showOnFailAdOnBackPress(activity, adStrType);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    AdsCallMethod.showLog(TAG, "onAdLoaded: Facebook InterstitialAd");
                    AdsCallMethod.cancelTimer();
                    // Unlike Google, the dialog is closed as soon as the ad loads, before it is
                    // shown.
                    AdsCallMethod.dismissDialog();
                    if (!BackButtonAd.discontinueAd_onBackPress) {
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
            // Loading starts only after the timer is running and the listener is attached through
            // the load config, so no callback is missed.
            interstitialAd.loadAd(
                    interstitialAd.buildLoadAdConfig()
                            .withAdListener(interstitialAdLisener)
                            .build());

        } else {
            AdsCallMethod.showLog(TAG, "loadFacebook: no ad id found");

            BackButtonAd.onBackPress(activity);
        }
    }

    /**
     * Load applovin on back press
     */
    public static void loadApplovinOnBackPress(Activity activity, String adid, String adStrType) {
        // Same timeout pattern as the other loaders; a null id goes straight back.
        if (adid != null) {
            AdsCallMethod.showAdDialog(activity);
            BackButtonAd.discontinueAd_onBackPress = false;
            AdsCallMethod.cancelTimer();
            AdsCallMethod.countDownTimer = new CountDownTimer(30000, 1000) {
                public void onTick(long millisUntilFinished) {
                    AdsCallMethod.showLog(TAG, "loadGoogle onTick: " + millisUntilFinished / 1000);
                }

                public void onFinish() {
                    AdsCallMethod.dismissDialog();
                    AdsCallMethod.cancelTimer();
                    if (!BackButtonAd.discontinueAd_onBackPress) {
                        BackButtonAd.onBackPress(activity);
                        BackButtonAd.discontinueAd_onBackPress = true;
                    }
                }
            }.start();

            // A new MaxInterstitialAd is built for each back press and destroyed once it is
            // hidden.
            MaxInterstitialAd interstitialAdAppLovin = new MaxInterstitialAd(adid, activity);
            interstitialAdAppLovin.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    Log.d(TAG, "onAdLoaded Apploin: ");

                    AdsCallMethod.dismissDialog();
                    AdsCallMethod.cancelTimer();
                    // A load that arrives after the timeout is not shown; the object is then left
                    // without destroy(), since only onAdHidden calls it.
                    if (!BackButtonAd.discontinueAd_onBackPress) {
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
                    // The ad object is destroyed before the back action, so nothing else should
                    // use it after this callback.
                    interstitialAdAppLovin.destroy();
                    BackButtonAd.onBackPress(activity);
                }

                @Override
                public void onAdClicked(MaxAd ad) {
                    AdsCallMethod.showLog(TAG, "onAdClicked Apploin: ");

                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    AdsCallMethod.showLog(TAG, "onAdLoadFailed Apploin: " + error.getMessage());
                    // Load errors after the timeout are dropped, as in the other loaders.
                    if (BackButtonAd.discontinueAd_onBackPress) return;

                    AdsCallMethod.cancelTimer();
                    AdFailBackButtonAd.showOnFailAdOnBackPress(activity, adStrType);
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    AdsCallMethod.showLog(TAG, "onAdDisplayFailed Apploin: " + error.getMessage());

                    // A display failure goes to the fallback chain without checking the flag,
                    // since the timer was already cancelled when the ad loaded.
                    AdsCallMethod.cancelTimer();
                    AdFailBackButtonAd.showOnFailAdOnBackPress(activity, adStrType);
                }
            });
            // loadAd is called after setListener so the load result always reaches the listener
            // above.
            interstitialAdAppLovin.loadAd();
        } else {
            AdsCallMethod.showLog(TAG, "loadGoogle: no ad id found");
            BackButtonAd.onBackPress(activity);
        }
    }


    /**
     * Load unity ad on back press
     */
    public static void loadUnityAdOnBackPress(Activity activity, String adStrType) {
        // The game id is checked again because this method can also be called directly. Without an
        // id, only the log below runs.
        if (AdsCallMethod.getAdResponse().getUnity_game_id() != null && AdsCallMethod.getAdResponse().getUnity_game_id().trim().length() > 0) {

            AdsCallMethod.showAdDialog(activity);
            BackButtonAd.discontinueAd_onBackPress = false;
            // Marks that a show is awaited. onUnityAdsReady clears it, so only the first matching
            // ready callback shows an ad.
            BackButtonAd.isUnityshowProgress = true;
            AdsCallMethod.cancelTimer();
            AdsCallMethod.countDownTimer = new CountDownTimer(30000, 1000) {
                public void onTick(long millisUntilFinished) {
                    AdsCallMethod.showLog(TAG, "loadUnityAd onTick: " + millisUntilFinished / 1000);
                }

                public void onFinish() {
                    AdsCallMethod.dismissDialog();
                    AdsCallMethod.cancelTimer();
                    // The timeout goes back only while unityLoadProgress is set. It also sets the
                    // flag, so the ready and error callbacks afterwards do nothing.
                    if (BackButtonAd.unityLoadProgress) {
                        BackButtonAd.discontinueAd_onBackPress = true;
                        BackButtonAd.onBackPress(activity);
                    }

                }
            }.start();
            AdsCallMethod.showLog(TAG, "loadPreloadUnityAd:>>>>>>>>>>>>");
            // The third argument of UnityAds.initialize is test mode, passed as false. The
            // listener below is registered after initialize through
            // AdsCallMethod.addUnityListener.
            UnityAds.initialize(activity.getApplicationContext(), AdsCallMethod.getAdResponse().getUnity_game_id(), false);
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
                public void onUnityAdsReady(String placementId) {
                    AdsCallMethod.showLog(TAG, "onUnityAdsReady: " + placementId);

                    // A ready callback for another placement, or one arriving after a show was
                    // already started or after the timeout has gone back, is ignored.
                    if (BackButtonAd.isUnityshowProgress && !BackButtonAd.discontinueAd_onBackPress && placementId.equals("video")) {
                        // isUnityFailAd is reset here and set in onUnityAdsError, so it records
                        // the result of the latest attempt.
                        BackButtonAd.isUnityFailAd = false;
                        BackButtonAd.isUnityshowProgress = false;
                        AdsCallMethod.dismissDialog();
                        AdsCallMethod.cancelTimer();
                        // The shared show listener handles the end of the show and the back
                        // action.
                        UnityAds.show(activity, placementId, iUnityAdsShowListenerOnProgress);

                    }
                }

                @Override
                public void onUnityAdsStart(String placementId) {
                    AdsCallMethod.showLog(TAG, "onUnityAdsStart: ");

                }

                @Override
                public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
                    AdsCallMethod.showLog(TAG, "onUnityAdsError: " + message);

                    // The timer is cancelled, and the flag is set before the fallback so a ready
                    // callback arriving later cannot also show an ad.
                    BackButtonAd.isUnityFailAd = true;
                    AdsCallMethod.cancelTimer();
                    if (!BackButtonAd.discontinueAd_onBackPress) {
                        BackButtonAd.discontinueAd_onBackPress = true;
                        AdFailBackButtonAd.showOnFailAdOnBackPress(activity, adStrType);
                    }

                }

                @Override
                public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                }
            });
        } else {

            AdsCallMethod.showLog(TAG, "loadPreloadUnityAd: no ad id found");
        }
    }


}

/*
 * Picks a fallback fullscreen ad network after an earlier fullscreen ad has failed again, loads
 * and shows an interstitial from it, and moves on to the next screen through
 * AdsCallMethod.openNextActivity once the ad closes, fails or times out. showOnFailAd maps a key
 * from AdsCallMethod to one of the loaders for Google, Facebook, AppLovin or Unity. Each loader
 * starts a 30-second CountDownTimer kept in the shared AdsCallMethod.countDownTimer and races it
 * against the network's load callbacks. The shared flags AdsCallMethod.discontinueAd and
 * AdsCallMethod.unityLoadProgress settle that race, so the timeout and a late ad do not both act.
 * The activity and intent are also held in static fields for the shared Unity show listener.
 */
package com.example.wifihacker.WiFiHackerAds.manage.refail;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.example.wifihacker.R;
import com.example.wifihacker.WiFiHackerAds.manage.AdType;
import com.example.wifihacker.WiFiHackerAds.manage.AdsCallMethod;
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

public class ReFailAdFailMethod {
    private final static String TAG = "LoadDialogAd";

    /**
     * Set on each showOnFailAd call and read only by iUnityAdsShowListenerOnProgress, which has no
     * other way to reach them; a newer call overwrites the pair, so a Unity ad ending later
     * navigates with the newest activity and intent.
     */
    public static Activity activityAdFailMethod;
    public static Intent intentAdFailMethod;


    /**
     * Routes to one loader by the key AdsCallMethod returns for the failed ad name; every loader
     * and every unmatched case ends by calling openNextActivity with the same activity and intent.
     */
    public static void showOnFailAd(Activity activity, Intent intentExtra, String adName) {
        ReFailAdFailMethod.activityAdFailMethod = activity;
        ReFailAdFailMethod.intentAdFailMethod = intentExtra;

        String key = AdsCallMethod.getWhichAdLoadKeyOnFullscreenFail_Refail_Check(adName);
        Log.e("LoadDialogAd", "showOnFailAd Fail AD: " + adName + "  Load New Ad: " + key);
        AdsCallMethod.showToast(activity, "Second Time Fail AD: " + adName + "  Load New Ad: " + key);
        // A null key means no fallback is set up, so the dialog and timer are cleared and the next
        // screen opens at once.
        if (key != null) {
            // The Google branches use contains, so any key holding the enum name (for gs, the text
            // "gs"; for g, any "g") goes to Google; the other networks use equals, so a key such
            // as "f1" falls through to the final else.
            if (key.contains(AdType.gs.name())) {
                loadGoogleOnFail(activity, intentExtra, AdsCallMethod.getInterstial_Key(activity, key));
            } else if (key.contains(AdType.g.name())) {
                loadGoogleOnFail(activity, intentExtra, AdsCallMethod.getInterstial_Key(activity, key));
            } else if (key.equals(AdType.f.name())) {
                loadFacebookOnFail(activity, intentExtra, AdsCallMethod.getFacebookFullscreenAdID(activity, AdType.f.name()));
            } else if (key.equals(AdType.fs.name())) {
                loadFacebookOnFail(activity, intentExtra, AdsCallMethod.getFacebookFullscreenAdID(activity, AdType.fs.name()));
            } else if (key.equals(AdType.a.name())) {
                loadAppLovinOnFail(activity, intentExtra, AdsCallMethod.getApplovinFullscreenAdID(activity, AdType.a.name()));
            } else if (key.equals(AdType.as.name())) {
                loadAppLovinOnFail(activity, intentExtra, AdsCallMethod.getApplovinFullscreenAdID(activity, AdType.as.name()));
            } else if (key.equals(AdType.u.name())) {
                // Unity needs a non-blank game id; a null, empty or all-space id skips straight to
                // the next screen.
                if (AdsCallMethod.getAdResponse().getUnity_game_id() != null && AdsCallMethod.getAdResponse().getUnity_game_id().trim().length() > 0) {
                    // When the "video" placement is already loaded, it is shown after a 3-second
                    // countdown instead of being loaded again.
                    if (UnityAds.isReady("video")) {
                        AdsCallMethod.showLog(TAG, "showOnGoogleFailAd: Unity");
                        // The old timer is cancelled before the shared field is replaced, so it
                        // cannot later fire its onFinish for this attempt.
                        AdsCallMethod.cancelTimer();
                        AdsCallMethod.countDownTimer = new CountDownTimer(3000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Integer division truncates, so 2999 ms left logs 2.
                                AdsCallMethod.showLog(TAG, "Unity InterstitialAd onTick: " + millisUntilFinished / 1000);
                            }

                            @Override
                            public void onFinish() {
                                // The show listener, not this timer, opens the next screen once
                                // the ad ends.
                                AdsCallMethod.dismissDialog();
                                AdsCallMethod.cancelTimer();
                                UnityAds.show(activity, "video", iUnityAdsShowListenerOnProgress);
                            }
                        };
                        AdsCallMethod.countDownTimer.start();
                    } else {
                        // Marks a Unity load as pending; loadUnityAd's ready callback shows the ad
                        // only while this is true, and its timeout only navigates while it is
                        // still true.
                        AdsCallMethod.unityLoadProgress=true;
                        AdsCallMethod.showLog(TAG, "showOnGoogleFailAd: Unity Local ID");
                        loadUnityAd(activity, intentExtra);
                    }
                } else {
                    AdsCallMethod.openNextActivity(activity, intentExtra);
                }

            } else {
                AdsCallMethod.dismissDialog();
                AdsCallMethod.cancelTimer();
                AdsCallMethod.openNextActivity(activity, intentExtra);
            }

        } else {
            AdsCallMethod.dismissDialog();
            AdsCallMethod.cancelTimer();
            AdsCallMethod.openNextActivity(activity, intentExtra);
        }

    }

    /**
     * Shared by both Unity show paths; it reads the static activity and intent because it is built
     * once and cannot capture per-call values.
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
            AdsCallMethod.showLog(TAG, "onUnityAdsFinish:0003 Next " + placementId);
            if (placementId.equals("video")) {
                AdsCallMethod.openNextActivity(activityAdFailMethod, intentAdFailMethod);
            } else if (unityAdsShowCompletionState.name().equals("SKIPPED")) {
                AdsCallMethod.openNextActivity(activityAdFailMethod, intentAdFailMethod);
            } else if (unityAdsShowCompletionState.name().equals("COMPLETED")) {
                AdsCallMethod.openNextActivity(activityAdFailMethod, intentAdFailMethod);
            }
        }

    };


    /**
     * Loads a Facebook interstitial against a 30-second timeout; a null, empty or blank id
     * dismisses the dialog and opens the next screen without loading.
     */
    public static void loadFacebookOnFail(Activity activity, Intent intentExtra, String facebookAdId) {
        if (facebookAdId != null && facebookAdId.trim().length() > 0) {
            // Resetting the flag opens a new race; whichever of the timer or a load callback acts
            // first decides the outcome.
            AdsCallMethod.discontinueAd = false;
            AdsCallMethod.cancelTimer();
            AdsCallMethod.countDownTimer = new CountDownTimer(30000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Logs whole seconds left: 30000 ms gives 30 and then one tick about every
                    // second.
                    AdsCallMethod.showLog(TAG, "loadApplovin onTick: " + millisUntilFinished / 1000);
                }

                @Override
                public void onFinish() {
                    AdsCallMethod.dismissDialog();
                    AdsCallMethod.cancelTimer();
                    // Setting the flag after navigating tells a load that completes later not to
                    // show its ad or navigate again.
                    if (!AdsCallMethod.discontinueAd) {
                        AdsCallMethod.openNextActivity(activity, intentExtra);
                        AdsCallMethod.discontinueAd = true;
                    }
                }
            };
            AdsCallMethod.countDownTimer.start();

            AdsCallMethod.showLog(TAG, "loadFacebookOnGoogleFail:>>>>>> ");
            InterstitialAd interstitialAd = new InterstitialAd(activity, facebookAdId);
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.d(TAG, "onInterstitialDisplayed: Facebook InterstitialAd");

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Log.d(TAG, "onInterstitialDismissed: Facebook InterstitialAd");
                    // Closing the shown ad is the normal path to the next screen.
                    AdsCallMethod.openNextActivity(activity, intentExtra);

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    AdsCallMethod.showLog(TAG, "onError: Facebook InterstitialAd");
                    // An error after the timeout has opened the next screen is dropped.
                    if (AdsCallMethod.discontinueAd) return;
                    AdsCallMethod.dismissDialog();
                    AdsCallMethod.cancelTimer();
                    AdsCallMethod.openNextActivity(activity, intentExtra);

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    AdsCallMethod.showLog(TAG, "onAdLoaded: Facebook InterstitialAd");
                    // The timer is cancelled first so it cannot open the next screen while the ad
                    // is on screen.
                    AdsCallMethod.cancelTimer();
                    AdsCallMethod.dismissDialog();
                    // If the timeout already navigated, the loaded ad is simply not shown.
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
            // The listener is attached through the load config; the callbacks above arrive later,
            // after loadAd returns.
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
        } else {
            AdsCallMethod.showLog(TAG, "loadFacebook: no ad id found");
            AdsCallMethod.dismissDialog();
            AdsCallMethod.openNextActivity(activity, intentExtra);

        }
    }


    /**
     * Same timeout race as the Facebook loader, against an AppLovin MAX interstitial; a missing or
     * blank id moves on at once.
     */
    public static void loadAppLovinOnFail(Activity activity, Intent intentExtra, String applovin_id) {
        if (applovin_id != null && applovin_id.trim().length() > 0) {
            AdsCallMethod.discontinueAd = false;
            AdsCallMethod.cancelTimer();
            AdsCallMethod.countDownTimer = new CountDownTimer(30000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    AdsCallMethod.showLog(TAG, "loadApplovin onTick: " + millisUntilFinished / 1000);
                }

                @Override
                public void onFinish() {
                    AdsCallMethod.dismissDialog();
                    AdsCallMethod.cancelTimer();
                    if (!AdsCallMethod.discontinueAd) {
                        AdsCallMethod.openNextActivity(activity, intentExtra);

                        AdsCallMethod.discontinueAd = true;
                    }
                }
            };
            AdsCallMethod.countDownTimer.start();

            AdsCallMethod.showLog(TAG, "loadAppLovinOnGoogleFail:>>>>>> ");
            MaxInterstitialAd interstitialAdAppLovin = new MaxInterstitialAd(applovin_id, activity);
            interstitialAdAppLovin.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd maxAd) {
                    Log.d(TAG, "onAdLoaded Apploin: ");
                    // Cancelling the timer here keeps the timeout from navigating while the ad is
                    // showing.
                    AdsCallMethod.cancelTimer();
                    AdsCallMethod.dismissDialog();
                    if (!AdsCallMethod.discontinueAd) {
                        interstitialAdAppLovin.showAd();
                    }

                }

                @Override
                public void onAdDisplayed(MaxAd maxAd) {
                    AdsCallMethod.showLog(TAG, "onAdDisplayed Apploin: ");
                }

                @Override
                public void onAdHidden(MaxAd maxAd) {
                    AdsCallMethod.showLog(TAG, "onAdHidden Apploin: ");
                    // The ad object is destroyed once hidden, since this instance is not reused,
                    // and only then is the next screen opened.
                    interstitialAdAppLovin.destroy();
                    AdsCallMethod.openNextActivity(activity, intentExtra);

                }

                @Override
                public void onAdClicked(MaxAd maxAd) {
                    AdsCallMethod.showLog(TAG, "onAdClicked Apploin: ");

                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError maxError) {
                    AdsCallMethod.showLog(TAG, "onAdLoadFailed Apploin: " + maxError.getMessage());
                    // A load failure after the timeout has already navigated is ignored.
                    if (AdsCallMethod.discontinueAd) return;
                    AdsCallMethod.dismissDialog();
                    AdsCallMethod.cancelTimer();
                    AdsCallMethod.openNextActivity(activity, intentExtra);

                }

                @Override
                public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                    AdsCallMethod.showLog(TAG, "onAdDisplayFailed Apploin: " + maxError.getMessage());
                    AdsCallMethod.dismissDialog();
                    AdsCallMethod.cancelTimer();
                    AdsCallMethod.openNextActivity(activity, intentExtra);
                }
            });
            interstitialAdAppLovin.loadAd();
        } else {
            AdsCallMethod.showLog(TAG, "loadFacebook: no ad id found");
            AdsCallMethod.dismissDialog();
            AdsCallMethod.openNextActivity(activity, intentExtra);

        }

    }

    /**
     * Same timeout race against a Google Mobile Ads interstitial; a null, empty or blank unit id
     * moves on at once.
     */
    public static void loadGoogleOnFail(Activity activity, Intent intentExtra, String playAdID) {

        if (playAdID != null && playAdID.trim().length() > 0) {
            AdsCallMethod.discontinueAd = false;
            AdsCallMethod.cancelTimer();
            AdsCallMethod.countDownTimer = new CountDownTimer(30000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    AdsCallMethod.showLog(TAG, "loadApplovin onTick: " + millisUntilFinished / 1000);
                }

                @Override
                public void onFinish() {
                    AdsCallMethod.dismissDialog();
                    AdsCallMethod.cancelTimer();
                    if (!AdsCallMethod.discontinueAd) {
                        AdsCallMethod.openNextActivity(activity, intentExtra);
                        AdsCallMethod.discontinueAd = true;
                    }
                }
            };
            AdsCallMethod.countDownTimer.start();

            AdsCallMethod.showLog(TAG, "loadGoogleOnGoogleFail:>>>>>> ");
            // The static load call hands the loaded ad to the callback; there is no instance to
            // keep before it arrives.
            com.google.android.gms.ads.interstitial.InterstitialAd.load(activity,
                    playAdID, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                            AdsCallMethod.showLog(TAG, "onAdLoaded: Google InterstitialAd");

                            // The timer is stopped as soon as the ad loads, before the
                            // discontinueAd check, so it cannot fire while the ad is showing.
                            AdsCallMethod.cancelTimer();
                            AdsCallMethod.dismissDialog();

                            // The callback is attached before show so that dismissal or a show
                            // failure leads to the next screen.
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    AdsCallMethod.showLog(TAG, "onAdDismissedFullScreenContent: Google InterstitialAd");
                                    AdsCallMethod.openNextActivity(activity, intentExtra);

                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                                    // A show failure calls the dismissal handler, so both paths
                                    // open the next screen the same way.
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
                            // Skipped when the timeout already opened the next screen; the loaded
                            // ad is then dropped.
                            if (!AdsCallMethod.discontinueAd) {

                                interstitialAd.show(activity);
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            AdsCallMethod.showLog(TAG, "onAdFailedToLoad: Google InterstitialAd");
                            // A failure after the timeout has already navigated is ignored.
                            if (AdsCallMethod.discontinueAd) return;
                            AdsCallMethod.dismissDialog();
                            AdsCallMethod.cancelTimer();
                            AdsCallMethod.openNextActivity(activity, intentExtra);

                        }
                    });

        } else {
            AdsCallMethod.showLog(TAG, "loadFacebook: no ad id found");
            AdsCallMethod.dismissDialog();
            AdsCallMethod.openNextActivity(activity, intentExtra);
        }
    }

    /**
     * Shows the ad dialog, initializes Unity Ads with the configured game id, and waits up to 30
     * seconds for the fullscreen placement to be ready; without a game id it opens the next screen
     * at once.
     */
    public static void loadUnityAd(Activity activity, Intent intentExtra) {
        if (AdsCallMethod.getAdResponse().getUnity_game_id() != null && AdsCallMethod.getAdResponse().getUnity_game_id().trim().length() > 0) {
            AdsCallMethod.showAdDialog(activity);
            AdsCallMethod.discontinueAd = false;
            AdsCallMethod.cancelTimer();
            AdsCallMethod.countDownTimer = new CountDownTimer(30000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    AdsCallMethod.showLog(TAG, "loadUnityAd onTick: " + millisUntilFinished / 1000);
                }

                @Override
                public void onFinish() {
                    AdsCallMethod.dismissDialog();
                    AdsCallMethod.cancelTimer();
                    // This timeout checks unityLoadProgress, which the ready callback clears once
                    // it takes the ad, so the timeout only navigates while the ad is still
                    // pending.
                    if (AdsCallMethod.unityLoadProgress) {
                        // Setting discontinueAd keeps a ready callback that arrives later from
                        // showing the ad.
                        AdsCallMethod.discontinueAd = true;
                        AdsCallMethod.openNextActivity(activity, intentExtra);
                    }
                }
            };
            AdsCallMethod.countDownTimer.start();
            AdsCallMethod.showLog(TAG, "loadUnityAd:>>>>>> ");

            // The third argument is Unity's test-mode switch, here off; the application context
            // keeps initialization from holding the activity.
            UnityAds.initialize(activity.getApplicationContext(), AdsCallMethod.getAdResponse().getUnity_game_id(), false);

            // The listener is registered through AdsCallMethod, and its ready callback drives the
            // show once loading completes.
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
                public void onUnityAdsReady(final String zoneId) {
                    AdsCallMethod.showLog(TAG, "onUnityAdsReady: " + zoneId);
                    // The dialog, timer and show calls run on the UI thread.
                    Utilities.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only the fullscreen placement named in resources counts; readiness
                            // of any other placement is ignored.
                            if (zoneId.equals(activity.getResources().getString(R.string.unity_ad_placement_fullscreen))) {
                                if (AdsCallMethod.unityLoadProgress) {
                                    AdsCallMethod.cancelTimer();
                                    AdsCallMethod.dismissDialog();
                                    // Clearing the flag lets only the first ready callback show
                                    // the ad and stops the timeout from navigating afterwards.
                                    AdsCallMethod.unityLoadProgress = false;
                                    if (!AdsCallMethod.discontinueAd) {
                                        // The ad's end, skip or show failure is handled by
                                        // iUnityAdsShowListenerOnProgress, which opens the next
                                        // screen.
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

                // Left empty; navigation after the show is handled by the show listener passed to
                // UnityAds.show.
                @Override
                public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {

                }

                @Override
                public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
                    AdsCallMethod.showLog(TAG, "onUnityAdsError: 2222" + message);
                    AdsCallMethod.dismissDialog();
                    AdsCallMethod.cancelTimer();
                    // The flag check and set let only the first of the timeout or an error open
                    // the next screen.
                    if (!AdsCallMethod.discontinueAd) {
                        AdsCallMethod.discontinueAd = true;
                        AdsCallMethod.openNextActivity(activity, intentExtra);
                    }
                }
            });

        } else {
            // Unlike the other loaders' missing-id paths, this one does not call dismissDialog
            // before moving on.
            AdsCallMethod.showLog(TAG, "loadUnityAd: no ad id found");
            AdsCallMethod.openNextActivity(activity, intentExtra);
        }
    }

}

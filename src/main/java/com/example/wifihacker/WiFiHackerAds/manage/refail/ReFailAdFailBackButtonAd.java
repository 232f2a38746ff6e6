/*
 * Shows a second fallback interstitial after the back-button ad has failed again. It asks
 * AdsCallMethod which network to try next, loads an interstitial from Google, Facebook, AppLovin
 * or Unity, shows it if it arrives in time, and then calls BackButtonAd.onBackPress so the back
 * navigation goes on. Every loader shares the static countDownTimer and the
 * BackButtonAd.discontinueAd_onBackPress flag. Each clears the flag and replaces any running timer
 * with a 30-second timeout. If the timeout goes back first, it sets the flag, so a late load
 * result is neither shown nor sent back a second time.
 */
package com.example.wifihacker.WiFiHackerAds.manage.refail;

import static com.example.wifihacker.WiFiHackerAds.manage.AdsCallMethod.cancelTimer;
import static com.example.wifihacker.WiFiHackerAds.manage.AdsCallMethod.countDownTimer;
import static com.example.wifihacker.WiFiHackerAds.manage.AdsCallMethod.dismissDialog;
import static com.example.wifihacker.WiFiHackerAds.manage.AdsCallMethod.showLog;
import static com.example.wifihacker.WiFiHackerAds.manage.BackButtonAd.discontinueAd_onBackPress;
import static com.example.wifihacker.WiFiHackerAds.manage.BackButtonAd.isUnityDidClosed_onBackPress;
import static com.example.wifihacker.WiFiHackerAds.manage.BackButtonAd.isUnityFailAd;
import static com.example.wifihacker.WiFiHackerAds.manage.BackButtonAd.isUnityshowProgress;
import static com.example.wifihacker.WiFiHackerAds.manage.BackButtonAd.unityLoadProgress;
import static com.example.wifihacker.WiFiHackerAds.manage.BackButtonAd.unityRequestTypeInterstitial;
import static com.example.wifihacker.WiFiHackerAds.manage.BackButtonAd.unityRequestTypeReward;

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

/**
 * Holds only static members, and every entry point leads to exactly one BackButtonAd.onBackPress
 * call when the ad finishes, fails or times out. The exception is the Unity loader when no game id
 * is found.
 */
public class ReFailAdFailBackButtonAd {

    private static final String TAG = "AdFailBackButtonAd";

    /**
     * Kept statically because iUnityAdsShowListenerOnProgress is one shared listener with no
     * activity of its own. It uses this field to go back, so showOnFailAdOnBackPress must set it
     * before any Unity ad is shown.
     */
    public static Activity activityAdFailMethod;

    /**
     * Entry point after a repeated failure. It maps the failed key to the next key, dispatches to
     * the matching loader, and goes straight back when the key is null or unknown.
     */
    public static void showOnFailAdOnBackPress(Activity activity, String adkey) {
        activityAdFailMethod = activity;
        // A null result means there is no further network to try, and it leads to the final else
        // branch.
        String loadAdKey = AdsCallMethod.getWhichAdLoadKeyOnFullscreenFail_Refail_Check(adkey);

        Log.e(TAG, "showOnFailAd Fail AD: " + adkey + "  Load New Ad: " + loadAdKey);
        AdsCallMethod.showToast(activity,"Second Time Fail AD: " + adkey + "  Load New Ad: " + loadAdKey);

        if (loadAdKey != null) {
            // Any key containing gs or g goes to Google, with the key itself turned into an ad
            // unit id. Both branches do the same thing, so "gs" and "g" both end in
            // loadGoogleOnFail.
            if (loadAdKey.contains(AdType.gs.name())) {
                loadGoogleOnFail(activity, AdsCallMethod.getInterstial_Key(activity, loadAdKey));
            }else if  (loadAdKey.contains(AdType.g.name())) {
                loadGoogleOnFail(activity, AdsCallMethod.getInterstial_Key(activity, loadAdKey));
            } else if (loadAdKey.equals(AdType.f.name())) {
                loadFacebookOnFail(activity, AdsCallMethod.getFacebookFullscreenAdID(activity, AdType.f.name()));
            } else if (loadAdKey.equals(AdType.fs.name())) {
                loadFacebookOnFail(activity, AdsCallMethod.getFacebookFullscreenAdID(activity, AdType.fs.name()));
            }else if (loadAdKey.equals(AdType.a.name())) {
                loadAppLovinOnFail(activity, AdsCallMethod.getApplovinFullscreenAdID(activity, AdType.a.name()));
            }else if (loadAdKey.equals(AdType.as.name())) {
                loadAppLovinOnFail(activity, AdsCallMethod.getApplovinFullscreenAdID(activity, AdType.as.name()));
            } else if (loadAdKey.equals(AdType.u.name())) {
                // Unity needs a non-blank game id from BackButtonAd's response. A value of "  "
                // trims to length 0 and goes straight back.
                if (BackButtonAd.getAdResponse().getUnity_game_id() != null && BackButtonAd.getAdResponse().getUnity_game_id().trim().length() > 0) {
                    // Marks the Unity request as interstitial rather than reward in BackButtonAd's
                    // shared flags.
                    unityRequestTypeInterstitial = true;
                    unityRequestTypeReward = false;
                    // When the "video" placement is already loaded, it is shown after a short
                    // delay instead of being loaded again.
                    if (UnityAds.isReady("video")) {
                        AdsCallMethod.cancelTimer();
                        showLog(TAG, "Show UnityAds: >>>>>>");
                        // Runs for 3000 ms with 1000 ms ticks, so the log counts down whole
                        // seconds (2999 / 1000 = 2) before onFinish shows the ad.
                        countDownTimer = new CountDownTimer(3000, 1000) {
                            public void onTick(long millisUntilFinished) {
                                showLog(TAG, "Unity InterstitialAd onTick: " + millisUntilFinished / 1000);
                            }

                            public void onFinish() {
                                dismissDialog();
                                cancelTimer();
                                // Clears the discontinue flag so the show listener's completion
                                // still goes back instead of being ignored.
                                isUnityDidClosed_onBackPress = false;
                                discontinueAd_onBackPress = false;
                                UnityAds.show(activity, "video", iUnityAdsShowListenerOnProgress);
                            }
                        };
                        countDownTimer.start();
                    } else {
                        // Setting unityLoadProgress lets the 30-second timeout in
                        // loadUnityAdOnFail go back if no ready event comes.
                        unityLoadProgress = true;
                        showLog(TAG, "showOnGoogleFailAdOnBackPress: Unity Local ID");
                        loadUnityAdOnFail(activity);
                     }
                } else {
                    // With no game id it goes back without dismissing the dialog or cancelling the
                    // timer.
                    BackButtonAd.onBackPress(activity);
                }

            } else {
                // A key that matches no network ends the attempt: the dialog closes, the timer
                // stops, and navigation goes back.
                dismissDialog();
                cancelTimer();
                BackButtonAd.onBackPress(activity);
            }
        } else {
            // Same ending for a null key, so the caller is never left waiting.
            dismissDialog();
            cancelTimer();
            BackButtonAd.onBackPress(activity);
        }
    }

    /**
     * Loads a Facebook interstitial under the shared timeout and shows it as soon as it loads. A
     * null id goes back at once without starting a timer.
     */
    public static void loadFacebookOnFail(Activity activity, String facebookAdUnitId) {
        if (facebookAdUnitId != null) {
            BackButtonAd.discontinueAd_onBackPress = false;
            cancelTimer();
            // The 30000 ms timeout ticks every 1000 ms, and the ticks only log the seconds left.
            countDownTimer = new CountDownTimer(30000, 1000) {
                public void onTick(long millisUntilFinished) {
                    showLog(TAG, "loadApplovin onTick: " + millisUntilFinished / 1000);
                }

                public void onFinish() {
                    dismissDialog();
                    cancelTimer();
                    // Goes back only if no callback has done so yet, then sets the flag so a later
                    // onError or onAdLoaded does nothing.
                    if (!discontinueAd_onBackPress) {
                        BackButtonAd.onBackPress(activity);
                        discontinueAd_onBackPress = true;
                    }
                }
            };
            countDownTimer.start();

            InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(activity, facebookAdUnitId);
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.d(TAG, "onInterstitialDisplayed: Facebook InterstitialAd");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Log.e(TAG, "showOnGoogleFailAdOnBackPress: onInterstitialDismissed: Facebook InterstitialAd");
                    // Once the user closes the shown ad, the back navigation goes on.
                    dismissDialog();
                    BackButtonAd.onBackPress(activity);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    showLog(TAG, "showOnGoogleFailAdOnBackPress onError: Facebook InterstitialAd");
                    // An error after the timeout has gone back is dropped.
                    if (discontinueAd_onBackPress) return;
                    dismissDialog();
                    cancelTimer();
                    BackButtonAd.onBackPress(activity);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    showLog(TAG, "showOnGoogleFailAdOnBackPress onAdLoaded: Facebook InterstitialAd");
                    // The timeout is cancelled first, so it cannot also go back while the ad is on
                    // screen.
                    cancelTimer();
                    dismissDialog();
                    // If the timeout has already gone back, the loaded ad is dropped and not
                    // shown.
                    if (!BackButtonAd.discontinueAd_onBackPress)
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
            // Loading starts only after the timer, so the timeout covers the whole load.
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
        } else {
            // Without an id no timer is running, so going back directly is the only exit.
            showLog(TAG, "loadFacebook: no ad id found");
            BackButtonAd.onBackPress(activity);
        }
    }

    /**
     * Applovin
     */
    public static void loadAppLovinOnFail(Activity activity, String applovinAdUnitId) {
        // Follows the same timeout-then-load pattern as the Facebook loader, with a new
        // MaxInterstitialAd on each call.
        if (applovinAdUnitId != null) {
            BackButtonAd.discontinueAd_onBackPress = false;
            cancelTimer();
            countDownTimer = new CountDownTimer(30000, 1000) {
                public void onTick(long millisUntilFinished) {
                    showLog(TAG, "loadApplovin onTick: " + millisUntilFinished / 1000);
                }

                public void onFinish() {
                    dismissDialog();
                    cancelTimer();
                    // Goes back once on timeout and marks the attempt as discontinued for any
                    // later callback.
                    if (!BackButtonAd.discontinueAd_onBackPress) {
                        BackButtonAd.onBackPress(activity);
                        discontinueAd_onBackPress = true;
                    }
                }
            };
            countDownTimer.start();

            final MaxInterstitialAd interstitialAdAppLovin = new MaxInterstitialAd(applovinAdUnitId, activity);
            interstitialAdAppLovin.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    showLog(TAG, "showOnGoogleFailAdOnBackPress onAdLoaded Apploin InterstitialAd");
                    dismissDialog();
                    cancelTimer();
                    // Shows the ad only if the timeout has not already gone back.
                    if (!BackButtonAd.discontinueAd_onBackPress)
                        interstitialAdAppLovin.showAd();
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                    showLog(TAG, "onAdDisplayed Apploin: ");
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    showLog(TAG, "onAdHidden Apploin: ");
                    dismissDialog();
                    // Releases this call's ad object after it is closed, then goes on with the
                    // back navigation.
                    interstitialAdAppLovin.destroy();
                    BackButtonAd.onBackPress(activity);
                }

                @Override
                public void onAdClicked(MaxAd ad) {
                    showLog(TAG, "onAdClicked Apploin: ");
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError maxError) {
                    showLog(TAG, "showOnGoogleFailAdOnBackPress onAdLoadFailed Apploin InterstitialAd  " + maxError.getMessage());
                    // A load failure after the timeout has gone back is dropped, so onBackPress is
                    // not called twice.
                    if (discontinueAd_onBackPress) return;
                    dismissDialog();
                    cancelTimer();
                    BackButtonAd.onBackPress(activity);
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError maxError) {
                    // A display failure follows a show that onAdLoaded already guarded, so it goes
                    // back directly.
                    showLog(TAG, "showOnGoogleFailAdOnBackPress onAdDisplayFailed Apploin InterstitialAd   " + maxError.getMessage());
                    dismissDialog();
                    cancelTimer();
                    BackButtonAd.onBackPress(activity);
                }
            });
            interstitialAdAppLovin.loadAd();
        } else {
            showLog(TAG, "AppLovin: no ad id found");
            BackButtonAd.onBackPress(activity);
        }
    }

    /**
     * Loads a Google interstitial under the shared 30-second timeout. The static load hands the ad
     * to the callback, which shows it unless the timeout has already gone back.
     */
    public static void loadGoogleOnFail(Activity activity, String googleAdUnitId) {
        if (googleAdUnitId != null) {
            BackButtonAd.discontinueAd_onBackPress = false;
            cancelTimer();
            countDownTimer = new CountDownTimer(30000, 1000) {
                public void onTick(long millisUntilFinished) {
                    showLog(TAG, "loadGoogle onTick: " + millisUntilFinished / 1000);
                }

                public void onFinish() {
                    dismissDialog();
                    cancelTimer();
                    // Goes back once on timeout, then sets the flag so a late onAdLoaded or
                    // onAdFailedToLoad is ignored.
                    if (!BackButtonAd.discontinueAd_onBackPress) {
                        BackButtonAd.onBackPress(activity);
                        discontinueAd_onBackPress = true;
                    }

                }
            };
            countDownTimer.start();
            com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, googleAdUnitId, new AdRequest.Builder().build(),
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(final com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                            // The content callback is attached before show, so both closing and
                            // failing to show lead back through onBackPress.
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    showLog(TAG, "showOnGoogleFailAdOnBackPress onAdDismissedFullScreenContent: Google InterstitialAd");
                                    dismissDialog();
                                    BackButtonAd.onBackPress(activity);
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                    super.onAdFailedToShowFullScreenContent(adError);
                                    showLog(TAG, "onAdFailedToShowFullScreenContent: Google InterstitialAd");
                                    // An ad that cannot show goes on as if it had been closed.
                                    onAdDismissedFullScreenContent();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    Log.d(TAG, "onAdShowedFullScreenContent: Google InterstitialAd");

                                }
                            });
                            showLog(TAG, "showOnGoogleFailAdOnBackPress onAdLoaded: Google InterstitialAd");
                            dismissDialog();
                            cancelTimer();
                            // A Google ad that loads after the timeout has gone back is not shown.
                            if (!BackButtonAd.discontinueAd_onBackPress)
                                interstitialAd.show(activity);
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            showLog(TAG, "showOnGoogleFailAdOnBackPress onAdFailedToLoad: Google InterstitialAd");
                            // Ignores a load failure that arrives after the timeout has already
                            // gone back.
                            if (discontinueAd_onBackPress) return;
                            dismissDialog();
                            cancelTimer();
                            BackButtonAd.onBackPress(activity);
                        }
                    });
        } else {
            showLog(TAG, "loadGoogle: no ad id found");
            BackButtonAd.onBackPress(activity);
        }
    }

    /**
     * unity ads
     */

    public static void loadUnityAdOnFail(Activity activity) {
        // Checks the game id from AdsCallMethod's response, whereas showOnFailAdOnBackPress
        // checked BackButtonAd's.
        if (AdsCallMethod.getAdResponse().getUnity_game_id() != null && AdsCallMethod.getAdResponse().getUnity_game_id().trim().length() > 0) {
            BackButtonAd.discontinueAd_onBackPress = false;
            // Arms the ready listener so that exactly one ready event can start a show.
            isUnityshowProgress = true;
            cancelTimer();
            countDownTimer = new CountDownTimer(30000, 1000) {
                public void onTick(long millisUntilFinished) {
                    showLog(TAG, "loadUnityAd onTick: " + millisUntilFinished / 1000);
                }

                public void onFinish() {
                    dismissDialog();
                    cancelTimer();
                    // The timeout goes back only while unityLoadProgress is set, as
                    // showOnFailAdOnBackPress does before calling here. The discontinue flag is
                    // set first, so Unity callbacks arriving later stop at their guards.
                    if (unityLoadProgress) {
                        BackButtonAd.discontinueAd_onBackPress = true;
                        BackButtonAd.onBackPress(activity);
                    }
                }
            };
            countDownTimer.start();
            showLog(TAG, "loadPreloadUnityAd:>>>>>>>>>>>>");
            // Initialises Unity with test mode off. The listener registered next decides, through
            // its ready and error events, whether the ad shows.
            UnityAds.initialize(activity.getApplicationContext(), AdsCallMethod.getAdResponse().getUnity_game_id(), false);
            // The listener is registered through AdsCallMethod rather than passed to initialize.
            AdsCallMethod.addUnityListener(new IUnityAdsExtendedListener() {
                @Override
                public void onUnityAdsClick(String placementId) {
                    showLog(TAG, "onUnityAdsClick: ");
                }

                @Override
                public void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState oldState, UnityAds.PlacementState newState) {
                    showLog(TAG, "onUnityAdsPlacementStateChanged: " + placementId);
                }

                @Override
                public void onUnityAdsReady(String placementId) {
                    showLog(TAG, "onUnityAdsReady: " + placementId);
                    // Ready events can repeat. isUnityshowProgress is cleared before show so only
                    // one ready event for "video" starts the ad, and none after the timeout has
                    // gone back.
                    if (isUnityshowProgress && !discontinueAd_onBackPress && placementId.equals("video")) {
                        isUnityFailAd = false;
                        isUnityshowProgress = false;
                        dismissDialog();
                        cancelTimer();
                        UnityAds.show(activity, "video", iUnityAdsShowListenerOnProgress);
                    }
                }

                @Override
                public void onUnityAdsStart(String placementId) {
                    showLog(TAG, "onUnityAdsStart: ");
                }

                @Override
                public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                    showLog(TAG, "onUnityAdsError: " + message);
                    if (discontinueAd_onBackPress) return;
                    // Records the Unity failure in BackButtonAd's shared state before going back.
                    isUnityFailAd = true;
                    dismissDialog();
                    cancelTimer();
                    showLog(TAG, "isUnityFailAd: " + isUnityFailAd);
                    BackButtonAd.onBackPress(activity);
                }

                // Left empty because the end of a show is handled by
                // iUnityAdsShowListenerOnProgress instead.
                @Override
                public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {

                }
            });


        } else {
            // Only logs: no timer starts and onBackPress is not called from here.
            showLog(TAG, "loadPreloadUnityAd: no ad id found");
        }
    }

    /**
     * One shared show listener used by both Unity show paths. It goes back through
     * activityAdFailMethod because it has no activity parameter.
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

        // Shared end point for finished, skipped and failed Unity shows.
        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
            showLog(TAG, "onUnityAdsFinish:1112 BackPress " + placementId);
            dismissDialog();
            cancelTimer();
            // If the timeout or an earlier completion has already gone back, nothing more happens.
            if (!discontinueAd_onBackPress) {
                // A "video" placement always passes, and this file only shows "video". Any other
                // placement passes only with SKIPPED or COMPLETED.
                if (placementId.equals("video") || state.name().equals("SKIPPED") || state.name().equals("COMPLETED")) {
                    // The flag is set before going back, so a repeated completion call for the
                    // same show does nothing.
                    discontinueAd_onBackPress = true;
                    BackButtonAd.onBackPress(activityAdFailMethod);
                }
            }

        }
    };
}

/*
 * When a back-press interstitial has failed, this code picks a replacement provider and tries to
 * show that provider's interstitial before going back. showOnFailAdOnBackPress maps the failed key
 * through AdsCallMethod.getWhichAdLoadKeyOnFullscreenFail and sends the result to the Google,
 * Facebook, AppLovin or Unity loader. Each loader replaces the shared AdsCallMethod.countDownTimer
 * with a 30-second timeout. Whichever comes first (load, error or timeout) dismisses the dialog
 * and calls BackButtonAd.onBackPress. The static flag BackButtonAd.discontinueAd_onBackPress is
 * cleared when a load starts and set once the flow has gone back, so late callbacks neither show
 * an ad nor go back a second time. When AdsCallMethod.isReFailActive() is true, load errors are
 * passed on to ReFailAdFailBackButtonAd instead.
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
import com.example.wifihacker.WiFiHackerAds.manage.refail.ReFailAdFailBackButtonAd;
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
 * Has only static members, so all state lives in these statics and in the flags on BackButtonAd
 * and AdsCallMethod, and it is shared across calls.
 */
public class AdFailBackButtonAd {

    private static final String TAG = "AdFailBackButtonAd";

    /**
     * Overwritten on every call to showOnFailAdOnBackPress; the shared Unity show listener has no
     * activity parameter, so it goes back on whichever activity made the most recent call.
     */
    public static Activity activityAdFailMethod;
    /**
     * Any outcome of this method ends in BackButtonAd.onBackPress, at once or from a callback: a
     * null replacement key or a key matching no branch goes back immediately, and the rest go back
     * after the chosen ad closes, fails or times out.
     */
    public static void showOnFailAdOnBackPress(final Activity activity, final String failLoadKey) {
        activityAdFailMethod=activity;

        // A null result means no fallback provider is configured for failLoadKey; that case is
        // handled by the outer else.
        String onFailAdKeyLoadNew = AdsCallMethod.getWhichAdLoadKeyOnFullscreenFail(failLoadKey);

        Log.e(TAG, "showOnFailAd Fail AD: " + failLoadKey + "  Load New Ad: " + onFailAdKeyLoadNew);
        AdsCallMethod.showToast(activity, "showOnFailAd Fail AD: " + failLoadKey + "  Load New Ad: " + onFailAdKeyLoadNew);

        if (onFailAdKeyLoadNew != null) {

            // Google keys are matched with contains, the others with equals. Because "gs" itself
            // contains "g", a key such as "gs" would also pass the next test, so this order
            // decides the branch. Both branches make the same calls.
            if (onFailAdKeyLoadNew.contains(AdType.gs.name())) {
                String google_backbutton_local_interstitial_id = AdsCallMethod.getInterstial_Key(activity, onFailAdKeyLoadNew);
                loadGoogleOnFail(activity, google_backbutton_local_interstitial_id, onFailAdKeyLoadNew);

            } else if (onFailAdKeyLoadNew.contains(AdType.g.name())) {
                String google_backbutton_interstitial_id = AdsCallMethod.getInterstial_Key(activity, onFailAdKeyLoadNew);
                loadGoogleOnFail(activity, google_backbutton_interstitial_id, onFailAdKeyLoadNew);

            } else if (onFailAdKeyLoadNew.equals(AdType.f.name())) {
                // The ID is looked up by the enum name rather than by onFailAdKeyLoadNew, which is
                // the same string because equals just matched it.
                String fbFullscreenAdID = AdsCallMethod.getFacebookFullscreenAdID(activity, AdType.f.name());
                loadFacebookOnFail(activity, fbFullscreenAdID, onFailAdKeyLoadNew);

            } else if (onFailAdKeyLoadNew.equals(AdType.fs.name())) {
                String fbFullscreenAdID = AdsCallMethod.getFacebookFullscreenAdID(activity, AdType.fs.name());
                loadFacebookOnFail(activity, fbFullscreenAdID, onFailAdKeyLoadNew);

            } else if (onFailAdKeyLoadNew.equals(AdType.a.name())) {
                // Same lookup for AppLovin: the enum name is passed, and it equals the key matched
                // above.
                String applovin_fullscreen_ad_id = AdsCallMethod.getApplovinFullscreenAdID(activity, AdType.a.name());
                loadAppLovinOnFail(activity, applovin_fullscreen_ad_id, onFailAdKeyLoadNew);

            } else if (onFailAdKeyLoadNew.equals(AdType.as.name())) {
                String applovin_fullscreen_ad_id = AdsCallMethod.getApplovinFullscreenAdID(activity, AdType.as.name());
                loadAppLovinOnFail(activity, applovin_fullscreen_ad_id, onFailAdKeyLoadNew);
            } else if (onFailAdKeyLoadNew.equals(AdType.u.name())) {

                // Unity needs a non-blank game ID from BackButtonAd's response; without one the
                // flow goes back at once, with no timer or dialog handling in this branch.
                if (BackButtonAd.getAdResponse().getUnity_game_id() != null && BackButtonAd.getAdResponse().getUnity_game_id().trim().length() > 0) {

                    // These flags tell BackButtonAd that the pending Unity request is an
                    // interstitial and not a reward.
                    BackButtonAd.unityRequestTypeInterstitial=true;
                    BackButtonAd.unityRequestTypeReward=false;

                    // If the "video" placement is already ready, nothing is loaded. The ad is
                    // shown after a 3-second countdown that ticks every second.
                    if (UnityAds.isReady("video")) {
                        AdsCallMethod.cancelTimer();
                        AdsCallMethod.showLog(TAG,"Show UnityAds: >>>>>>");
                        // The timer is stored in the shared field so any AdsCallMethod.cancelTimer
                        // call can stop it before the ad appears.
                        AdsCallMethod.countDownTimer = new CountDownTimer(3000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                AdsCallMethod.showLog(TAG,"Unity InterstitialAd onTick: " + millisUntilFinished / 1000);
                            }

                            @Override
                            public void onFinish() {
                                AdsCallMethod.dismissDialog();
                                AdsCallMethod.cancelTimer();

                                // Both flags are cleared just before showing, so the completion
                                // listener will go back exactly once for this ad.
                                BackButtonAd.isUnityDidClosed_onBackPress = false;
                                BackButtonAd.discontinueAd_onBackPress = false;
                                UnityAds.show(activity, "video", iUnityAdsShowListenerOnProgress);

                            }
                        }.start();
                    } else {
                        // The load timeout in loadUnityAdOnFail only goes back when this flag is
                        // set; without it, an expired load would dismiss the dialog and stay on
                        // the screen.
                        BackButtonAd.unityLoadProgress=true;
                        AdsCallMethod.showLog(TAG, "showOnGoogleFailAdOnBackPress: Unity Local ID");
                        loadUnityAdOnFail(activity, onFailAdKeyLoadNew);
                    }

                } else {
                    BackButtonAd.onBackPress(activity);
                }

            } else {

                // A key that names no known provider goes back without an ad.
                AdsCallMethod.dismissDialog();
                AdsCallMethod.cancelTimer();
                BackButtonAd.onBackPress(activity);
            }

        } else {
            AdsCallMethod.dismissDialog();
            AdsCallMethod.cancelTimer();
            BackButtonAd.onBackPress(activity);
        }
    }


    /**
     * A null ID skips loading and goes back immediately. Otherwise the ad loads under a 30-second
     * timeout and is shown only if the timeout has not yet gone back.
     */
    public static void loadFacebookOnFail(final Activity activity, String fbFullscreenAdID, final String which_ad_provider) {

        if (fbFullscreenAdID != null) {
            // Cleared before the load so that callbacks from this new request are acted on, even
            // if an earlier flow left the flag set.
            BackButtonAd.discontinueAd_onBackPress = false;
            AdsCallMethod.cancelTimer();
            // 30000 ms limit with 1000 ms ticks. On expiry it goes back and sets the flag, which
            // makes a later onAdLoaded skip show() and a later onError return early.
            AdsCallMethod.countDownTimer = new CountDownTimer(30000, 1000) {
                public void onTick(long millisUntilFinished) {
                    AdsCallMethod.showLog(TAG,"loadApplovin onTick: " + millisUntilFinished / 1000);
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
            InterstitialAd interstitialAd = new InterstitialAd(activity, fbFullscreenAdID);
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                public void onInterstitialDisplayed(Ad ad) {
                    Log.d(TAG, "onInterstitialDisplayed: Facebook InterstitialAd");
                }

                // Closing the ad is the normal way to continue the back navigation.
                public void onInterstitialDismissed(Ad ad) {
                    Log.e(TAG, "showOnGoogleFailAdOnBackPress: onInterstitialDismissed: Facebook InterstitialAd");
                    AdsCallMethod.dismissDialog();
                    BackButtonAd.onBackPress(activity);
                }

                public void onError(Ad ad, AdError adError) {
                    AdsCallMethod.showLog(TAG,"showOnGoogleFailAdOnBackPress onError: Facebook InterstitialAd");
                    // An error after the timeout has gone back is dropped.
                    if (BackButtonAd.discontinueAd_onBackPress) return;
                    // The provider key is passed on so the re-fail handler knows which provider
                    // failed at this stage.
                    if (AdsCallMethod.isReFailActive()) {
                        ReFailAdFailBackButtonAd.showOnFailAdOnBackPress(activity,which_ad_provider);
                    } else {
                        AdsCallMethod.dismissDialog();
                        AdsCallMethod.cancelTimer();
                        BackButtonAd.onBackPress(activity);
                    }
                }

                public void onAdLoaded(Ad ad) {
                    AdsCallMethod.showLog(TAG,"showOnGoogleFailAdOnBackPress onAdLoaded: Facebook InterstitialAd");
                    // The timer is cancelled before show(), so the timeout cannot go back while
                    // the ad is on screen.
                    AdsCallMethod.cancelTimer();
                    AdsCallMethod.dismissDialog();
                    // If the timeout has already gone back, the loaded ad is dropped and never
                    // shown.
                    if (!BackButtonAd.discontinueAd_onBackPress) {
                        interstitialAd.show();
                    }
                }

                public void onAdClicked(Ad ad) {
                    Log.d(TAG, "onAdClicked: Facebook InterstitialAd");
                }

                public void onLoggingImpression(Ad ad) {
                    Log.d(TAG, "onLoggingImpression: Facebook InterstitialAd");
                }
            };
            // The listener is attached through the load config, so it receives this load's result
            // and the later show events.
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
            // The return keeps the no-ID fallback below from running after a load has started.
            return;
        }
        AdsCallMethod.showLog(TAG,"loadFacebook: no ad id found");
        BackButtonAd.onBackPress(activity);

    }


    /**
     * Follows the same pattern as the Facebook loader: a null ID goes back at once, and otherwise
     * it loads under a 30-second timeout and shows only if that timeout has not fired.
     */
    public static void loadAppLovinOnFail(final Activity activity, String applovin_fullscreen_ad_id, final String which_ad_provider) {

        if (applovin_fullscreen_ad_id != null) {
            BackButtonAd.discontinueAd_onBackPress = false;
            AdsCallMethod.cancelTimer();
            // Uses the same timeout rule as the other loaders: it goes back once and sets the
            // flag, so late load results are ignored.
            AdsCallMethod.countDownTimer = new CountDownTimer(30000, 1000) {
                public void onTick(long millisUntilFinished) {
                    AdsCallMethod.showLog(TAG,"loadApplovin onTick: " + millisUntilFinished / 1000);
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

            MaxInterstitialAd interstitialAdAppLovin = new MaxInterstitialAd(applovin_fullscreen_ad_id, activity);
            interstitialAdAppLovin.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    AdsCallMethod.showLog(TAG,"showOnGoogleFailAdOnBackPress onAdLoaded Apploin InterstitialAd");
                    AdsCallMethod.dismissDialog();
                    AdsCallMethod.cancelTimer();
                    // Skipped when the timeout has already gone back, so the ad never appears
                    // after navigation.
                    if (!BackButtonAd.discontinueAd_onBackPress) {
                        interstitialAdAppLovin.showAd();
                    }
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                    AdsCallMethod.showLog(TAG,"onAdDisplayed Apploin: ");
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    AdsCallMethod.showLog(TAG,"onAdHidden Apploin: ");
                    AdsCallMethod.dismissDialog();
                    // The interstitial is destroyed once hidden; each call builds a new
                    // MaxInterstitialAd, so none is reused.
                    interstitialAdAppLovin.destroy();
                    BackButtonAd.onBackPress(activity);
                }

                @Override
                public void onAdClicked(MaxAd ad) {
                    AdsCallMethod.showLog(TAG,"onAdClicked Apploin: ");
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError maxError) {

                    AdsCallMethod.showLog(TAG,"showOnGoogleFailAdOnBackPress onAdLoadFailed Apploin InterstitialAd  " + maxError.getMessage());
                    // A failure that arrives after the timeout has gone back is ignored, so back
                    // is not pressed twice.
                    if (BackButtonAd.discontinueAd_onBackPress) return;
                    if (AdsCallMethod.isReFailActive()) {
                        ReFailAdFailBackButtonAd.showOnFailAdOnBackPress(activity,which_ad_provider);
                    } else {
                        AdsCallMethod.dismissDialog();
                        AdsCallMethod.cancelTimer();
                        BackButtonAd.onBackPress(activity);
                    }

                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError maxError) {
                    AdsCallMethod.showLog(TAG,"showOnGoogleFailAdOnBackPress onAdDisplayFailed Apploin InterstitialAd   " + maxError.getMessage());
                    AdsCallMethod.dismissDialog();
                    AdsCallMethod.cancelTimer();
                    BackButtonAd.onBackPress(activity);
                }
            });
            interstitialAdAppLovin.loadAd();
            return;
        }
        AdsCallMethod.showLog(TAG,"AppLovin: no ad id found");
        BackButtonAd.onBackPress(activity);
    }

    /**
     * Same contract as the other loaders, using the Google Mobile Ads interstitial with a default
     * AdRequest and a 30-second timeout.
     */
    public static void loadGoogleOnFail(final Activity activity, String google_backbutton_interstitial_id, final String which_ad_provider) {

        if (google_backbutton_interstitial_id != null) {
            BackButtonAd.discontinueAd_onBackPress = false;
            AdsCallMethod.cancelTimer();
            AdsCallMethod.countDownTimer = new CountDownTimer(30000, 1000) {
                public void onTick(long millisUntilFinished) {
                    AdsCallMethod.showLog(TAG,"loadGoogle onTick: " + millisUntilFinished / 1000);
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
            // The static load delivers a ready ad to onAdLoaded; there is no ad object before that
            // point.
            com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, google_backbutton_interstitial_id,new AdRequest.Builder().build() , new InterstitialAdLoadCallback() {

                public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {

                    // The content callback must be set before show(), or the dismissal that
                    // continues the back navigation would not be seen.
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            AdsCallMethod.showLog(TAG,"showOnGoogleFailAdOnBackPress onAdDismissedFullScreenContent: Google InterstitialAd");
                            AdsCallMethod.dismissDialog();
                            BackButtonAd.onBackPress(activity);

                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            AdsCallMethod.showLog(TAG,"onAdFailedToShowFullScreenContent: Google InterstitialAd");
                            // An ad that cannot show goes on as if it had been closed.
                            onAdDismissedFullScreenContent();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            Log.d(TAG, "onAdShowedFullScreenContent: Google InterstitialAd");
                        }
                    });

                    AdsCallMethod.showLog(TAG,"showOnGoogleFailAdOnBackPress onAdLoaded: Google InterstitialAd");
                    AdsCallMethod.dismissDialog();
                    AdsCallMethod.cancelTimer();
                    // Skipped when the timeout has already gone back, so the ad is not shown over
                    // the screen the user has moved on to.
                    if (!BackButtonAd.discontinueAd_onBackPress) {
                        interstitialAd.show(activity);
                    }
                }

                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    AdsCallMethod.showLog(TAG,"showOnGoogleFailAdOnBackPress onAdFailedToLoad: Google InterstitialAd");
                    // As with the other providers, a failure that comes after the timeout has gone
                    // back is dropped.
                    if (BackButtonAd.discontinueAd_onBackPress) return;
                    if (AdsCallMethod.isReFailActive()) {
                        ReFailAdFailBackButtonAd.showOnFailAdOnBackPress(activity,which_ad_provider);
                    } else {
                        AdsCallMethod.dismissDialog();
                        AdsCallMethod.cancelTimer();
                        BackButtonAd.onBackPress(activity);
                    }
                }
            });
            return;
        }
        AdsCallMethod.showLog(TAG,"loadGoogle: no ad id found");
        BackButtonAd.onBackPress(activity);
    }


    //UNITY AD:
    public static void loadUnityAdOnFail(final Activity activity, final String which_ad_provider) {

        // This checks the game ID from AdsCallMethod's response, not BackButtonAd's. A blank ID
        // only logs and returns, with no onBackPress call in this method.
        if (AdsCallMethod.getAdResponse().getUnity_game_id() != null && AdsCallMethod.getAdResponse().getUnity_game_id().trim().length() > 0) {
            BackButtonAd.discontinueAd_onBackPress = false;
            // The isUnityshowProgress guard lets only the first matching ready event show an ad;
            // onUnityAdsReady clears it as it shows.
            BackButtonAd.isUnityshowProgress = true;

            AdsCallMethod.cancelTimer();
            AdsCallMethod.countDownTimer = new CountDownTimer(30000, 1000) {
                public void onTick(long millisUntilFinished) {
                    AdsCallMethod.showLog(TAG,"loadUnityAd onTick: " + millisUntilFinished / 1000);
                }

                public void onFinish() {
                    AdsCallMethod.dismissDialog();
                    AdsCallMethod.cancelTimer();
                    // Goes back only when unityLoadProgress is set, which the Unity branch of
                    // showOnFailAdOnBackPress does before calling this method.
                    if (BackButtonAd.unityLoadProgress) {
                        BackButtonAd.discontinueAd_onBackPress = true;
                        BackButtonAd.onBackPress(activity);
                    }
                }
            }.start();
            AdsCallMethod.showLog(TAG,"loadPreloadUnityAd:>>>>>>>>>>>>");
            // Initializes the SDK with the game ID and test mode off. The ad itself is shown from
            // the listener's ready callback, not from here.
            UnityAds.initialize(activity.getApplicationContext(), AdsCallMethod.getAdResponse().getUnity_game_id(), false);
            // The listener is registered through AdsCallMethod, so ready and error events for
            // every placement arrive here.
            AdsCallMethod.addUnityListener(new IUnityAdsExtendedListener() {
                @Override
                public void onUnityAdsClick(String placementId) {
                    AdsCallMethod.showLog(TAG,"onUnityAdsClick: ");
                }

                @Override
                public void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState oldState, UnityAds.PlacementState newState) {
                    AdsCallMethod.showLog(TAG,"onUnityAdsPlacementStateChanged: " + placementId);
                }

                @Override
                public void onUnityAdsReady(String placementId) {
                    AdsCallMethod.showLog(TAG,"onUnityAdsReady: " + placementId);

                    // Ready events for other placements, any event after the first show, or after
                    // the timeout has gone back, are ignored.
                    if (BackButtonAd.isUnityshowProgress && !BackButtonAd.discontinueAd_onBackPress && placementId.equals("video")) {
                        // isUnityFailAd is cleared on a successful ready event and set on the
                        // error path below.
                        BackButtonAd.isUnityFailAd=false;
                        BackButtonAd.isUnityshowProgress=false;
                        AdsCallMethod.dismissDialog();
                        AdsCallMethod.cancelTimer();
                        UnityAds.show(activity, "video", iUnityAdsShowListenerOnProgress);
                    }
                }

                @Override
                public void onUnityAdsStart(String placementId) {
                    AdsCallMethod.showLog(TAG,"onUnityAdsStart: ");
                }

                // Left empty because completion is handled by iUnityAdsShowListenerOnProgress,
                // which is passed to every UnityAds.show call here.
                @Override
                public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
                }

                @Override
                public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                    AdsCallMethod.showLog(TAG,"onUnityAdsError: " + message);
                    // An error after the timeout has gone back is ignored, so back is not pressed
                    // twice.
                    if (BackButtonAd.discontinueAd_onBackPress) return;

                    if (AdsCallMethod.isReFailActive()) {
                        ReFailAdFailBackButtonAd.showOnFailAdOnBackPress(activity,which_ad_provider);
                    } else {
                        BackButtonAd.isUnityFailAd=true;
                        AdsCallMethod.dismissDialog();
                        AdsCallMethod.cancelTimer();
                        AdsCallMethod.showLog(TAG,"isUnityFailAd: "+BackButtonAd.isUnityFailAd);
                        BackButtonAd.onBackPress(activity);

                    }




                }
            });
            return;
        }
        AdsCallMethod.showLog(TAG,"loadPreloadUnityAd: no ad id found");
    }


    /**
     * One static listener shared by both Unity show paths. It goes back on activityAdFailMethod
     * because its callbacks carry no activity.
     */
    public static IUnityAdsShowListener iUnityAdsShowListenerOnProgress = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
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
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
            AdsCallMethod.showLog(TAG, "onUnityAdsFinish:1112 BackPress " + placementId);
            AdsCallMethod.dismissDialog();
            AdsCallMethod.cancelTimer();

            // Goes back when the flag is clear and either the placement is "video" or the state is
            // SKIPPED or COMPLETED. For example, a show failure on "video" arrives here as SKIPPED
            // and passes. Setting the flag right after means a second completion will not go back
            // again.
            if (!BackButtonAd.discontinueAd_onBackPress && (placementId.equals("video") || state.name().equals("SKIPPED") || state.name().equals("COMPLETED"))) {
                BackButtonAd.discontinueAd_onBackPress = true;
                BackButtonAd.onBackPress(activityAdFailMethod);
            }

        }
    };





}

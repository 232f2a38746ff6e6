/*
 * Preloads one full-screen interstitial from Google, Facebook, AppLovin or Unity as chosen by the
 * server response, then shows it when the app navigates and opens the next screen once the ad
 * closes. loadPreloadSequnce picks the network for the next preload and hands off to one load
 * method, which keeps the loaded ad in a static field. showPreloadAd first stores the activity and
 * intent in static fields, then shows the ad for the type given by the show sequence. Each close
 * or failure callback starts the next preload and navigates with those stored values, so
 * showPreloadAd must run before any of them fire.
 */
package com.example.wifihacker.WiFiHackerAds.manage.preload;

import static com.example.wifihacker.WiFiHackerAds.manage.AdsCallMethod.showLog;
import static com.example.wifihacker.WiFiHackerAds.manage.AdsCallMethod.showToast;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.example.wifihacker.WiFiHackerAds.manage.AdType;
import com.example.wifihacker.WiFiHackerAds.manage.AdsCallMethod;
import com.example.wifihacker.WiFiHackerAds.manage.loaddialog.AdFailMethod;
import com.example.wifihacker.WiFiHackerAds.manage.loaddialog.LoadDialogAd;
import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

public class PreloadAdMethod {
    /**
     * The loaded Google ad, set only in onAdLoaded and reset to null on dismissal, so
     * showPreloadAd treats null as "nothing to show".
     */
    public static com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;
    public static MaxInterstitialAd maxInterstitialAd;
    /**
     * Each Facebook load replaces this with a new instance, so showPreloadAd checks isAdLoaded as
     * well as null.
     */
    public static InterstitialAd fbinterstitialAd;
    /**
     * Set by showPreloadAd and read by every dismiss, hide and complete callback to start the next
     * preload and navigate.
     */
    public static Activity currentActivity;
    /**
     * The screen to open after the ad closes, paired with currentActivity and passed to
     * AdsCallMethod.openNextActivity.
     */
    public static Intent nextIntent;
    private static final String TAG = "PreloadAdMethod";

    /**
     * Does nothing when the ad response is null or its sequence is blank, and only logs when
     * is_preload_ads is neither "1" nor "2".
     */
    public static void loadPreloadSequnce(Activity activity) {
        if (AdsCallMethod.getAdResponse() != null) {
            if (AdsCallMethod.getAdResponse().getAds_sequence() != null && AdsCallMethod.getAdResponse().getAds_sequence().trim().length() > 0) {
                if (AdsCallMethod.getAdResponse().getIs_preload_ads() != null && (AdsCallMethod.getAdResponse().getIs_preload_ads().equals("1") || AdsCallMethod.getAdResponse().getIs_preload_ads().equals("2"))) {
                    String getFullscreenPreloadNextSequnce = AdsCallMethod.getNextPreLoadFullscreenLoadAd(activity);
                    // Google types are matched with contains, but the other networks need an exact
                    // match, and a value matching no branch loads nothing. For example, "gs" takes
                    // the first branch and "g" the second, and both pass the full string to
                    // getInterstial_Key.
                    if (getFullscreenPreloadNextSequnce.contains(AdType.gs.name())) {
                        loadPreloadGoogle(activity, AdsCallMethod.getInterstial_Key(activity, getFullscreenPreloadNextSequnce));
                    } else if (getFullscreenPreloadNextSequnce.contains(AdType.g.name())) {
                        loadPreloadGoogle(activity, AdsCallMethod.getInterstial_Key(activity, getFullscreenPreloadNextSequnce));
                    } else if (getFullscreenPreloadNextSequnce.equals(AdType.f.name())) {
                        loadPreloadFacebook(activity, AdsCallMethod.getFacebookFullscreenAdID(activity, AdType.f.name()));
                    } else if (getFullscreenPreloadNextSequnce.equals(AdType.fs.name())) {
                        loadPreloadFacebook(activity, AdsCallMethod.getFacebookFullscreenAdID(activity, AdType.fs.name()));
                    } else if (getFullscreenPreloadNextSequnce.equals(AdType.a.name())) {
                        loadPreloadApplovin(activity, AdsCallMethod.getApplovinFullscreenAdID(activity, AdType.a.name()));
                    } else if (getFullscreenPreloadNextSequnce.equals(AdType.as.name())) {
                        loadPreloadApplovin(activity, AdsCallMethod.getApplovinFullscreenAdID(activity, AdType.as.name()));
                    } else if (getFullscreenPreloadNextSequnce.equals(AdType.u.name())) {
                        loadPreloadUnityAd(activity);
                    }
                } else {
                    Log.e(TAG, "Normal Preload Ad : Off ");
                }
            }
        }

    }

    /**
     * The result is either a shown ad, a fallback flow or direct navigation. The ad path defers
     * navigation to the network's close callbacks.
     */
    public static void showPreloadAd(final Activity activity, Intent intent) {

        // These must be stored before any show call, since the dismiss and complete callbacks
        // navigate with currentActivity and nextIntent.
        PreloadAdMethod.currentActivity = activity;
        PreloadAdMethod.nextIntent = intent;
        // The type to show comes from a different getter than the one loadPreloadSequnce uses to
        // choose what to load.
        String showFullscreenPreloadSequnce = AdsCallMethod.getShowPreLoadFullscreenLoadAd(activity);
        // A non-null Google ad is shown at once; its FullScreenContentCallback then clears it,
        // preloads again and navigates.
        if (showFullscreenPreloadSequnce.equals(AdType.g.name()) || showFullscreenPreloadSequnce.equals(AdType.gs.name())) {
            if (interstitialAd != null) {
                interstitialAd.show(activity);
            } else {
                // When is_preload_ads is "2", the intent goes to the load-dialog flow in
                // LoadDialogAd. Otherwise a new preload starts, the ad dialog appears and
                // AdFailMethod gets the type that could not be shown.
                if (AdsCallMethod.getAdResponse().getIs_preload_ads().equals("2")) {
                    showLog(TAG, "Show Trial Class Ad");
                    showToast(activity, "Show Trial Class Ad");
                    LoadDialogAd.loadDialogSequnceFullscreenAd(activity, intent);
                } else {
                    loadPreloadSequnce(activity);
                    AdsCallMethod.showAdDialog(activity);
                    AdFailMethod.showOnFailAd(activity, intent, showFullscreenPreloadSequnce);
                }
            }
        } else if (showFullscreenPreloadSequnce.equals(AdType.f.name()) || showFullscreenPreloadSequnce.equals(AdType.fs.name())) {
            // Facebook needs a loaded instance, since a load error leaves the object set but not
            // loaded.
            if (fbinterstitialAd != null && fbinterstitialAd.isAdLoaded()) {
                fbinterstitialAd.show();
            } else {
                // Same fallback as the Google branch: "2" uses the load-dialog flow, anything else
                // preloads again and hands off to AdFailMethod.
                if (AdsCallMethod.getAdResponse().getIs_preload_ads().equals("2")) {
                    showLog(TAG, "Show Trial Class Ad");
                    showToast(activity, "Show Trial Class Ad");
                    LoadDialogAd.loadDialogSequnceFullscreenAd(activity, intent);
                } else {
                    loadPreloadSequnce(activity);
                    AdsCallMethod.showAdDialog(activity);
                    AdFailMethod.showOnFailAd(activity, intent, showFullscreenPreloadSequnce);
                }
            }
        } else if (showFullscreenPreloadSequnce.equals(AdType.a.name()) || showFullscreenPreloadSequnce.equals(AdType.as.name())) {
            // AppLovin is shown only when its SDK reports the ad ready. Otherwise this falls back
            // in the same way as the other networks.
            if (maxInterstitialAd != null && maxInterstitialAd.isReady()) {
                maxInterstitialAd.showAd();
            } else {
                if (AdsCallMethod.getAdResponse().getIs_preload_ads().equals("2")) {
                    showLog(TAG, "Show Trial Class Ad");
                    showToast(activity, "Show Trial Class Ad");
                    LoadDialogAd.loadDialogSequnceFullscreenAd(activity, intent);
                } else {
                    loadPreloadSequnce(activity);
                    AdsCallMethod.showAdDialog(activity);
                    AdFailMethod.showOnFailAd(activity, intent, showFullscreenPreloadSequnce);
                }
            }
        } else if (showFullscreenPreloadSequnce.equals(AdType.u.name())) {
            // Unity uses the fixed "video" placement. iUnityAdsShowListenerOnPreload handles what
            // follows the show.
            if (UnityAds.isReady("video")) {
                UnityAds.show(activity, "video", iUnityAdsShowListenerOnPreload);
            } else {
                if (AdsCallMethod.getAdResponse().getIs_preload_ads().equals("2")) {
                    showLog(TAG, "Show Trial Class Ad");
                    showToast(activity, "Show Trial Class Ad");
                    LoadDialogAd.loadDialogSequnceFullscreenAd(activity, intent);
                } else {
                    loadPreloadSequnce(activity);
                    AdsCallMethod.showAdDialog(activity);
                    AdFailMethod.showOnFailAd(activity, intent, showFullscreenPreloadSequnce);
                }
            }
        } else {
            // An unrecognised type shows no ad. The preload still starts and navigation happens at
            // once.
            loadPreloadSequnce(activity);
            AdsCallMethod.openNextActivity(activity, intent);
        }
    }

    /*Load ads */

    public static void loadPreloadGoogle(Activity activity, String interstial_Key) {
        // A null or blank key only logs, so no Google ad is loaded and interstitialAd keeps its
        // previous value.
        if (interstial_Key != null && interstial_Key.trim().length() > 0) {
            showLog(TAG, "loadPreloadGoogle:-------> ");
            com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, interstial_Key, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd loadedAd) {
                    showLog(TAG, "onAdLoaded:loadPreloadGoogle Google InterstitialAd");
                    showToast(activity, "onAdLoaded:Preload Google InterstitialAd");

                    // The callback is attached to the ad as it arrives, so each loaded ad carries
                    // its own dismissal handling.
                    interstitialAd = loadedAd;
                    loadedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            Log.d(TAG, "onAdDismissedFullScreenContent: Google InterstitialAd");
                            // Clearing the reference stops showPreloadAd from trying to show an ad
                            // that has already been used.
                            interstitialAd = null;
                            // The next ad starts loading before navigation, so it has time to be
                            // ready for the next showPreloadAd.
                            loadPreloadSequnce(activity);
                            // Navigation uses the static activity and intent from the latest
                            // showPreloadAd, not the activity captured at load time.
                            AdsCallMethod.openNextActivity(currentActivity, nextIntent);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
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
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // A load failure only logs. interstitialAd stays null, so the next show takes
                    // the fallback path.
                    showLog(TAG, "onAdFailedToLoad: Google InterstitialAd");
                }
            });

        } else {
            showLog(TAG, "loadPreloadGoogle: no ad id found");
        }
    }

    public static void loadPreloadFacebook(Activity activity, String fb_interstial_key) {

        // A null or blank placement id only logs and leaves fbinterstitialAd unchanged.
        if (fb_interstial_key != null && fb_interstial_key.trim().length() > 0) {
            showLog(TAG, "loadPreloadFacebook:-------> ");
            // The instance is assigned before loading, so it exists even if the load fails;
            // showPreloadAd's isAdLoaded check covers that case.
            fbinterstitialAd = new InterstitialAd(activity, fb_interstial_key);
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.d(TAG, "onInterstitialDisplayed: Facebook InterstitialAd");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Log.d(TAG, "onInterstitialDismissed: Facebook InterstitialAd");
                    // The shown ad is destroyed before a new preload, which may create a fresh
                    // instance in this field.
                    fbinterstitialAd.destroy();
                    loadPreloadSequnce(activity);
                    AdsCallMethod.openNextActivity(currentActivity, nextIntent);
                }

                @Override
                public void onError(Ad ad, com.facebook.ads.AdError adError) {
                    // Errors only log, and the ad stays unloaded, so showPreloadAd takes its
                    // fallback path.
                    showLog(TAG, "onError: Facebook InterstitialAd");

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    showLog(TAG, "onAdLoaded: Facebook InterstitialAd");
                    showToast(activity, "onAdLoaded:Preload Facebook InterstitialAd");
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
            // The listener is bound through the load config, so every callback above belongs to
            // this load only.
            fbinterstitialAd.loadAd(fbinterstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());

        } else {
            showLog(TAG, "loadPreloadFacebook: no ad id found");
        }

    }

    public static void loadPreloadApplovin(Activity activity, String apploin_interstial_key) {

        // A null or blank ad unit id only logs and leaves maxInterstitialAd unchanged.
        if (apploin_interstial_key != null && apploin_interstial_key.trim().length() > 0) {
            showLog(TAG, "loadPreloadApplovin:-------> ");

            // Every AppLovin load makes a new instance with its own listener, replacing the field.
            maxInterstitialAd = new MaxInterstitialAd(apploin_interstial_key, activity);

            maxInterstitialAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    showLog(TAG, "onAdLoaded Apploin:loadPreloadApplovin ");
                    showToast(activity, "onAdLoaded:Preload Apploin InterstitialAd");
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                    showLog(TAG, "onAdDisplayed Apploin: ");
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    showLog(TAG, "onAdHidden Apploin: ");
                    // The shown instance is destroyed, then loadPreloadSequnce may assign a new
                    // one to the same field.
                    maxInterstitialAd.destroy();
                    loadPreloadSequnce(activity);
                    AdsCallMethod.openNextActivity(currentActivity, nextIntent);
                }

                @Override
                public void onAdClicked(MaxAd ad) {
                    showLog(TAG, "onAdClicked Apploin: ");
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    showLog(TAG, "onAdLoadFailed Apploin: " + error.getMessage());
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    showLog(TAG, "onAdDisplayFailed Apploin: " + error.getMessage());
                    // A display failure is routed through onAdHidden, so the user still reaches
                    // nextIntent and a new preload starts.
                    onAdHidden(ad);
                }
            });

            maxInterstitialAd.loadAd();
        } else {
            showLog(TAG, "loadPreloadApplovin: no ad id found");
        }

    }


    /**
     * Initialises Unity Ads with the server game id and test mode off. The listener registered
     * replaces the last Unity load's. Nothing loads when the game id is null or blank.
     */
    public static void loadPreloadUnityAd(Activity activity) {

        // Both the null check and the blank check read the game id from the server response that
        // loadPreloadSequnce has already confirmed is non-null.
        if (AdsCallMethod.getAdResponse().getUnity_game_id() != null && AdsCallMethod.getAdResponse().getUnity_game_id().trim().length() > 0) {
            showLog(TAG, "loadPreloadUnityAd:-------> ");
            UnityAds.initialize(activity.getApplicationContext(), AdsCallMethod.getAdResponse().getUnity_game_id(), false);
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
                    // Only the "video" placement matters, since it is the one showPreloadAd checks
                    // and shows.
                    if (placementId.equals("video")) {
                        showToast(activity, "onAdLoaded:Preload Unity InterstitialAd");
                    }
                }

                @Override
                public void onUnityAdsStart(String placementId) {
                    showLog(TAG, "onUnityAdsStart: ");
                }

                @Override
                public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                }

                @Override
                public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
                    showLog(TAG, "onUnityAdsError: " + message);
                }
            });
        } else {
            showLog(TAG, "loadPreloadUnityAd: no ad id found");
        }

    }


    /**
     * Shared static show listener for Unity. Because it has no activity of its own, it navigates
     * with currentActivity and nextIntent.
     */
    public static IUnityAdsShowListener iUnityAdsShowListenerOnPreload = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError unityAdsShowError, String message) {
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
            showLog(TAG, "onUnityAdsFinish:0001 Next " + placementId);

            // Any completion on "video" moves on, and so does a SKIPPED or COMPLETED state on any
            // placement. For example, a failure on "video" reaches here as SKIPPED and navigates.
            if (placementId.equals("video") || state.name().equals("SKIPPED") || state.name().equals("COMPLETED")) {
                // Preloading uses currentActivity because this static listener has no other
                // activity to use.
                loadPreloadSequnce(currentActivity);
                AdsCallMethod.openNextActivity(currentActivity, nextIntent);
            }
        }
    };
}

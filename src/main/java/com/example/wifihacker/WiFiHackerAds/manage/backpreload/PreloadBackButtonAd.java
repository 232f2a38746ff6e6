/*
 * Preloads one fullscreen ad for the back-button flow and shows it when the user goes back.
 * loadPreloadSequnceOnBackPress reads the server ad response and asks BackButtonAd which network
 * comes next. It then calls one loader, which keeps the ad in a static field.
 * showBackButtonPreloadSequnceFullscreenAd asks which network to show and shows the stored ad if
 * it is ready, or else falls back to another path. Every close or show-failure handler reloads the
 * next ad and then calls BackButtonAd.onBackPress on backPressActivity, so the show method must
 * run first to set that activity; all state is static and shared across activities.
 */
package com.example.wifihacker.WiFiHackerAds.manage.backpreload;

import android.app.Activity;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.example.wifihacker.WiFiHackerAds.manage.AdResponse;
import com.example.wifihacker.WiFiHackerAds.manage.AdType;
import com.example.wifihacker.WiFiHackerAds.manage.AdsCallMethod;
import com.example.wifihacker.WiFiHackerAds.manage.BackButtonAd;
import com.example.wifihacker.WiFiHackerAds.manage.backloaddialog.AdFailBackButtonAd;
import com.example.wifihacker.WiFiHackerAds.manage.backloaddialog.LoadBackButtonDialogAd;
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

public class PreloadBackButtonAd {

    private static final String TAG = "PreloadBackButtonAd";

    /**
     * Set by the show method and read by every dismiss, hide and Unity completion callback, so
     * navigation resumes on the activity that showed the ad, not the one that loaded it.
     */
    public static Activity backPressActivity;

    /**
     * Set only when a Google load succeeds and cleared when the ad is dismissed, so non-null means
     * an ad is ready to show.
     */
    public static com.google.android.gms.ads.interstitial.InterstitialAd onBackPress_interstitialAd;

    /**
     * Assigned as soon as a Facebook load starts, so non-null does not mean loaded; the show path
     * also checks isAdLoaded.
     */
    public static InterstitialAd onBackPress_fbinterstitialAd;

    /**
     * Assigned as soon as an AppLovin load starts; the show path checks isReady before using it.
     */
    public static MaxInterstitialAd onBackPress_maxInterstitialAd;

    /**
     * Shared response held by AdsCallMethod; it is null-checked only in
     * loadPreloadSequnceOnBackPress.
     */
    public static AdResponse getAdResponse() {
        return AdsCallMethod.adResponse;
    }

    /**
     * Does nothing if the response is null or the ad sequence is blank, and only logs if
     * is_preload_ads is null or not "1" or "2". Otherwise it takes a key from BackButtonAd and
     * starts at most one load; a key that matches no branch loads nothing.
     */
    public static void loadPreloadSequnceOnBackPress(Activity activity) {
        if (getAdResponse() != null) {
            if (getAdResponse().getAds_sequence() != null && getAdResponse().getAds_sequence().trim().length() > 0) {

                // Both "1" and "2" turn preloading on; they differ only in how a miss is handled
                // when showing.
                if (AdsCallMethod.getAdResponse().getIs_preload_ads() != null && (AdsCallMethod.getAdResponse().getIs_preload_ads().equals("1") || AdsCallMethod.getAdResponse().getIs_preload_ads().equals("2"))) {
                    String adString = BackButtonAd.getNextPreLoadFullscreenLoadAdOnBackPress(activity);
                    // Google keys are matched with contains, the others with equals. Because "gs"
                    // contains "g", both Google branches behave the same, and any key containing
                    // "g" goes to Google. The Google branches pass the key itself to
                    // getInterstial_Key, while the Facebook branches pass the enum name.
                    if (adString.contains(AdType.gs.name())) {
                        loadPreloadGoogleOnBackPress(activity, AdsCallMethod.getInterstial_Key(activity, adString));
                    } else if (adString.contains(AdType.g.name())) {
                        loadPreloadGoogleOnBackPress(activity, AdsCallMethod.getInterstial_Key(activity, adString));
                    } else if (adString.equals(AdType.f.name())) {
                        loadPreloadFacebookOnBackPress(activity, AdsCallMethod.getFacebookFullscreenAdID(activity, AdType.f.name()));
                    } else if (adString.equals(AdType.fs.name())) {
                        loadPreloadFacebookOnBackPress(activity, AdsCallMethod.getFacebookFullscreenAdID(activity, AdType.fs.name()));
                    } else if (adString.equals(AdType.a.name()) || adString.equals(AdType.as.name())) {
                        // Both "a" and "as" use AppLovin, and the key picks the ad id.
                        loadPreloadApplovinOnBackPress(activity, AdsCallMethod.getApplovinFullscreenAdID(activity, adString));
                    } else if (adString.equals(AdType.u.name())) {
                        // Unity takes no ad id here; it is keyed by the response's unity_game_id
                        // instead.
                        loadPreloadUnityAdOnBackPress(activity);
                    }
                } else {
                    Log.e(TAG, "BackButton Preload Ad : Off ");
                }
            }
        }
    }

    /**
     * Shows the ad for the key from BackButtonAd, and the ad's close callback later resumes
     * navigation. If that network's ad is not ready, is_preload_ads "2" hands off to
     * LoadBackButtonDialogAd. Any other value starts a new preload, shows the ad dialog and calls
     * AdFailBackButtonAd with the key. A key matching no network goes straight back with no ad.
     */
    public static void showBackButtonPreloadSequnceFullscreenAd(Activity activity) {

        // Must be set before any show, because the callbacks attached at load time read this field
        // rather than their own captured activity.
        backPressActivity = activity;

        String adString = BackButtonAd.getShowPreLoadFullscreenLoadAdOnBackPress(activity);
        // Unlike loading, showing matches Google keys exactly, so only "g" and "gs" reach this
        // branch.
        if (adString.equals(AdType.g.name()) || adString.equals(AdType.gs.name())) {
            if (onBackPress_interstitialAd != null) {
                onBackPress_interstitialAd.show(activity);
            } else {
                // With "2", the dialog path takes over and no preload is started from here.
                if (AdsCallMethod.getAdResponse().getIs_preload_ads().equals("2")) {
                    AdsCallMethod.showLog(TAG, "Show Trial Class Ad");
                    LoadBackButtonDialogAd.loadBackButtonSequnceFullscreenAd(activity);
                } else {
                    // The reload is started before the dialog and fallback, so a later back press
                    // can find an ad ready.
                    loadPreloadSequnceOnBackPress(activity);
                    AdsCallMethod.showAdDialog(activity);
                    AdFailBackButtonAd.showOnFailAdOnBackPress(activity, adString);
                }
            }
        } else if (adString.equals(AdType.f.name()) || adString.equals(AdType.fs.name())) {
            // isAdLoaded is needed because the field is set when loading begins, not when it
            // finishes.
            if (onBackPress_fbinterstitialAd != null && onBackPress_fbinterstitialAd.isAdLoaded()) {
                onBackPress_fbinterstitialAd.show();
            } else {
                if (AdsCallMethod.getAdResponse().getIs_preload_ads().equals("2")) {
                    AdsCallMethod.showLog(TAG, "Show Trial Class Ad");
                    LoadBackButtonDialogAd.loadBackButtonSequnceFullscreenAd(activity);
                } else {
                    loadPreloadSequnceOnBackPress(activity);
                    AdsCallMethod.showAdDialog(activity);
                    AdFailBackButtonAd.showOnFailAdOnBackPress(activity, adString);
                }
            }
        } else if (adString.equals(AdType.a.name()) || adString.equals(AdType.as.name())) {
            // isReady covers both a load still in progress and one that failed.
            if (onBackPress_maxInterstitialAd != null && onBackPress_maxInterstitialAd.isReady()) {
                onBackPress_maxInterstitialAd.showAd();
            } else {
                if (AdsCallMethod.getAdResponse().getIs_preload_ads().equals("2")) {
                    AdsCallMethod.showLog(TAG, "Show Trial Class Ad");
                    LoadBackButtonDialogAd.loadBackButtonSequnceFullscreenAd(activity);
                } else {
                    loadPreloadSequnceOnBackPress(activity);
                    AdsCallMethod.showAdDialog(activity);
                    AdFailBackButtonAd.showOnFailAdOnBackPress(activity, adString);
                }
            }
        } else if (adString.equals(AdType.u.name())) {
            // Readiness is checked for the fixed placement "video", the same placement the load
            // listener treats as loaded.
            if (UnityAds.isReady("video")) {
                BackButtonAd.isUnityDidClosed_onBackPress = false;
                BackButtonAd.discontinueAd_onBackPress = false;
                UnityAds.show(activity, "video", iUnityAdsShowListenerOnPreload);
            } else {
                if (AdsCallMethod.getAdResponse().getIs_preload_ads().equals("2")) {
                    AdsCallMethod.showLog(TAG, "Show Trial Class Ad");
                    LoadBackButtonDialogAd.loadBackButtonSequnceFullscreenAd(activity);
                } else {
                    loadPreloadSequnceOnBackPress(activity);
                    AdsCallMethod.showAdDialog(activity);
                    AdFailBackButtonAd.showOnFailAdOnBackPress(activity, adString);
                }
            }
        } else {
            // No network matched, so navigation proceeds without an ad.
            BackButtonAd.onBackPress(activity);
        }
    }

    /**
     * Resumes back navigation after a Unity ad ends. It uses backPressActivity, which is set by the
     * show call.
     */
    public static IUnityAdsShowListener iUnityAdsShowListenerOnPreload = new IUnityAdsShowListener() {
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
            AdsCallMethod.showLog(TAG, "onUnityAdsFinish:1111 BackPress " + placementId);
            // The test is an OR. Any completion for placement "video" passes, and any placement
            // passes when the state is SKIPPED or COMPLETED. For example, "video" with COMPLETED
            // reloads and then navigates.
            if (placementId.equals("video") || state.name().equals("SKIPPED") || state.name().equals("COMPLETED")) {
                // Reloading comes before navigation, so the next back press has a load already
                // under way.
                loadPreloadSequnceOnBackPress(backPressActivity);
                BackButtonAd.onBackPress(backPressActivity);
            }
        }
    };

    /**
     * A null ad id only logs. On success the ad is stored and given a callback that clears it,
     * reloads and navigates when it closes. A load failure only logs and leaves
     * onBackPress_interstitialAd unchanged.
     */
    public static void loadPreloadGoogleOnBackPress(Activity activity, String adID) {
        if (adID != null) {
            AdsCallMethod.showLog(TAG, "loadPreloadSequnceOnBackPress:-------> ");
            AdRequest adRequest = new AdRequest.Builder().build();
            com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, adID, adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                            AdsCallMethod.showLog(TAG, "onAdLoaded:loadPreloadGoogle Google loadPreloadGoogleOnBackPress");
                            onBackPress_interstitialAd = interstitialAd;
                            // The toast uses the loading activity captured here, while the close
                            // path uses backPressActivity.
                            AdsCallMethod.showToast(activity, "onAdLoaded:PreloadOnBackPress Google InterstitialAd");
                            onBackPress_interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    Log.d(TAG, "onAdDismissedFullScreenContent: Google loadPreloadGoogleOnBackPress");
                                    // Cleared before reloading so the show path never presents an
                                    // interstitial that has already been shown, and falls back
                                    // until the new load succeeds.
                                    onBackPress_interstitialAd = null;
                                    loadPreloadSequnceOnBackPress(backPressActivity);
                                    BackButtonAd.onBackPress(backPressActivity);
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    super.onAdFailedToShowFullScreenContent(adError);
                                    AdsCallMethod.showLog(TAG, "onAdFailedToShowFullScreenContent: Google loadPreloadGoogleOnBackPress");
                                    // An ad that cannot show goes on as if it had been closed.
                                    onAdDismissedFullScreenContent();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    Log.d(TAG, "onAdShowedFullScreenContent: Google loadPreloadGoogleOnBackPress");
                                }

                            });
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            AdsCallMethod.showLog(TAG, "onAdFailedToLoad: Google onBackPress_interstitialAd");
                        }
                    });
        } else {
            AdsCallMethod.showLog(TAG, "loadPreloadGoogle: no ad id found");
        }
    }

    /**
     * Each call builds a new InterstitialAd and replaces the field, so any earlier Facebook ad
     * object is dropped. Load errors only log, and the dismiss handler reloads and navigates.
     */
    public static void loadPreloadFacebookOnBackPress(Activity activity, String adID) {
        if (adID != null) {
            AdsCallMethod.showLog(TAG, "loadPreloadFacebookOnBackPress:-------> ");
            onBackPress_fbinterstitialAd = new InterstitialAd(activity, adID);

            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onError(Ad ad, com.facebook.ads.AdError adError) {
                    // Only logs; the field keeps the failed object, which the show path rejects
                    // through isAdLoaded.
                    AdsCallMethod.showLog(TAG, "onError: Facebook InterstitialAd");
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    AdsCallMethod.showLog(TAG, "onAdLoaded: Facebook InterstitialAd");
                    AdsCallMethod.showToast(activity, "onAdLoaded:PreloadOnBackPress Facebook InterstitialAd");
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.d(TAG, "onAdClicked: Facebook InterstitialAd");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d(TAG, "onLoggingImpression: Facebook InterstitialAd");
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.d(TAG, "onInterstitialDisplayed: Facebook InterstitialAd:loadPreloadFacebookOnBackPress");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Log.d(TAG, "onInterstitialDismissed: Facebook InterstitialAd:loadPreloadFacebookOnBackPress");
                    // The dismissed ad stays in the field until reloading replaces it. This
                    // happens only if the next key is Facebook; otherwise isAdLoaded decides
                    // whether it is shown again.
                    loadPreloadSequnceOnBackPress(backPressActivity);
                    BackButtonAd.onBackPress(backPressActivity);
                }
            };

            // The listener is attached through the load config, not set on the ad object.
            onBackPress_fbinterstitialAd.loadAd(
                    onBackPress_fbinterstitialAd.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build());

        } else {
            AdsCallMethod.showLog(TAG, "loadPreloadFacebookOnBackPress: no ad id found");
        }
    }

    /**
     * Each call builds a new MaxInterstitialAd bound to this activity and replaces the field. A
     * hidden ad, or one that fails to display, is destroyed, then the next ad loads and navigation
     * resumes.
     */
    public static void loadPreloadApplovinOnBackPress(Activity activity, String adID) {

        if (adID != null) {
            AdsCallMethod.showLog(TAG, "loadPreloadApplovinOnBackPress:-------> ");
            onBackPress_maxInterstitialAd = new MaxInterstitialAd(adID, activity);
            onBackPress_maxInterstitialAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    AdsCallMethod.showLog(TAG, "onAdLoaded: Apploin InterstitialAd");
                    AdsCallMethod.showToast(activity, "onAdLoaded:PreloadOnBackPress Apploin InterstitialAd");
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                    AdsCallMethod.showLog(TAG, "onAdDisplayed Apploin: ");
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    AdsCallMethod.showLog(TAG, "onAdHidden Apploin: InterstitialAd");
                    // Destroyed before reloading. The destroyed instance stays in the field until
                    // a later AppLovin load replaces it.
                    onBackPress_maxInterstitialAd.destroy();
                    loadPreloadSequnceOnBackPress(backPressActivity);
                    BackButtonAd.onBackPress(backPressActivity);
                }

                @Override
                public void onAdClicked(MaxAd ad) {
                    AdsCallMethod.showLog(TAG, "onAdClicked Apploin: ");
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    // Only logs; the show path sees isReady false and takes the fallback.
                    AdsCallMethod.showLog(TAG, "onAdLoadFailed Apploin: " + error.getMessage());

                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    AdsCallMethod.showLog(TAG, "onAdDisplayFailed Apploin: " + error.getMessage());
                    // A failed display is handled like a close, so the user still gets back
                    // navigation.
                    onAdHidden(ad);
                }
            });
            // Loading starts only after the listener is set, so the load events reach it.
            onBackPress_maxInterstitialAd.loadAd();

        } else {
            AdsCallMethod.showLog(TAG, "loadPreloadApplovinOnBackPress: no ad id found");
        }
    }

    /**
     * Needs a non-blank unity_game_id; without one it only logs. It initializes the SDK with test
     * mode off and registers a listener that records readiness and errors in BackButtonAd flags.
     */
    public static void loadPreloadUnityAdOnBackPress(Activity activity) {
        if (getAdResponse().getUnity_game_id() != null && getAdResponse().getUnity_game_id().trim().length() > 0) {
            // Cleared at each load so a discontinued state from a previous ad does not carry over.
            BackButtonAd.discontinueAd_onBackPress = false;
            AdsCallMethod.showLog(TAG, "loadPreloadUnityAdOnBackPress:-------> ");
            UnityAds.initialize(activity.getApplicationContext(), getAdResponse().getUnity_game_id(), false);
            // Each call passes a new listener object to AdsCallMethod.addUnityListener.
            AdsCallMethod.addUnityListener(new IUnityAdsExtendedListener() {
                @Override
                public void onUnityAdsReady(final String placementId) {
                    AdsCallMethod.showLog(TAG, "onUnityAdsReady: " + placementId);
                    // Only the "video" placement counts as loaded and clears the failure flag;
                    // other placements are just logged.
                    if (placementId.equals("video")) {
                        BackButtonAd.isUnityFailAd = false;
                        AdsCallMethod.showToast(activity, "onAdLoaded:PreloadOnBackPress Unity InterstitialAd");
                    }
                }

                @Override
                public void onUnityAdsStart(String placementId) {
                    AdsCallMethod.showLog(TAG, "onUnityAdsStart: ");
                }

                @Override
                public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
                    AdsCallMethod.showLog(TAG, "onUnityAdsError: " + message);
                    // Any Unity error marks failure, whatever the placement.
                    BackButtonAd.isUnityFailAd = true;
                    AdsCallMethod.showLog(TAG, "isUnityFailAd: " + BackButtonAd.isUnityFailAd);
                }

                // Left empty, because navigation after a Unity ad is driven by
                // iUnityAdsShowListenerOnPreload passed to UnityAds.show.
                @Override
                public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                }

                @Override
                public void onUnityAdsClick(String placementId) {
                    AdsCallMethod.showLog(TAG, "onUnityAdsClick: ");
                }

                @Override
                public void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState oldState, UnityAds.PlacementState newState) {
                    AdsCallMethod.showLog(TAG, "onUnityAdsPlacementStateChanged: " + placementId);

                }
            });
        } else {
            AdsCallMethod.showLog(TAG, "loadPreloadUnityAd: no ad id found");
        }
    }

}

/*
 * Decides what a back press does: finish the activity at once, or first show an ad and finish when
 * it closes or fails. Two persisted counters choose the path. Every Nth press shows an ad. Among
 * those, every Mth uses an app-open ad loaded on the spot, and the rest go to the preload or
 * direct-load fullscreen flows. The sequence helpers cycle through the comma-separated
 * ads_sequence with persisted positions: one position for direct loads, and a paired load/show
 * position for preloading.
 */
package com.example.wifihacker.WiFiHackerAds.manage;

import android.app.Activity;

import com.example.wifihacker.WiFiHackerAds.manage.backloaddialog.LoadBackButtonDialogAd;
import com.example.wifihacker.WiFiHackerAds.manage.backpreload.PreloadBackButtonAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class BackButtonAd {


    /**
     * Keys of integers stored through AdsCallMethod.readInteger and writeInteger; the positions
     * and counters survive between calls.
     */
    public static final String FullscreenAdPosition_OnBackpress = "FullscreenAdPosition_OnBackpress";
    public static final String Pre_Load_FullscreenAdPosition_OnBackpress = "Pre_Load_FullscreenAdPosition_OnBackpress";
    public static final String Show_Pre_Load_FullscreenAdPosition_OnBackpress = "Show_Pre_Load_FullscreenAdPosition_OnBackpress";
    public static final String FullscreenAdBackButtonPriority = "FullscreenAdBackButtonPriority";
    public static final String AppOpenAdBackButtonPriority = "AppOpenAdBackButtonPriority";

    private static final String TAG = "BackButtonAd";

    public static boolean isBackClick = false;

    /**
     * Kept so later ad callbacks can finish the activity that was on screen when back was pressed.
     */
    public static Activity backPressActivity;

    public static AdResponse getAdResponse() {
        return AdsCallMethod.adResponse;
    }


    public static boolean isUnityDidClosed_onBackPress = false;
    public static boolean isUnityFailAd = false;
    public static boolean isUnityshowProgress = false;
    public static boolean unityLoadProgress = false;
    public static boolean unityRequestTypeInterstitial = false;
    public static boolean unityRequestTypeReward = false;


    public static boolean discontinueAd_onBackPress = false;


    public static void showBackButtonFullscreenAd(Activity activity) {
        isBackClick = true;
        backPressActivity = activity;
        AdsCallMethod.showLog(TAG, "onBackPress13: " + backPressActivity.getClass().getSimpleName());
        if (getAdResponse() != null) {
            // An is_ads_onback of zero or less disables back-press ads entirely, and the activity
            // just finishes.
            if (getAdResponse().getIs_ads_onback() > 0) {
                if (getRandomNumberBackButton(activity)) {
                    // The app-open path runs only when both counters fire. With is_ads_onback 2
                    // and is_ads_onback_appopen 3, that is every sixth press.
                    if (getRandomNumberBackButtonAppOpen(activity)) {
                        AdsCallMethod.showLog(TAG, "showBackButtonAppOpenAd: ");
                        // A dialog covers the load. Every outcome of showBackButtonAppOpenAd
                        // dismisses it before finishing.
                        AdsCallMethod.showAdDialog(activity);
                        showBackButtonAppOpenAd(activity, AdsCallMethod.getAdResponse().getGoogle_app_open());
                    } else {
                        AdsCallMethod.showLog(TAG, "showBackButtonFullscreenAd: ");
                        // Preloading is used when is_preload_ads is "1" or "2"; any other value
                        // loads the ad at press time.
                        if ((getAdResponse().getIs_preload_ads() != null
                                && getAdResponse().getIs_preload_ads().equals("1")) || "2".equals(getAdResponse().getIs_preload_ads())) {
                            PreloadBackButtonAd.showBackButtonPreloadSequnceFullscreenAd(activity);
                        } else {
                            LoadBackButtonDialogAd.loadBackButtonSequnceFullscreenAd(activity);
                        }
                    }
                } else {
                    onBackPress(activity);
                }
            } else {
                onBackPress(activity);
            }
        } else {
            onBackPress(activity);
        }

    }

    /**
     * Loads a fresh ad on each call instead of using AppOpenManager's shared slot. Close, show
     * failure, load failure and a blank ID all end in onBackPress.
     */
    public static void showBackButtonAppOpenAd(Activity activity, String onBackAdId) {
        if (onBackAdId != null && onBackAdId.trim().length() > 0) {

            AdsCallMethod.showLog(TAG, "AppOpenAd: ");
            AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                /**
                 * Called when an app open ad has loaded.
                 *
                 * @param ad the loaded app open ad.
                 */
                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    AdsCallMethod.showLog(TAG, "AppOpenAd: Loaded ad app_open_onstart");
                    ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            AdsCallMethod.showLog(TAG, "AppOpenAd: close ad app_open_onstart");
                            onBackPress(activity);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            AdsCallMethod.showLog(TAG, "AppOpenAd: Fail 1 app_open_onstart");
                            AdsCallMethod.dismissDialog();
                            onBackPress(activity);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                        }
                    });
                    // The dialog is removed before show, so it does not sit over the ad.
                    AdsCallMethod.dismissDialog();
                    ad.show(activity);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    AdsCallMethod.showLog(TAG, "AppOpenAd: Fail 2 app_open_onstart");
                    AdsCallMethod.dismissDialog();
                    onBackPress(activity);
                }

            };

            AppOpenAd.load(
                    activity, onBackAdId, new AdRequest.Builder().build(),
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);

        } else {
            AdsCallMethod.dismissDialog();
            onBackPress(activity);
        }


    }

    /**
     * Returns true on every Nth call, where N is is_ads_onback. With N = 3 and a stored 0: first
     * call stores 1 and returns false, second stores 2 and returns false, third reaches 3, stores
     * 0 and returns true. If N is lowered below the stored count, for example stored 4 with N = 3,
     * the position passes N, the count resets to 0 and the call returns false.
     */
    public static boolean getRandomNumberBackButton(Activity activity) {
        if (AdsCallMethod.getAdResponse() != null) {
            if (AdsCallMethod.getAdResponse().getIs_ads_onback() > 0) {
                int position = AdsCallMethod.readInteger(activity, FullscreenAdBackButtonPriority, 0) + 1;
                AdsCallMethod.showLog(TAG, "getRandomNumber: " + position);
                if (position == AdsCallMethod.getAdResponse().getIs_ads_onback()) {
                    AdsCallMethod.writeInteger(activity, FullscreenAdBackButtonPriority, 0);
                    return true;
                } else if (position > AdsCallMethod.getAdResponse().getIs_ads_onback()) {
                    AdsCallMethod.writeInteger(activity, FullscreenAdBackButtonPriority, 0);
                    return false;
                } else {
                    AdsCallMethod.writeInteger(activity, FullscreenAdBackButtonPriority, position);
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Same counting as getRandomNumberBackButton but against is_ads_onback_appopen. It is
     * consulted only after that counter fires, so it counts ad-showing presses, not all presses.
     */
    public static boolean getRandomNumberBackButtonAppOpen(Activity activity) {
        if (AdsCallMethod.getAdResponse() != null) {
            if (AdsCallMethod.getAdResponse().getIs_ads_onback_appopen() > 0) {
                int position = AdsCallMethod.readInteger(activity, AppOpenAdBackButtonPriority, 0) + 1;
                AdsCallMethod.showLog(TAG, "getRandomNumberAppOpen: " + position);
                if (position == AdsCallMethod.getAdResponse().getIs_ads_onback_appopen()) {
                    AdsCallMethod.writeInteger(activity, AppOpenAdBackButtonPriority, 0);
                    return true;
                } else if (position > AdsCallMethod.getAdResponse().getIs_ads_onback_appopen()) {
                    AdsCallMethod.writeInteger(activity, AppOpenAdBackButtonPriority, 0);
                    return false;
                } else {
                    AdsCallMethod.writeInteger(activity, AppOpenAdBackButtonPriority, position);
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Returns the entry at the stored position and advances it, wrapping back to the first entry.
     * For "AdMob,Fb" lower-cased to ["admob","fb"]: stored 0 gives "admob" and stores 1, stored 1
     * gives "fb" and stores 2, stored 2 is out of range and gives "admob" and stores 1. Entries
     * are not trimmed, and an empty sequence returns "".
     */
    public static String getBackPressFullscreenAdSeq(Activity activity) {
        String ads_sequence = getAdResponse().getAds_sequence().toLowerCase();
        if (ads_sequence != null && !ads_sequence.equals("")) {
            String[] adIdList = ads_sequence.split(",");
            if (adIdList != null && adIdList.length > 0) {
                int position = AdsCallMethod.readInteger(activity, FullscreenAdPosition_OnBackpress, 0);
                if (position < adIdList.length) {
                    String ad_ID = adIdList[position];
                    AdsCallMethod.showLog(TAG, "getBackPressFullscreenAdSeq Load: " + ad_ID);
                    AdsCallMethod.writeInteger(activity, FullscreenAdPosition_OnBackpress, position + 1);
                    return ad_ID;
                } else {
                    String ad_ID = adIdList[0];
                    AdsCallMethod.writeInteger(activity, FullscreenAdPosition_OnBackpress, 1);
                    AdsCallMethod.showLog(TAG, "getBackPressFullscreenAdSeq Load: " + ad_ID);
                    return ad_ID;
                }
            }
        }

        return "";
    }


    /**
     * Works like getBackPressFullscreenAdSeq on its own position. It also stores the index it
     * returns under the Show_ key, so the later show step knows which network's ad was preloaded;
     * on wrap it stores 0 and 1.
     */
    public static String getNextPreLoadFullscreenLoadAdOnBackPress(Activity activity) {
        String ads_sequence = getAdResponse().getAds_sequence().toLowerCase();
        if (ads_sequence != null && !ads_sequence.equals("")) {
            String[] adIdList = ads_sequence.split(",");
            if (adIdList != null && adIdList.length > 0) {
                int position = AdsCallMethod.readInteger(activity, Pre_Load_FullscreenAdPosition_OnBackpress, 0);
                if (position < adIdList.length) {
                    String ad_ID = adIdList[position];
                    AdsCallMethod.showLog(TAG, "getNextPreLoadFullscreenLoadAd Load: " + ad_ID);
                    AdsCallMethod.writeInteger(activity, Show_Pre_Load_FullscreenAdPosition_OnBackpress, position);
                    AdsCallMethod.writeInteger(activity, Pre_Load_FullscreenAdPosition_OnBackpress, position + 1);
                    return ad_ID;
                } else {
                    String ad_ID = adIdList[0];
                    AdsCallMethod.writeInteger(activity, Show_Pre_Load_FullscreenAdPosition_OnBackpress, 0);
                    AdsCallMethod.writeInteger(activity, Pre_Load_FullscreenAdPosition_OnBackpress, 1);
                    AdsCallMethod.showLog(TAG, "getNextPreLoadFullscreenLoadAd Load: " + ad_ID);
                    return ad_ID;
                }
            }
        }

        return "";
    }

    /**
     * Reads the index saved by getNextPreLoadFullscreenLoadAdOnBackPress without advancing it; an
     * out-of-range index falls back to the first entry.
     */
    public static String getShowPreLoadFullscreenLoadAdOnBackPress(Activity activity) {
        String ads_sequence = getAdResponse().getAds_sequence().toLowerCase();
        if (ads_sequence != null && !ads_sequence.equals("")) {
            String[] adIdList = ads_sequence.split(",");
            if (adIdList != null && adIdList.length > 0) {
                int position = AdsCallMethod.readInteger(activity, Show_Pre_Load_FullscreenAdPosition_OnBackpress, 0);
                if (position < adIdList.length) {
                    String ad_ID = adIdList[position];
                    AdsCallMethod.showLog(TAG, "getShowPreLoadFullscreenLoadAd Load: " + ad_ID);
                    return ad_ID;
                } else {
                    String ad_ID = adIdList[0];
                    AdsCallMethod.showLog(TAG, "getShowPreLoadFullscreenLoadAd Load: " + ad_ID);
                    return ad_ID;
                }
            }
        }

        return "";
    }

    public static void onBackPress(Activity activity) {
        try {
            // Cleared before finishing, so a new back press is not treated as still inside an ad
            // flow.
            isBackClick = false;
            AdsCallMethod.showLog(TAG, "onBackPress1: " + activity.getClass().getSimpleName());
            activity.finish();
            if (!activity.isDestroyed())
                activity.finish();
        } catch (Exception e) {
            AdsCallMethod.showLog(TAG, "onBackPress:Exception " + e.getMessage());
        }
    }
}

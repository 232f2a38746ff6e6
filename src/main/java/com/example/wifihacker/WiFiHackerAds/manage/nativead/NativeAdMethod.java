/*
 * Picks one native ad type for a container and sends it to the Google, Facebook or AppLovin
 * loader. Any fill is rendered through one shared layout. Each loader first checks its id and
 * treats a missing id like a load failure. Every failure goes through showNativeAdOnFail, which
 * retries the mapped type with canFail false, so a chain is at most two loads long. Only
 * addNativeView makes the container visible after a load, and every dead end sets it to GONE.
 */
package com.example.wifihacker.WiFiHackerAds.manage.nativead;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.example.wifihacker.R;
import com.example.wifihacker.WiFiHackerAds.manage.AdType;
import com.example.wifihacker.WiFiHackerAds.manage.AdsCallMethod;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Native ads, in a screen's adsLayout or in a container the caller gives. The type is the next
 * one of show_native; a failed type is replaced once by the type that is_native_fail maps it to,
 * and when that fails too, or there is none, the container hides.
 */
public class NativeAdMethod {
    private static final String TAG = "NativeAdMethod";

    /**
     * The activity's layout must contain a LinearLayout with id adsLayout.
     */
    public static void showNativeSequnceAd(Activity activity, boolean isShow) {
        // A layout without adsLayout gives null here, and that fails at the first setVisibility
        // call in showNativeSequnceAdCustom.
        showNativeSequnceAdCustom(activity.findViewById(R.id.adsLayout), activity, isShow);
    }

    /**
     * With isShow the container shows while the ad loads; without it the container stays hidden
     * until an ad is in it.
     */
    public static void showNativeSequnceAdCustom(LinearLayout adsLayout, Activity activity, boolean isShow) {
        adsLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // Each call takes the next entry of show_native, so two containers filled one after the
        // other get different types. With show_native "g,f", home gets g and the password dialog
        // gets f. canFail true allows one fallback.
        loadNativeAd(adsLayout, activity, AdsCallMethod.getNextNativeAd(activity), true);
    }

    /**
     * canFail says whether a failure may still try the type that is_native_fail maps this one to.
     */
    private static void loadNativeAd(LinearLayout adsLayout, Activity activity, String adType, boolean canFail) {
        // Google is matched with contains, so any type string containing the letter g lands here,
        // checked first. Facebook and AppLovin need an exact f, fs, a or as.
        if (adType.contains(AdType.gs.name()) || adType.contains(AdType.g.name())) {
            loadGoogleNativeAd(adsLayout, activity, AdsCallMethod.getGoogleNative_Key(activity, adType), adType, canFail);
        } else if (adType.equals(AdType.f.name()) || adType.equals(AdType.fs.name())) {
            loadFacebookNativeAd(adsLayout, activity, AdsCallMethod.getFacebookNativeAdID(activity, adType), adType, canFail);
        } else if (adType.equals(AdType.a.name()) || adType.equals(AdType.as.name())) {
            loadApplovinNativeAd(adsLayout, activity, AdsCallMethod.getApplovinNativeAdID(activity, adType), adType, canFail);
        } else {
            // An empty or unknown type hides the container without trying any fallback, whatever
            // canFail says.
            AdsCallMethod.showLog(TAG, "loadNativeAd: No Match Sequnce " + adType);
            adsLayout.setVisibility(View.GONE);
        }
    }

    private static void showNativeAdOnFail(LinearLayout adsLayout, Activity activity, String failedAdType, boolean canFail) {
        // On the second failure canFail is false and the lookup is skipped, so the mapping is
        // never followed twice. With is_native_fail "g-f,f-a", a failed g loads f; if that f then
        // fails, the container hides instead of going on to a.
        String newNativeAd = canFail ? AdsCallMethod.getWhichAdLoadKeyOnNativeFail(failedAdType) : "";
        AdsCallMethod.showLog(TAG, "Native Ad Fail Ad Type: " + failedAdType + "  New Load --> " + newNativeAd);
        // trim makes a blank mapping count as none. A null from the lookup would throw here.
        if (newNativeAd.trim().length() > 0) {
            loadNativeAd(adsLayout, activity, newNativeAd, false);
        } else {
            adsLayout.setVisibility(View.GONE);
        }
    }

    private static boolean isMissing(String adId) {
        return adId == null || adId.trim().length() <= 0;
    }

    public static void loadGoogleNativeAd(final LinearLayout adsLayout, final Activity activity,
                                          String nativeAdKey, final String currentAdType, final boolean canFail) {
        // A blank id counts as missing, so a type configured without an id goes straight to its
        // fallback without any network request.
        if (isMissing(nativeAdKey)) {
            showNativeAdOnFail(adsLayout, activity, currentAdType, canFail);
            return;
        }
        AdLoader adLoader = new AdLoader.Builder(activity, nativeAdKey)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        AdsCallMethod.showLog(TAG, "onNativeAdLoaded: Google Native");
                        // Only the headline, body and call to action are used. They go into the
                        // app's own layout, not a Google-supplied view.
                        addNativeView(adsLayout, activity, nativeAd.getHeadline(), nativeAd.getBody(), nativeAd.getCallToAction());
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        AdsCallMethod.showLog(TAG, "onAdFailedToLoad: Google Native " + adError.getMessage());
                        // Every failure callback passes the type that was actually tried, so the
                        // fallback lookup is keyed on it and not on the type first picked.
                        showNativeAdOnFail(adsLayout, activity, currentAdType, canFail);
                    }
                })
                .build();
        // The builder only configures the request. Nothing is fetched until loadAd, and both
        // listeners fire later, when the SDK answers.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public static void loadFacebookNativeAd(final LinearLayout adsLayout, final Activity activity,
                                            String nativeAdId, final String currentAdType, final boolean canFail) {
        if (isMissing(nativeAdId)) {
            showNativeAdOnFail(adsLayout, activity, currentAdType, canFail);
            return;
        }
        // Declared final so the listener below can compare the ad it is told about with this
        // instance.
        final com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(activity, nativeAdId);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.d(TAG, "onMediaDownloaded: Facebook Native");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                AdsCallMethod.showLog(TAG, "onError: Facebook Native");
                showNativeAdOnFail(adsLayout, activity, currentAdType, canFail);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                AdsCallMethod.showLog(TAG, "onAdLoaded: Facebook Native");
                // A load callback for any other ad object is ignored, so only this request's fill
                // is rendered.
                if (nativeAd != ad) {
                    return;
                }
                // The advertiser name fills the title slot here, where the other networks use the
                // ad's headline or title.
                addNativeView(adsLayout, activity, nativeAd.getAdvertiserName(), nativeAd.getAdBodyText(), nativeAd.getAdCallToAction());
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "onAdClicked: Facebook Native");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "onLoggingImpression: Facebook Native");
            }
        };
        // The listener is attached through the load config. Of its callbacks, only onError and
        // onAdLoaded change the container.
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    public static void loadApplovinNativeAd(final LinearLayout adsLayout, final Activity activity,
                                            String nativeAdId, final String currentAdType, final boolean canFail) {
        if (isMissing(nativeAdId)) {
            showNativeAdOnFail(adsLayout, activity, currentAdType, canFail);
            return;
        }
        MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(nativeAdId, activity);
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
                AdsCallMethod.showLog(TAG, "onNativeAdLoaded: Applovin Native");
                MaxNativeAd maxNativeAd = ad.getNativeAd();
                // The MaxNativeAdView passed to the callback is not used. Only the ad's three
                // strings are copied into the shared layout.
                addNativeView(adsLayout, activity, maxNativeAd.getTitle(), maxNativeAd.getBody(), maxNativeAd.getCallToAction());
            }

            @Override
            public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                AdsCallMethod.showLog(TAG, "onNativeAdLoadFailed: Applovin Native " + error.getMessage());
                showNativeAdOnFail(adsLayout, activity, currentAdType, canFail);
            }
        });
        nativeAdLoader.loadAd();
    }

    /**
     * The plain native layout: title, body and call to action. It replaces whatever the container
     * held and shows it.
     */
    private static void addNativeView(LinearLayout adsLayout, Context context, String title, String body, String callToAction) {
        // attachToRoot is false, so the container's layout params apply while addView below does
        // the single attach.
        View adView = LayoutInflater.from(context).inflate(R.layout.native_ad_layout, adsLayout, false);
        ((TextView) adView.findViewById(R.id.native_ad_title)).setText(title);
        ((TextView) adView.findViewById(R.id.native_ad_body)).setText(body);
        ((Button) adView.findViewById(R.id.native_ad_call_to_action)).setText(callToAction);
        // Clearing first means a later fill in the same container replaces the earlier ad instead
        // of stacking under it.
        adsLayout.removeAllViews();
        adsLayout.addView(adView);
        // This is the only place a container hidden by isShow false becomes visible.
        adsLayout.setVisibility(View.VISIBLE);
    }
}

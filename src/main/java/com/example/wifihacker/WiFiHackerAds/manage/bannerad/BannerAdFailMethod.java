/*
 * Picks and shows a replacement banner after a first banner request has failed, using the network
 * key that AdsCallMethod names for the failed type. showBannerAdOnFail maps that key to either a
 * Google AdView banner or a Facebook native banner, and hides the layout when there is no key or
 * it matches no known type. Both loaders work on the caller's LinearLayout: the Google banner is
 * added at once, while the Facebook banner's views are inflated and added only in its onAdLoaded
 * callback. A failure at this stage is only logged, so the fallback goes no further than one step.
 */
package com.example.wifihacker.WiFiHackerAds.manage.bannerad;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wifihacker.R;
import com.example.wifihacker.WiFiHackerAds.manage.AdResponse;
import com.example.wifihacker.WiFiHackerAds.manage.AdType;
import com.example.wifihacker.WiFiHackerAds.manage.AdsCallMethod;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers only; all shared ad settings and keys are read through AdsCallMethod.
 */
public class BannerAdFailMethod {
    private static final String TAG = "BannerAdFailMethod";

    /**
     * Returns the ad response held in AdsCallMethod's static field, so every caller sees the same
     * object.
     */
    public static AdResponse getAdResponse() {
        return AdsCallMethod.adResponse;
    }

    /**
     * currentAddType is the type that just failed; AdsCallMethod turns it into the key of the next
     * type to try, or null when none is set.
     */
    public static void showBannerAdOnFail(final LinearLayout adsLayout, final Activity activity, String currentAddType) {
        String newBannerAd = AdsCallMethod.getWhichAdLoadKeyOnBannerFail(currentAddType);
        AdsCallMethod.showLog(TAG, "Banner Ad Fail Ad Type: " + currentAddType + "  New Load --> " + newBannerAd);
        // A null key means no fallback exists, so the slot is hidden rather than left empty.
        if (newBannerAd != null) {
            // The Google types are matched with contains and the Facebook types with equals. For
            // example "gs" and any key holding a "g", such as "g2", load a Google banner, while
            // only the exact strings "f" or "fs" load a Facebook one.
            if (newBannerAd.contains(AdType.gs.name())) {
                BannerAdFailMethod.loadGoogleBannerAd(adsLayout, activity, AdsCallMethod.getGoogleBanner_Key(activity, newBannerAd));
            } else if (newBannerAd.contains(AdType.g.name())) {
                BannerAdFailMethod.loadGoogleBannerAd(adsLayout, activity, AdsCallMethod.getGoogleBanner_Key(activity, newBannerAd));
            } else if (newBannerAd.equals(AdType.f.name())) {
                BannerAdFailMethod.loadFacebookNativeBannerAd(adsLayout, activity, AdsCallMethod.getFacebookNativeBannerAdID(activity, AdType.f.name()));
            } else if (newBannerAd.equals(AdType.fs.name())) {
                BannerAdFailMethod.loadFacebookNativeBannerAd(adsLayout, activity, AdsCallMethod.getFacebookNativeBannerAdID(activity, AdType.fs.name()));
            } else {
                // A key of some other shape also hides the slot, so a blank banner area never
                // stays on screen.
                AdsCallMethod.showLog(TAG, "showBannerSequnceAd: No Match Sequnce");
                adsLayout.setVisibility(View.GONE);
            }
        } else {
            AdsCallMethod.showLog(TAG, "showBannerSequnceAd: Empty Sequnce");
            adsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the first-attempt loader, this one takes no ad type, because nothing runs after a
     * failure here.
     */
    public static void loadGoogleBannerAd(final LinearLayout adsLayout, final Activity activity,
                                          String BannerAd_Key) {
        if (BannerAd_Key != null) {

            // Without a connection no request is made and the slot is hidden.
            if (AdsCallMethod.isConnected(activity)) {
                // The layout is shown before the request finishes, so the slot is visible while
                // the banner loads.
                adsLayout.setVisibility(View.VISIBLE);
                // A new AdView is built on each call with the standard banner size and the given
                // unit id.
                final AdView adView = new AdView(activity);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(BannerAd_Key);


                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        AdsCallMethod.showLog(TAG, "onAdLoaded: " + "Google Banner");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // On failure only a log line is written; the empty AdView stays in
                        // adsLayout and the layout stays visible.
                        AdsCallMethod.showLog(TAG, "onAdFailedToLoad: " + "Google Banner");

                    }

                    @Override
                    public void onAdOpened() {
                        Log.d(TAG, "onAdOpened: " + "Google Banner");
                    }

                    @Override
                    public void onAdClicked() {
                        // Code to be executed when the user clicks on an ad.
                        Log.d(TAG, "onAdClicked: " + "Google Banner");
                    }

                    @Override
                    public void onAdClosed() {
                        Log.d(TAG, "onAdClosed: " + "Google Banner");
                    }

                });


                // The view is appended after any children adsLayout already holds.
                adsLayout.addView(adView);


            } else {
                adsLayout.setVisibility(View.GONE);

            }
        } else {
            adsLayout.setVisibility(View.GONE);
            AdsCallMethod.showLog(TAG, "loadGoogleBannerAd: no ad id found");
        }
    }

    /**
     * The layout is left as it is until the ad loads, since addFacebookNativeBannerView is what
     * makes it visible.
     */
    public static void loadFacebookNativeBannerAd(final LinearLayout frameLayout, final Activity activity,
                                                  String fbBannerAd_Key) {
        if (fbBannerAd_Key != null) {

            final NativeBannerAd nativeBannerAd = new NativeBannerAd(activity, fbBannerAd_Key);

            final NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                    Log.d(TAG, "onMediaDownloaded: " + "Facebook Native Banner");
                }

                // An error is only logged here; no other network is tried and the layout's
                // visibility is not changed.
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                    AdsCallMethod.showLog(TAG, "onError: " + "Facebook Native Banner");

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Native ad is loaded and ready to be displayed
                    AdsCallMethod.showLog(TAG, "onAdLoaded: " + "Facebook Native Banner");
                    // The listener builds views only for the NativeBannerAd it was made for, not
                    // for any other ad passed to the callback.
                    if (nativeBannerAd == null || nativeBannerAd != ad) {
                        // Only show the ad this listener was created for
                        return;
                    }

                    BannerAdFailMethod.addFacebookNativeBannerView(nativeBannerAd, activity, frameLayout);


                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Native ad clicked
                    Log.d(TAG, "onAdClicked: " + "Facebook Native Banner");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression
                    Log.d(TAG, "onLoggingImpression: " + "Facebook Native Banner");
                }
            };

            // The listener is attached through the load config, so callbacks begin only once this
            // request is made.
            nativeBannerAd.loadAd(
                    nativeBannerAd.buildLoadAdConfig()
                            .withAdListener(nativeAdListener)
                            .build());

        } else {
            // With no placement id there is nothing to request, so the slot is hidden.
            frameLayout.setVisibility(View.GONE);
            AdsCallMethod.showLog(TAG, "loadFacebookNativeBannerAd: no ad id found");
        }
    }

    /**
     * Fills a new NativeAdLayout from facebook_native_banner_layout with the loaded ad's text and
     * icon, adds it to frameLayout, and registers the title and button for clicks.
     */
    public static void addFacebookNativeBannerView(final NativeBannerAd nativeBannerAd, Activity activity,
                                                   LinearLayout frameLayout
    ) {
        // Unregister last ad

        // Setup the Native Banner Ad to display
        nativeBannerAd.unregisterView();
        // Until this point the layout may still be hidden, so it is made visible only once there
        // is content to show.
        frameLayout.setVisibility(View.VISIBLE);


        NativeAdLayout nativeAdLayout = new NativeAdLayout(activity);
        // The layout is inflated with attachToRoot false and then added by hand on the next line,
        // so the cast applies to the inflated LinearLayout and not to the parent.
        LinearLayout adView = (LinearLayout) LayoutInflater.from(activity)
                .inflate(R.layout.facebook_native_banner_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adView);               // Add the inflated layout to the view


        // The wrapper is appended to frameLayout, after any views already in it.
        frameLayout.addView(nativeAdLayout);
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeBannerAd, nativeAdLayout);
        // ad_choices_container is a wrapper RelativeLayout that the AdChoices icon will be added to
        adChoicesContainer.removeAllViews();
        // The container is cleared first and the AdOptionsView is put at index 0, so it holds a
        // single AdChoices icon.
        adChoicesContainer.addView(adOptionsView, 0);


        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);

        MediaView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
        // when the ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());

        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());

        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The inflated layout is the ad's view and the MediaView is its icon; only the title and
        // button take clicks.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);

        //whole layout on click listner for native banner ad
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the layout is forwarded to a registered view: a click on the
                // button when the ad has a call to action, otherwise a click on the title.
                if (nativeBannerAd.hasCallToAction()) {
                    nativeAdCallToAction.performClick();
                } else {
                    nativeAdTitle.performClick();
                }
            }
        });
    }


}

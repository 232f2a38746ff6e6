/*
 * Loads the first banner for an activity and, when that request fails, hands the same layout to
 * BannerAdFailMethod for a single retry with another network. showBannerSequnceAd checks the
 * connection and the shared ad response, asks AdsCallMethod which type comes next, and sends the
 * request to the Google or Facebook loader. Each loader carries the chosen type into its failure
 * callback, which is how the fallback learns which type failed. The Facebook path builds its
 * native views only after a successful load.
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
 * Static helpers; the only state used is what AdsCallMethod holds.
 */
public class BannerAdMethod {
    private static final String TAG = "BannerAdMethod";

    /**
     * Returns the ad response held in AdsCallMethod's static field.
     */
    public static AdResponse getAdResponse() {
        return AdsCallMethod.adResponse;
    }

    /**
     * The activity's content must contain a LinearLayout with the id adsLayout; it becomes the
     * banner slot for both the first try and the fallback.
     */
    public static void showBannerSequnceAd(final Activity activity) {
        final LinearLayout adsLayout = activity.findViewById(R.id.adsLayout);

        // Banners are shown only while online and when show_banner in the response is non-null,
        // not blank and not "0". For example "1" passes, while "", "   " and "0" all hide the
        // slot.
        if (AdsCallMethod.isConnected(activity)
                && getAdResponse() != null
                && getAdResponse().getShow_banner() != null
                && getAdResponse().getShow_banner().trim().length() > 0
                && !getAdResponse().getShow_banner().equals("0")) {
            // AdsCallMethod picks which type to load next, and the string it returns decides the
            // network below.
            String adType = AdsCallMethod.getNextBannerAd(activity);
            // The types are matched the same way as in BannerAdFailMethod: Google by contains,
            // Facebook by exact equals.
            if (adType.contains(AdType.gs.name())) {
                BannerAdMethod.loadGoogleBannerAd(adsLayout, activity, AdsCallMethod.getGoogleBanner_Key(activity, adType), adType);
            } else if (adType.contains(AdType.g.name())) {
                BannerAdMethod.loadGoogleBannerAd(adsLayout, activity, AdsCallMethod.getGoogleBanner_Key(activity, adType), adType);
            } else if (adType.equals(AdType.f.name())) {
                BannerAdMethod.loadFacebookNativeBannerAd(adsLayout, activity, AdsCallMethod.getFacebookNativeBannerAdID(activity, AdType.f.name()), AdType.f.name());
            } else if (adType.equals(AdType.fs.name())) {
                BannerAdMethod.loadFacebookNativeBannerAd(adsLayout, activity, AdsCallMethod.getFacebookNativeBannerAdID(activity, AdType.fs.name()), AdType.fs.name());
            } else {
                // An unknown type hides the slot and starts no fallback.
                AdsCallMethod.showLog(TAG, "showBannerSequnceAd: No Match Sequnce");
                adsLayout.setVisibility(View.GONE);
            }
        } else {
            // This branch also covers being offline and a missing response, not only an empty
            // setting.
            AdsCallMethod.showLog(TAG, "showBannerSequnceAd: Empty Sequnce");
            adsLayout.setVisibility(View.GONE);
        }

    }


    /**
     * currentAdType is passed unchanged to the failure callback so the fallback can choose a
     * different type.
     */
    public static void loadGoogleBannerAd(final LinearLayout adsLayout, final Activity activity,
                                          String BannerAd_Key, final String currentAdType) {
        if (BannerAd_Key != null) {
            // The connection is checked again because this method can also be called on its own.
            if (AdsCallMethod.isConnected(activity)) {
                // The slot is shown as soon as the request starts, before any ad arrives.
                adsLayout.setVisibility(View.VISIBLE);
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

                    // The listener is cleared and the view destroyed and removed from adsLayout
                    // before the fallback starts. This view then raises no more callbacks while
                    // the replacement loads, and leaves no empty slot above it.
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        adView.setAdListener(null);
                        adView.destroy();
                        adsLayout.removeView(adView);
                        AdsCallMethod.showLog(TAG, "onAdFailedToLoad: " + "Google Banner");
                        // The fallback reuses the same layout.
                        BannerAdFailMethod.showBannerAdOnFail(adsLayout, activity, currentAdType);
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


                // The AdView is added at once, so the slot holds it while loading; the failure
                // callback takes it out again.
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
     * currentAddType is kept for onError, and the views are built only in onAdLoaded.
     */
    public static void loadFacebookNativeBannerAd(final LinearLayout frameLayout,
                                                  final Activity activity,
                                                  String fbBannerAd_Key,
                                                  final String currentAddType) {
        if (fbBannerAd_Key != null) {

            final NativeBannerAd nativeBannerAd = new NativeBannerAd(activity, fbBannerAd_Key);

            final NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                    Log.d(TAG, "onMediaDownloaded: " + "Facebook Native Banner");
                }

                // Since nothing is added to frameLayout before a load succeeds, the fallback can
                // reuse the layout as it stands.
                @Override
                public void onError(Ad ad, AdError adError) {
                    AdsCallMethod.showLog(TAG, "onError: " + "Facebook Native Banner");
                    // The fallback may load a Google banner into the same layout, so one failed
                    // Facebook request can still end with a banner shown.
                    BannerAdFailMethod.showBannerAdOnFail(frameLayout, activity, currentAddType);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Native ad is loaded and ready to be displayed
                    AdsCallMethod.showLog(TAG, "onAdLoaded: " + "Facebook Native Banner");
                    // A callback for any other ad object is ignored, so only this request's ad is
                    // drawn.
                    if (nativeBannerAd == null || nativeBannerAd != ad) {
                        // Only show the ad this listener was created for
                        return;
                    }

                    // frameLayout is the adsLayout from showBannerSequnceAd, so the native banner
                    // goes into the same slot.
                    BannerAdMethod.addFacebookNativeBannerView(nativeBannerAd, activity, frameLayout);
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

            // The request runs only after the listener is in the config, so no callback can arrive
            // before it is set.
            nativeBannerAd.loadAd(
                    nativeBannerAd.buildLoadAdConfig()
                            .withAdListener(nativeAdListener)
                            .build());

        } else {
            // A missing placement id hides the slot and does not start the fallback.
            frameLayout.setVisibility(View.GONE);
            AdsCallMethod.showLog(TAG, "loadFacebookNativeBannerAd: no ad id found");
        }
    }

    /**
     * Does the same as the method of the same name in BannerAdFailMethod: it fills
     * facebook_native_banner_layout with the ad's data and wires up its click views.
     */
    public static void addFacebookNativeBannerView(final NativeBannerAd nativeBannerAd,
                                                   Activity activity, LinearLayout frameLayout) {
        // Unregister last ad

        // Setup the Native Banner Ad to display
        nativeBannerAd.unregisterView();
        // Visibility is set here because the Facebook loader never shows the layout before the
        // load succeeds.
        frameLayout.setVisibility(View.VISIBLE);

        NativeAdLayout nativeAdLayout = new NativeAdLayout(activity);
        // Inflated with attachToRoot false and added by hand, so the returned view is the
        // LinearLayout root itself.
        LinearLayout adView = (LinearLayout) LayoutInflater.from(activity)
                .inflate(R.layout.facebook_native_banner_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adView);               // Add the inflated layout to the view
        frameLayout.addView(nativeAdLayout);


        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeBannerAd, nativeAdLayout);
        // ad_choices_container is a wrapper RelativeLayout that the AdChoices icon will be added to
        adChoicesContainer.removeAllViews();
        // Clearing the container before adding at index 0 leaves exactly one AdChoices icon in it.
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);

        MediaView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE keeps the button's space in the row when there is no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());

        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());

        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Registers the whole inflated layout as the ad view, with the MediaView as its icon and
        // only the title and button taking clicks.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);


        //whole layout on click listner for native banner ad
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the layout goes to the button when there is a call to action,
                // otherwise it becomes a click on the title.
                if (nativeBannerAd.hasCallToAction()) {
                    nativeAdCallToAction.performClick();
                } else {
                    nativeAdTitle.performClick();
                }
            }
        });
    }


}

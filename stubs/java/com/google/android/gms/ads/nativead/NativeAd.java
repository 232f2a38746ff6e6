/* Stand-in for Google Mobile Ads (not the SDK): the members this app calls, answering as standin.AdNetworks says. */
package com.google.android.gms.ads.nativead;

/** A filled native ad; its texts name the ad unit it was loaded for. */
public class NativeAd {
    private final String adUnitId;

    public NativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * These texts are fixed here, while the SDK returns the assets of the ad that filled.
     */
    public String getHeadline() {
        return "Google ad " + adUnitId;
    }

    public String getBody() {
        return "Native ad from Google";
    }

    public String getCallToAction() {
        return "Open";
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}

/* Stand-in for AppLovin MAX (not the SDK): the members this app calls, answering as standin.AdNetworks says. */
package com.applovin.mediation.nativeAds;

/** A filled native ad; its texts name the ad unit it was loaded for. */
public class MaxNativeAd {
    private final String adUnitId;

    MaxNativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getTitle() {
        return "AppLovin ad " + adUnitId;
    }

    public String getBody() {
        // The text is fixed here, while the SDK gives the ad's own body.
        return "Native ad from AppLovin";
    }

    public String getCallToAction() {
        return "Open";
    }
}

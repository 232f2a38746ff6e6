/* Stand-in for AppLovin MAX (not the SDK): the members this app calls, answering as standin.AdNetworks says. */
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

import standin.AdNetworks;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        // The context is ignored here.
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdNetworks.post(new Runnable() {
            @Override
            public void run() {
                if (AdNetworks.applovinFills) {
                    final MaxNativeAd nativeAd = new MaxNativeAd(adUnitId);
                    listener.onNativeAdLoaded(null, new MaxAd() {
                        @Override
                        public MaxNativeAd getNativeAd() {
                            return nativeAd;
                        }
                    });
                } else {
                    listener.onNativeAdLoadFailed(adUnitId, MaxError.NO_FILL_ERROR);
                }
            }
        });
    }
}

/* Stand-in for AppLovin MAX (not the SDK): the members this app calls, answering as standin.AdNetworks says. */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAd;

import standin.AdNetworks;

/** Shown, it reports displayed and then hidden. */
public class MaxInterstitialAd implements MaxAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        // The activity is ignored here.
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdNetworks.post(new Runnable() {
            @Override
            public void run() {
                if (AdNetworks.applovinFills) {
                    ready = true;
                    listener.onAdLoaded(MaxInterstitialAd.this);
                } else {
                    listener.onAdLoadFailed(adUnitId, MaxError.NO_FILL_ERROR);
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) {
            return;
        }
        ready = false;
        AdNetworks.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdDisplayed(MaxInterstitialAd.this);
                listener.onAdHidden(MaxInterstitialAd.this);
            }
        });
    }

    public void destroy() {
        ready = false;
    }

    @Override
    public MaxNativeAd getNativeAd() {
        return null;
    }
}

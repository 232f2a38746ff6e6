/* Stand-in for Google Mobile Ads (not the SDK): the members this app calls, answering as standin.AdNetworks says. */
package com.google.android.gms.ads;

import standin.AdNetworks;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    /** Answers a load on the main looper: the ad when Google fills, else no fill. */
    public static <AdT> void answer(final AdLoadCallback<AdT> callback, final AdT ad) {
        AdNetworks.post(new Runnable() {
            @Override
            public void run() {
                if (AdNetworks.googleFills) {
                    callback.onAdLoaded(ad);
                } else {
                    callback.onAdFailedToLoad(LoadAdError.noFill());
                }
            }
        });
    }
}

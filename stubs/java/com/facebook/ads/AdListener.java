/* Stand-in for Facebook Audience Network (not the SDK): the members this app calls, answering as standin.AdNetworks says. */
package com.facebook.ads;

import standin.AdNetworks;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    /** Answers a load on the main looper: loaded when Facebook fills, else no fill. */
    static void answer(final Ad ad, final AdListener listener, final Runnable onFill) {
        AdNetworks.post(new Runnable() {
            @Override
            public void run() {
                if (AdNetworks.facebookFills) {
                    onFill.run();
                    listener.onAdLoaded(ad);
                } else {
                    listener.onError(ad, AdError.NO_FILL);
                }
            }
        });
    }
}

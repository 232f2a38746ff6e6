/* Stand-in for Google Mobile Ads (not the SDK): the members this app calls, answering as standin.AdNetworks says. */
package com.google.android.gms.ads;

import standin.AdNetworks;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }

    /** A loaded ad shows, runs whileShown (a reward, say), then is closed; or it fails to show. */
    public static void show(final FullScreenContentCallback callback, final Runnable whileShown) {
        AdNetworks.post(new Runnable() {
            @Override
            public void run() {
                if (AdNetworks.showFails) {
                    if (callback != null) {
                        callback.onAdFailedToShowFullScreenContent(new AdError("The ad failed to show."));
                    }
                    return;
                }
                if (callback != null) {
                    callback.onAdShowedFullScreenContent();
                }
                if (whileShown != null) {
                    whileShown.run();
                }
                if (callback != null) {
                    callback.onAdDismissedFullScreenContent();
                }
            }
        });
    }
}

/* Stand-in for Facebook Audience Network (not the SDK): the members this app calls, answering as standin.AdNetworks says. */
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }
}

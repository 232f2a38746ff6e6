/* Stand-in for AppLovin MAX (not the SDK): the members this app calls, answering as standin.AdNetworks says. */
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;

/** The SDK's own native view; this stand-in loads without one and hands null. */
public class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(Context context) {
        super(context);
    }
}

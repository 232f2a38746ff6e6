/* Stand-in for Facebook Audience Network (not the SDK): the members this app calls, answering as standin.AdNetworks says. */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdLayout extends FrameLayout {
    public NativeAdLayout(Context context) {
        super(context);
    }
}

/* Stand-in for Facebook Audience Network (not the SDK): the members this app calls, answering as standin.AdNetworks says. */
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}

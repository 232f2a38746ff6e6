/* Stand-in for Facebook Audience Network (not the SDK): the members this app calls, answering as standin.AdNetworks says. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/** A native ad; once filled, its texts name the placement it was loaded for. */
public abstract class NativeAdBase implements Ad {
    private final String placementId;
    private boolean adLoaded;

    protected NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public NativeLoadAdConfigBuilder buildLoadAdConfig() {
        return new NativeLoadAdConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        AdListener.answer(this, config.listener, new Runnable() {
            @Override
            public void run() {
                adLoaded = true;
            }
        });
    }

    public String getAdvertiserName() {
        return adLoaded ? "Facebook ad " + placementId : null;
    }

    public String getAdBodyText() {
        return adLoaded ? "Native ad from Facebook" : null;
    }

    public String getAdSocialContext() {
        return adLoaded ? "Sponsored by a stand-in" : null;
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public boolean hasCallToAction() {
        return adLoaded;
    }

    public String getAdCallToAction() {
        return adLoaded ? "Open" : null;
    }

    /**
     * Does nothing here, while the SDK registers the views for clicks and impressions.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, List<View> clickableViews) {
    }

    public void unregisterView() {
    }

    public class NativeLoadAdConfigBuilder {
        private NativeAdListener listener;

        public NativeLoadAdConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener);
        }
    }

    public static class NativeLoadAdConfig {
        final NativeAdListener listener;

        NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }
}

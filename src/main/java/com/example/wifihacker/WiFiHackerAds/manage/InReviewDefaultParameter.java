/*
 * Overwrites the shared AdResponse with values that turn ads off. App-open is off, so fetchAd
 * skips loading. Native, banner and reward ads are hidden, preloading and the fail fallbacks are
 * off, and logging is off. AdsCallMethod.getAdResponse() must already hold an object, since its
 * setters are called directly.
 */
package com.example.wifihacker.WiFiHackerAds.manage;

import android.content.Context;

public class InReviewDefaultParameter {
    public static void setDefaultValue(Context context) {
        AdResponse adResponse = AdsCallMethod.getAdResponse();
        adResponse.setAds_priority(5);
        adResponse.setNative_priority(0);
        adResponse.setBanner_priority(0);

        adResponse.setApp_open("0"); // Turn ON(1)/ Turn Off(0)

        adResponse.setShow_native("0");
        adResponse.setShow_banner("0");
        adResponse.setShow_reward("0");

        adResponse.setIs_preload_ads("0"); //0 = Direct  1 =Preload
        // With zero, showBackButtonFullscreenAd skips every ad and finishes the activity directly.
        adResponse.setIs_ads_onback(0);
        adResponse.setApp_open_onstart(0);

        adResponse.setIs_app_open_fail("0");
        adResponse.setIs_interstitial_fail("0");
        adResponse.setIs_native_fail("0");
        adResponse.setIs_banner_fail("0");
        adResponse.setIs_interstitial_fail_recheck("0");
        adResponse.setIs_appopen_fail_recheck("0");
        adResponse.setIs_appopen_fail_recheck("0");

        adResponse.setIs_ads_onback_appopen(0);

        adResponse.setGet_started("0");
        adResponse.setShow_rate(0);
        adResponse.setIs_adslog("0");
        adResponse.setAds_gift_ic("0");
    }
}

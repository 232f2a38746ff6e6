package com.example.wifihacker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.example.wifihacker.Activity.SHowPassActivity;
import com.example.wifihacker.WiFiHackerAds.manage.AdsCallMethod;
import com.example.wifihacker.WiFiHackerAds.manage.preload.PreloadAdMethod;

import org.json.JSONObject;
import org.junit.Test;

import standin.AdNetworks;

/** Job 10: loadSequnceFullscreenAd always ends on the next screen, once. */
public class FullscreenAdTest extends OnDevice {

    /** Asks for the password screen through the ad sequence; how many screens it opened within 35 s. */
    private static int screensOpened(Activity from) {
        shadowOf(AppHost.app()).clearNextStartedActivities();
        AdsCallMethod.loadSequnceFullscreenAd(from, new Intent(from, SHowPassActivity.class));
        AppHost.runFor(35000);
        int opened = 0;
        while (shadowOf(AppHost.app()).getNextStartedActivity() != null) {
            opened++;
        }
        return opened;
    }

    @Test
    public void theGateLetsAnAdThroughOnlyEveryNthCall() throws Exception {
        Activity home = AppHost.home(new JSONObject().put("ads_priority", 2).put("ads_sequence", "g"));

        assertEquals(1, screensOpened(home));
        assertEquals(0, AdsCallMethod.readInteger(home, AdsCallMethod.FullscreenAdPosition, 0));
        assertEquals(1, screensOpened(home));
        assertEquals(1, AdsCallMethod.readInteger(home, AdsCallMethod.FullscreenAdPosition, 0));
    }

    @Test
    public void aFilledAdOfEachNetworkShowsThenOpensTheNextScreenOnce() throws Exception {
        Activity home = AppHost.home(new JSONObject().put("ads_sequence", "g,f,a,u"));

        AdNetworks.googleFills = true;
        assertEquals(1, screensOpened(home));
        AdNetworks.googleFills = false;
        AdNetworks.facebookFills = true;
        assertEquals(1, screensOpened(home));
        AdNetworks.facebookFills = false;
        AdNetworks.applovinFills = true;
        assertEquals(1, screensOpened(home));
        AdNetworks.applovinFills = false;
        AdNetworks.unityFills = true;
        assertEquals(1, screensOpened(home));
        assertEquals(4, AdsCallMethod.readInteger(home, AdsCallMethod.FullscreenAdPosition, 0));
        assertTrue(!AdsCallMethod.progressDialog.isShowing());
    }

    @Test
    public void theFailAndReFailChainsEndOnTheNextScreenOnce() throws Exception {
        Activity home = AppHost.home(new JSONObject().put("ads_sequence", "g,f,a,u")
                .put("is_interstitial_fail", "g-f,f-a,a-u,u-g").put("is_interstitial_fail_recheck", "f-a,a-u,u-g,g-f"));

        for (int call = 0; call < 4; call++) {
            assertEquals("call " + call, 1, screensOpened(home));
        }
        AdNetworks.applovinFills = true;
        assertEquals(1, screensOpened(home));
    }

    @Test
    public void preloadShowsTheLoadedAdOrFallsBackWhenNoneLoaded() throws Exception {
        AdNetworks.googleFills = true;
        Activity home = AppHost.home(new JSONObject().put("ads_sequence", "g").put("is_preload_ads", "1"));
        assertNotNull(PreloadAdMethod.interstitialAd);

        assertEquals(1, screensOpened(home));
        assertNotNull(PreloadAdMethod.interstitialAd);

        AdNetworks.googleFills = false;
        PreloadAdMethod.interstitialAd = null;
        AdsCallMethod.getAdResponse().setIs_preload_ads("2");
        assertEquals(1, screensOpened(home));
        assertNull(PreloadAdMethod.interstitialAd);
    }
}

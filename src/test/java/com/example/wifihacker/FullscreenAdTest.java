/*
 * Drives AdsCallMethod.loadSequnceFullscreenAd from a home activity built from server settings,
 * then counts how many activities it started once the simulated clock has run. Each test shapes
 * the settings JSON (ads_priority, ads_sequence, the fail and re-check chains, the preload flag)
 * and the AdNetworks switches. Whatever the ads do, every call must start exactly one screen. The
 * stored FullscreenAdPosition counter is read back to see how far the calls moved through the
 * sequence.
 */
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

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

import standin.AdNetworks;

/** loadSequnceFullscreenAd always ends on the next screen, once. */
public class FullscreenAdTest extends OnDevice {

    /** Asks for the password screen through the ad sequence; how many screens it opened within 35 s. */
    private static int screensOpened(Activity from) {
        // 35 s leaves room for a 30 s load timeout in the ad path, so a screen opened by a timeout
        // or a late fallback is still counted.
        return screensOpened(from, 0, 35000);
    }

    /**
     * Asks for the password screen through the ad sequence, the ad networks answering the requests
     * made after the call lateMillis late; how many screens it opened within millis.
     */
    private static int screensOpened(Activity from, long lateMillis, long millis) {
        // Clearing first keeps screens started by earlier calls, or by home's own start, out of
        // this call's count.
        shadowOf(AppHost.app()).clearNextStartedActivities();
        AdsCallMethod.loadSequnceFullscreenAd(from, new Intent(from, SHowPassActivity.class));
        // The delay is set only after the call returns, so requests sent during the call answer on
        // time and only later ones are late. Passing 0 also resets any lateness a previous call
        // left behind.
        AdNetworks.answerDelayMillis = lateMillis;
        AppHost.runFor(millis);
        int opened = 0;
        // Each poll removes one started activity, so a second start from a late callback makes the
        // count 2 instead of 1.
        while (shadowOf(AppHost.app()).getNextStartedActivity() != null) {
            opened++;
        }
        return opened;
    }

    @Test
    public void theGateLetsAnAdThroughOnlyEveryNthCall() throws Exception {
        // With ads_priority 2, the first call opens the screen without an ad and leaves the
        // position at 0. The second call passes the gate, which moves the position from 0 to 1.
        Activity home = AppHost.home(new JSONObject().put("ads_priority", 2).put("ads_sequence", "g"));

        assertEquals(1, screensOpened(home));
        assertEquals(0, AdsCallMethod.readInteger(home, AdsCallMethod.FullscreenAdPosition, 0));
        assertEquals(1, screensOpened(home));
        assertEquals(1, AdsCallMethod.readInteger(home, AdsCallMethod.FullscreenAdPosition, 0));
    }

    @Test
    public void aFilledAdOfEachNetworkShowsThenOpensTheNextScreenOnce() throws Exception {
        // No network fills by default, so each flag is switched on alone. Four calls walk the
        // sequence one position each, from 0 to 4.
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
        // The progress dialog shown while an ad loads must be gone once the last ad has run.
        assertTrue(!AdsCallMethod.progressDialog.isShowing());
    }

    @Test
    public void theFailAndReFailChainsEndOnTheNextScreenOnce() throws Exception {
        // No network fills, so each call runs down is_interstitial_fail and then
        // is_interstitial_fail_recheck before it gives up. It must still open exactly one screen.
        Activity home = AppHost.home(new JSONObject().put("ads_sequence", "g,f,a,u")
                .put("is_interstitial_fail", "g-f,f-a,a-u,u-g").put("is_interstitial_fail_recheck", "f-a,a-u,u-g,g-f"));

        for (int call = 0; call < 4; call++) {
            assertEquals("call " + call, 1, screensOpened(home));
        }
        // A network that fills partway along the chains must lead to a single screen, not one from
        // the ad and another from the failure path.
        AdNetworks.applovinFills = true;
        assertEquals(1, screensOpened(home));
    }

    @Test
    public void preloadShowsTheLoadedAdOrFallsBackWhenNoneLoaded() throws Exception {
        AdNetworks.googleFills = true;
        // is_preload_ads "1" makes home load the interstitial as it starts, so an ad already
        // exists before the first call.
        Activity home = AppHost.home(new JSONObject().put("ads_sequence", "g").put("is_preload_ads", "1"));
        assertNotNull(PreloadAdMethod.interstitialAd);

        assertEquals(1, screensOpened(home));
        // After the preloaded ad is shown, another one has been loaded in its place.
        assertNotNull(PreloadAdMethod.interstitialAd);

        AdNetworks.googleFills = false;
        // With the preloaded ad cleared, no fill and the flag switched to "2", the call must still
        // open the screen and leave no ad behind.
        PreloadAdMethod.interstitialAd = null;
        AdsCallMethod.getAdResponse().setIs_preload_ads("2");
        assertEquals(1, screensOpened(home));
        assertNull(PreloadAdMethod.interstitialAd);
    }

    @Test
    public void aLoadedAdThatFailsToShowStillOpensTheNextScreenOnce() throws Exception {
        // g shows from the dialog; f falls back to g and a to u, both from the fail chain.
        Activity home = AppHost.home(new JSONObject().put("ads_sequence", "g,f,a").put("is_interstitial_fail", "f-g,a-u"));
        // showFails makes a loaded ad fail when it is shown, so each call must reach the screen
        // through the show failure rather than a dismissal.
        AdNetworks.googleFills = true;
        AdNetworks.unityFills = true;
        AdNetworks.showFails = true;

        for (int call = 0; call < 3; call++) {
            assertEquals("call " + call, 1, screensOpened(home));
        }
    }

    @Test
    public void aLoadErrorAfterItsTimeoutOpensNoSecondScreen() throws Exception {
        // Answers arrive 31 s late, past the 30 s timeout, so the timeout opens the screen first.
        // The late load error must not open a second one.
        Activity home = AppHost.home(new JSONObject().put("ads_sequence", "g,f,a,g").put("is_interstitial_fail", "g-f,f-a,a-g"));

        for (int call = 0; call < 4; call++) {
            // Calls 0 to 2: the dialog's network fails at once and its fallback answers after the
            // fallback's 30 s timeout. Call 3: the dialog's network answers after its own timeout.
            AdNetworks.answerDelayMillis = call < 3 ? 0 : 31000;
            // 65 s lets both the timeout and the late answer after it run out before counting.
            assertEquals("call " + call, 1, screensOpened(home, 31000, 65000));
        }
    }

    @Test
    public void aUnityFallbackOpensTheScreenOfItsOwnCall() throws Exception {
        // The only sequence entry always fails over along the g-u chain.
        Activity home = AppHost.home(new JSONObject().put("ads_sequence", "g").put("is_interstitial_fail", "g-u"));

        // Two calls with different extras check that each fallback starts its own call's intent,
        // not an intent kept from the earlier call.
        for (String network : List.of("Cafe Guest", "Office-5G")) {
            shadowOf(AppHost.app()).clearNextStartedActivities();
            AdsCallMethod.loadSequnceFullscreenAd(home, new Intent(home, SHowPassActivity.class).putExtra("wifiname", network));
            AppHost.runFor(2000);
            // The first started screen carries this call's wifiname, and no second screen follows
            // it.
            assertEquals(network, shadowOf(AppHost.app()).getNextStartedActivity().getStringExtra("wifiname"));
            assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
        }
    }
}

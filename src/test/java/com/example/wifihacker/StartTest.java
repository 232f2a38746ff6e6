/*
 * Launches the splash against the settings AppHost serves, then checks where it routes and what
 * AdsCallMethod keeps. A successful fetch is parsed into the AdResponse, resets stored counters
 * and stores the notification texts. An empty, missing or malformed body falls back to defaults
 * bundled with the app. The offline dialog and the update dialogs hold the splash until the user
 * answers. app_open_onstart puts an app-open ad, with its fallback chain, before the next screen.
 */
package com.example.wifihacker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.example.wifihacker.Activity.HomeActivity;
import com.example.wifihacker.WiFiHackerAds.manage.AdResponse;
import com.example.wifihacker.WiFiHackerAds.manage.AdsCallMethod;
import com.example.wifihacker.WiFiHackerAds.trandinapp.GetStartedActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.AdNetworks;

/** The splash online, offline, on a failing server, and with a forced update. */
public class StartTest extends OnDevice {

    @Test
    public void onlineStartParsesTheSettingsResetsCountersAndOpensGetStarted() throws Exception {
        // A nonzero position before start shows that the fetch resets it to 0.
        AdsCallMethod.writeInteger(AppHost.app(), AdsCallMethod.FullscreenAdPosition, 3);
        // An empty object serves the server's default settings, which the asserts below read back.
        AppHost.serve(new JSONObject());
        AppHost.launchSplash();

        Activity next = AppHost.followWithin(AppHost.BACKGROUND_WORK_MILLIS);

        assertTrue(next instanceof GetStartedActivity);
        AdResponse response = AdsCallMethod.getAdResponse();
        assertEquals("server-admob-banner", response.getGoogle_banner());
        assertEquals("g,f,a,u", response.getAds_sequence());
        assertEquals(2, response.getPopup_Ads().length());
        // A default of -1 tells a stored 0 apart from a missing key.
        assertEquals(0, AdsCallMethod.readInteger(AppHost.app(), AdsCallMethod.FullscreenAdPosition, -1));
        assertEquals("Free Wi-Fi nearby|Check your Wi-Fi list", AdsCallMethod.readString(AppHost.app(), AdsCallMethod.NOTI_TEXT, ""));
        assertNotNull(AdsCallMethod.appOpenManager);
    }

    @Test
    public void aStartWithNotificationsOnAndNoHoursStillRoutes() throws Exception {
        // Notifications on with an empty hour list must not stop the routing.
        AppHost.serve(new JSONObject().put("is_notification", "1").put("noti_time", ""));
        AppHost.launchSplash();

        assertTrue(AppHost.followWithin(AppHost.BACKGROUND_WORK_MILLIS) instanceof GetStartedActivity);
    }

    @Test
    public void getStartedZeroOpensHome() throws Exception {
        AppHost.serve(new JSONObject().put("get_started", "0"));
        AppHost.launchSplash();

        assertTrue(AppHost.followWithin(AppHost.BACKGROUND_WORK_MILLIS) instanceof HomeActivity);
    }

    @Test
    public void inReviewTwoAppliesTheReviewDefaults() throws Exception {
        // is_inreview 2 routes straight to home and turns off both native ads and back-press ads.
        AppHost.serve(new JSONObject().put("is_inreview", 2));
        AppHost.launchSplash();

        assertTrue(AppHost.followWithin(AppHost.BACKGROUND_WORK_MILLIS) instanceof HomeActivity);
        assertEquals("0", AdsCallMethod.getAdResponse().getShow_native());
        assertEquals(0, AdsCallMethod.getAdResponse().getIs_ads_onback());
    }

    @Test
    public void offlineShowsTheNoInternetDialogAndTriesAgain() throws Exception {
        AppHost.serve(new JSONObject());
        AppHost.offline();
        Activity splash = AppHost.launchSplash();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No internet connection", shadowOf(dialog).getTitle().toString());
        AppHost.runFor(1500);
        // Without a connection no settings are parsed and no screen opens, even after 1.5 s.
        assertNull(AdsCallMethod.getAdResponse());
        assertNull(AppHost.follow());

        // Retrying while still offline shows a new dialog in place of the old one, and the splash
        // stays open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.runFor(200);

        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != dialog);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void aFailingServerFallsBackToTheBundledDefaults() throws Exception {
        // All three bodies must lead to the bundled defaults, which differ from the server's
        // values ("g,f,u" and local-admob-banner).
        String[] bodies = {null, "", "{not json"};
        for (String body : bodies) {
            AppHost.serveBody(body);
            AppHost.launchSplash();

            assertTrue("body " + body, AppHost.followWithin(AppHost.BACKGROUND_WORK_MILLIS) instanceof GetStartedActivity);
            assertEquals("g,f,u", AdsCallMethod.getAdResponse().getAds_sequence());
            assertEquals("local-admob-banner", AdsCallMethod.getAdResponse().getGoogle_banner());
            assertEquals("0", AdsCallMethod.getAdResponse().getShow_native());
        }
    }

    @Test
    public void aNewerVersionAsksForTheUpdateAndCancelGoesOn() throws Exception {
        // A served app_version_code of 7 brings up the update dialog; is_update 2 leaves a cancel
        // button on it.
        AppHost.serve(new JSONObject().put("is_update", 2).put("app_version_code", 7));
        AppHost.launchSplash();
        AppHost.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, AppHost.BACKGROUND_WORK_MILLIS);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Update App", shadowOf(dialog).getTitle().toString());
        assertNull(AppHost.follow());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.runFor(100);
        Intent store = shadowOf(AppHost.app()).getNextStartedActivity();
        // The update button targets the Play Store app's package directly.
        assertEquals("com.android.vending", store.getPackage());
        assertTrue(store.getData().toString().endsWith("id=com.example.wifihacker"));

        // Cancel on the same dialog lets the splash go on to get started within 2 s.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(AppHost.followWithin(2000) instanceof GetStartedActivity);
    }

    @Test
    public void aForcedUpdateHasNoCancel() throws Exception {
        // is_update 1 shows no cancel button, and no screen opens while the dialog waits.
        AppHost.serve(new JSONObject().put("is_update", 1).put("app_version_code", 7));
        AppHost.launchSplash();
        AppHost.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, AppHost.BACKGROUND_WORK_MILLIS);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        AppHost.runFor(1000);
        assertNull(AppHost.follow());
    }

    @Test
    public void appOpenOnStartShowsTheAdThenOpensTheNextScreen() throws Exception {
        AppHost.serve(new JSONObject().put("app_open_onstart", 1));
        // With a fill, the app-open ad shows and the failure flag stays false.
        AdNetworks.googleFills = true;
        AppHost.launchSplash();

        assertTrue(AppHost.followWithin(AppHost.BACKGROUND_WORK_MILLIS) instanceof GetStartedActivity);
        assertFalse(AdsCallMethod.getAdResponse().isApp_open_on_failed());
    }

    @Test
    public void appOpenOnStartWalksItsFallbackChainWhenNothingFills() throws Exception {
        AppHost.serve(new JSONObject().put("app_open_onstart", 1));
        // Nothing fills, so both the first failure flag and the second-time splash failure flag
        // are set on the way to get started.
        AppHost.launchSplash();

        assertTrue(AppHost.followWithin(AppHost.BACKGROUND_WORK_MILLIS) instanceof GetStartedActivity);
        assertTrue(AdsCallMethod.getAdResponse().isApp_open_on_failed());
        assertTrue(AdsCallMethod.getAdResponse().isApp_open_fail_splash_second_time());
    }
}

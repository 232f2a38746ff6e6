/*
 * Calls AdsCallMethod's rate dialog, popup ad dialog and rewarded-ad entry points from a home
 * activity. Each test checks what the user sees and which activity gets started. shownDialogAfter
 * compares the latest dialog before and after a call, so only a newly shown dialog counts. Reward
 * results reach the test through the listener registered in setUp, which appends each one to
 * rewards in order.
 */
package com.example.wifihacker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wifihacker.WiFiHackerAds.manage.AdsCallMethod;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.AdNetworks;

/** The rate dialog, the popup ad dialog and rewarded ads, as the ad package's callers use them. */
public class PublicCallsTest extends OnDevice {
    /**
     * Filled in order by the reward listener: true when a reward is reported, false when the load
     * gives up.
     */
    private final List<Boolean> rewards = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Registered before each test, so results land in this test's own list.
        AdsCallMethod.setRewardVideoListener(rewards::add);
    }

    private static Dialog shownDialogAfter(Runnable call) {
        Dialog before = ShadowDialog.getLatestDialog();
        call.run();
        Dialog after = ShadowDialog.getLatestDialog();
        // When a call shows nothing, an earlier dialog is still the latest one; without the
        // identity check it would be counted again. A new dialog that is already dismissed also
        // counts as none.
        return after != before && after.isShowing() ? after : null;
    }

    @Test
    public void theRateDialogComesEveryNthCallUntilTheUserRates() throws Exception {
        // show_rate 2 lets only every second call show the dialog: calls 2 and 4 show it, calls 1
        // and 3 don't.
        Activity home = AppHost.home(new JSONObject().put("show_rate", 2));

        assertNull(shownDialogAfter(() -> AdsCallMethod.showRateDialog(home)));
        Dialog closed = shownDialogAfter(() -> AdsCallMethod.showRateDialog(home));
        // Closing without rating keeps the counting going, so the fourth call shows the dialog
        // again.
        closed.findViewById(R.id.iv_close).performClick();
        assertTrue(!closed.isShowing());
        assertNull(shownDialogAfter(() -> AdsCallMethod.showRateDialog(home)));
        Dialog rated = shownDialogAfter(() -> AdsCallMethod.showRateDialog(home));
        shadowOf(AppHost.app()).clearNextStartedActivities();
        // Tapping main rates the app; after that no call shows the dialog, even on a count that
        // would have.
        rated.findViewById(R.id.main).performClick();

        Intent store = shadowOf(AppHost.app()).getNextStartedActivity();
        assertTrue(store.getData().toString().endsWith("id=com.example.wifihacker"));
        assertNull(shownDialogAfter(() -> AdsCallMethod.showRateDialog(home)));
        assertNull(shownDialogAfter(() -> AdsCallMethod.showRateDialog(home)));
    }

    @Test
    public void withoutTheStoreAppRatingOpensTheListingInAnyAppThatViewsIt() throws Exception {
        Activity home = AppHost.home(new JSONObject().put("show_rate", 1));
        // Only a browser is registered for the web listing, so no store app can handle the rating.
        Intent listing = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.wifihacker"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.View";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(listing, browser);
        // With checkActivities on, starting an intent that no registered activity handles fails,
        // so the code has to fall back to the web listing.
        shadowOf(AppHost.app()).checkActivities(true);
        shadowOf(AppHost.app()).clearNextStartedActivities();

        shownDialogAfter(() -> AdsCallMethod.showRateDialog(home)).findViewById(R.id.main).performClick();

        Intent opened = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(listing.getData(), opened.getData());
        // No package is set, which leaves the choice to any app that views the link.
        assertNull(opened.getPackage());
    }

    @Test
    public void thePopupDialogShowsAnyPopupWithItsServedIcon() throws Exception {
        Activity home = AppHost.home(new JSONObject());
        Set<String> titles = new HashSet<>();
        Dialog speedTest = null;
        // Forty calls give each served popup enough chances to come up at least once.
        for (int call = 0; call < 40; call++) {
            Dialog dialog = shownDialogAfter(() -> AdsCallMethod.showCustomAdDialog(home));
            String title = ((TextView) dialog.findViewById(R.id.txtTitle)).getText().toString();
            titles.add(title);
            // The popup titled "Signal Finder" hides its close button; the other one shows it.
            boolean redirects = title.equals("Signal Finder");
            assertEquals(redirects ? View.GONE : View.VISIBLE, dialog.findViewById(R.id.btnClose).getVisibility());
            // The first popup with a close button stays open for the icon and click checks. Every
            // other one is dismissed, so the next call's dialog is the latest.
            if (speedTest == null && !redirects) {
                speedTest = dialog;
            } else {
                dialog.dismiss();
            }
        }
        assertEquals(2, titles.size());

        ImageView icon = speedTest.findViewById(R.id.imgLogo);
        // The icon arrives from background work, so the test waits up to BACKGROUND_WORK_MILLIS
        // for a drawable.
        assertTrue(AppHost.runUntil(() -> icon.getDrawable() != null, AppHost.BACKGROUND_WORK_MILLIS));
        shadowOf(AppHost.app()).clearNextStartedActivities();
        speedTest.findViewById(R.id.mainView).performClick();
        assertTrue(shadowOf(AppHost.app()).getNextStartedActivity().getData().toString().endsWith("id=com.example.speedtest"));
    }

    @Test
    public void aGoogleRewardedAdReportsTheRewardOnlyWhenOneLoads() throws Exception {
        Activity home = AppHost.home(new JSONObject());

        // Nothing fills yet, so this load must report no reward and still take down its progress
        // dialog.
        AdsCallMethod.loadGoogleRewardVideoAd(home, "server-admob-rewarded");
        AppHost.runFor(500);
        assertTrue(rewards.isEmpty());
        assertTrue(!AdsCallMethod.progressDialog.isShowing());

        AdNetworks.googleFills = true;
        AdsCallMethod.loadGoogleRewardVideoAd(home, "server-admob-rewarded");
        AppHost.runFor(500);
        // The failed first load reported nothing, so the list holds only this fill's true.
        assertEquals(List.of(true), rewards);
    }

    @Test
    public void aUnityRewardedAdReportsCompletionOrGivesUpAfterItsWait() throws Exception {
        Activity home = AppHost.home(new JSONObject());

        AdsCallMethod.loadUnityRewardVideoAd(home);
        // 31 s passes the 30 s wait, so the unfilled load gives up and reports false.
        AppHost.runFor(31000);
        assertEquals(List.of(false), rewards);

        AdNetworks.unityFills = true;
        AdsCallMethod.loadUnityRewardVideoAd(home);
        AppHost.runFor(1000);
        // With a fill, completion is reported as true after the earlier false.
        assertEquals(List.of(false, true), rewards);
        assertNotNull(AdsCallMethod.progressDialog);
        assertTrue(!AdsCallMethod.progressDialog.isShowing());
    }
}

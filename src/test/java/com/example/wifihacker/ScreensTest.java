/*
 * Starts the app through AppHost and walks its screens as a user would: get started, the scanned
 * network list on home, taps on networks and back presses. listOf runs the clock briefly so rows
 * exist before they are read. follow and followWithin return the next started activity. The tap
 * tests check the Realm record a first tap keeps and the extras a later tap passes to
 * SHowPassActivity. The back tests check that the screen finishes however the back-press ad turns
 * out.
 */
package com.example.wifihacker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.wifihacker.Activity.HomeActivity;
import com.example.wifihacker.Activity.SHowPassActivity;
import com.example.wifihacker.Activity.WiFiData;
import com.example.wifihacker.WiFiHackerAds.manage.AdsCallMethod;
import com.example.wifihacker.WiFiHackerAds.manage.BackButtonAd;
import com.example.wifihacker.WiFiHackerAds.trandinapp.GetStartedActivity;
import com.unity3d.ads.UnityAds;

import io.realm.Realm;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.AdNetworks;

/** Get started, the network list, a tap on a new and on a known network, back. */
public class ScreensTest extends OnDevice {

    private static RecyclerView listOf(Activity home) {
        // Lets the scan result reach the list adapter before any rows are read.
        AppHost.runFor(200);
        return home.findViewById(R.id.wifiList);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void getStartedOpensHomeAndFinishes() throws Exception {
        Activity getStarted = AppHost.startApp(new JSONObject());
        assertTrue(getStarted instanceof GetStartedActivity);

        getStarted.findViewById(R.id.btnGetStarted).performClick();

        // 10 s covers whatever ad decision sits between the click and home.
        assertTrue(AppHost.followWithin(10000) instanceof HomeActivity);
        assertTrue(getStarted.isFinishing());
    }

    @Test
    public void homeListsEveryScannedNetworkAndHidesTheProgress() throws Exception {
        Activity home = AppHost.startApp(new JSONObject().put("get_started", "0"));

        RecyclerView list = listOf(home);
        // Three scanned networks; row 0 is HomeNet and row 2 is Office-5G.
        assertEquals(3, list.getChildCount());
        assertEquals("HomeNet", text(list.getChildAt(0), R.id.text_wifi));
        assertEquals("[WPA2-PSK-CCMP][ESS]", text(list.getChildAt(0), R.id.txt_security));
        assertEquals("Office-5G", text(list.getChildAt(2), R.id.text_wifi));
        assertEquals(View.GONE, home.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void homeScansOnlyOnceLocationIsGranted() throws Exception {
        // With location denied, home must not scan and keeps its progress bar shown.
        shadowOf(AppHost.app()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HomeActivity home = (HomeActivity) AppHost.startApp(new JSONObject().put("get_started", "0"));

        assertEquals(0, listOf(home).getChildCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.progressBar).getVisibility());
        String[] asked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[0]);

        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The result is delivered with request code 101; the scan runs only once permission is
        // granted.
        home.onRequestPermissionsResult(101, asked, new int[]{PackageManager.PERMISSION_GRANTED});

        assertEquals(3, listOf(home).getChildCount());
    }

    @Test
    public void tappingANewNetworkKeepsAPasswordAndShowsItAfterTheProgress() throws Exception {
        Activity home = AppHost.startApp(new JSONObject().put("get_started", "0"));
        // Row 1 is Cafe Guest, a network never tapped on this fresh device.
        listOf(home).getChildAt(1).performClick();

        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertNotNull(progress.findViewById(R.id.circularProgressbar));
        WiFiData kept = Realm.getDefaultInstance().where(WiFiData.class).equalTo("Wifiname", "Cafe Guest").findFirst();
        // The first tap stores an 8-character password for the network while the progress dialog
        // is still up.
        assertEquals(8, kept.getWifiPassword().length());
        AppHost.runFor(4000);
        // Four seconds into the progress nothing has opened yet; the screen follows within the
        // next three seconds.
        assertNull(AppHost.follow());

        Activity shown = AppHost.followWithin(3000);

        assertTrue(shown instanceof SHowPassActivity);
        assertTrue(!progress.isShowing());
        assertEquals("Cafe Guest", text(shown.getWindow().getDecorView(), R.id.txtWifiName));
        assertEquals(kept.getWifiPassword(), text(shown.getWindow().getDecorView(), R.id.txtPassword));
    }

    @Test
    public void tappingAKnownNetworkShowsTheKeptPasswordAtOnceAndNothingOffline() throws Exception {
        Activity home = AppHost.startApp(new JSONObject().put("get_started", "0"));
        listOf(home).getChildAt(2).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The first tap goes through the progress and opens the screen within 6 s; its password
        // extra is recorded for the comparison below.
        String password = AppHost.followWithin(6000).getIntent().getStringExtra("password");
        shadowOf(AppHost.app()).clearNextStartedActivities();

        listOf(home).getChildAt(2).performClick();
        // A second tap on the same network skips the progress, opens within 2 s and passes the
        // same password.
        Activity again = AppHost.followWithin(2000);
        assertEquals(password, again.getIntent().getStringExtra("password"));
        assertEquals("Office-5G", again.getIntent().getStringExtra("wifiname"));
        assertTrue(!progress.isShowing());

        // Offline, even a known network opens nothing within 6 s.
        AppHost.offline();
        listOf(home).getChildAt(2).performClick();
        AppHost.runFor(6000);
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
    }

    @Test
    public void backFinishesTheScreenAfterTheAdDecision() throws Exception {
        Activity home = AppHost.startApp(new JSONObject().put("get_started", "0"));

        // The back press makes the back-button ad decision before finishing, which moves its
        // stored position from 0 to 1.
        home.onBackPressed();
        AppHost.runUntil(home::isFinishing, 5000);

        assertTrue(home.isFinishing());
        assertEquals(1, AdsCallMethod.readInteger(home, BackButtonAd.FullscreenAdPosition_OnBackpress, 0));
    }

    /** A password screen, as a tap on a network opens it. */
    private static Activity passwordScreen() {
        // Carries the same extras a tap on a network passes.
        return AppHost.launch(SHowPassActivity.class, new Intent(AppHost.app(), SHowPassActivity.class)
                .putExtra("wifiname", "Cafe Guest").putExtra("password", "k3y-Pass"));
    }

    @Test
    public void backFinishesTheScreenWhenItsFallbackAdFailsToShow() throws Exception {
        // f falls back to g, and a to u.
        AppHost.startApp(new JSONObject().put("get_started", "0").put("ads_sequence", "f,a").put("is_interstitial_fail", "f-g,a-u"));
        AdNetworks.googleFills = true;
        AdNetworks.unityFills = true;
        AdNetworks.showFails = true;

        // Two presses reach both sequence entries; each entry's loaded fallback fails to show, and
        // the screen must still finish.
        for (int press = 0; press < 2; press++) {
            Activity screen = passwordScreen();
            screen.onBackPressed();
            assertTrue("press " + press, AppHost.runUntil(screen::isFinishing, 5000));
        }
    }

    @Test
    public void aUnityFallbackReadyAfterTheBackTimeoutIsNotShown() throws Exception {
        AppHost.startApp(new JSONObject().put("get_started", "0").put("ads_sequence", "a").put("is_interstitial_fail", "a-u"));
        AdNetworks.unityFills = true;
        Activity screen = passwordScreen();

        screen.onBackPressed();
        // Answers arrive 31 s late, past the 30 s back timeout. The screen finishes first, and the
        // Unity ad that becomes ready afterwards is not shown.
        AdNetworks.answerDelayMillis = 31000;
        AppHost.runFor(65000);

        assertTrue(screen.isFinishing());
        assertTrue(UnityAds.isReady("video"));
    }
}

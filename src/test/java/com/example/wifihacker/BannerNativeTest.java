/*
 * Each test chooses which networks fill, reaches home through the splash, then checks a
 * container's visibility, children and texts. Fill flags must be set before home is reached,
 * because the ads load while home starts. The password dialog's slot is reached by tapping the
 * first scanned network, so the list must have been filled.
 */
package com.example.wifihacker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.AdNetworks;

/**
 * Banner and native ads in home's adsLayout and in the password dialog's slot. The
 * shipped settings have show_native "g,f", native_priority 1 and is_native_fail "g-f,f-a": home
 * takes g, the dialog (made when the scan arrives) takes f.
 */
public class BannerNativeTest extends OnDevice {

    private static JSONObject bannersOnly() throws Exception {
        // show_native "0" keeps native ads out of the container, and show_banner "g" makes Google
        // the banner's first network.
        return new JSONObject().put("show_native", "0").put("show_banner", "g");
    }

    /** The password dialog's slot, as a tap on a network shows it. */
    private static LinearLayout dialogSlot(Activity home) {
        RecyclerView list = home.findViewById(R.id.wifiList);
        // Clicks the first listed network, which needs the scan to have filled the list. The
        // dialog it opens is the latest one shown.
        list.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.findViewById(R.id.adsLayout);
    }

    @Test
    public void nativeChainsEndWithTheContainerHiddenWhenNothingFills() throws Exception {
        Activity home = AppHost.home(new JSONObject());
        LinearLayout adsLayout = home.findViewById(R.id.adsLayout);

        // Nothing fills: home's g fails, the mapped f fails with no further fallback, and the
        // container ends GONE.
        assertEquals(View.GONE, adsLayout.getVisibility());
        LinearLayout slot = dialogSlot(home);
        assertEquals(View.GONE, slot.getVisibility());
        // The dialog's f fails, then a fails, so no view was ever added.
        assertEquals(0, slot.getChildCount());
    }

    @Test
    public void aFailedTypeIsReplacedByItsMappedNetwork() throws Exception {
        AdNetworks.facebookFills = true;
        Activity home = AppHost.home(new JSONObject());
        LinearLayout adsLayout = home.findViewById(R.id.adsLayout);

        // Home's g fails and the mapping g-f loads Facebook, whose fill makes the container
        // visible.
        assertEquals(View.VISIBLE, adsLayout.getVisibility());
        assertTrue(AppHost.visibleTexts(adsLayout).contains("Facebook ad local-facebook-native"));
        // The dialog takes f directly and fills on the first try.
        assertTrue(AppHost.visibleTexts(dialogSlot(home)).contains("Facebook ad local-facebook-native"));
    }

    @Test
    public void googleAndAppLovinNativeAdsShowWithTheirTitles() throws Exception {
        AdNetworks.googleFills = true;
        AdNetworks.applovinFills = true;
        Activity home = AppHost.home(new JSONObject());
        LinearLayout adsLayout = home.findViewById(R.id.adsLayout);

        assertEquals("Google ad local-admob-native", AppHost.visibleTexts(adsLayout).get(0));
        // Home's g fills on the first try. The dialog's f fails, and f-a brings the AppLovin fill.
        assertEquals("AppLovin ad local-applovin-native", AppHost.visibleTexts(dialogSlot(home)).get(0));
    }

    @Test
    public void aFilledBannerShowsInHome() throws Exception {
        AdNetworks.googleFills = true;
        LinearLayout adsLayout = AppHost.home(bannersOnly()).findViewById(R.id.adsLayout);

        assertEquals(View.VISIBLE, adsLayout.getVisibility());
        // The first child is the banner's Google AdView itself, not the native layout.
        assertTrue(adsLayout.getChildAt(0) instanceof AdView);
    }

    @Test
    public void aFailedBannerIsReplacedByItsMappedNetwork() throws Exception {
        AdNetworks.facebookFills = true;
        LinearLayout adsLayout = AppHost.home(bannersOnly()).findViewById(R.id.adsLayout);

        // Google does not fill, so the banner's fallback brings Facebook, whose native-banner ad
        // id appears among the texts.
        assertTrue(AppHost.visibleTexts(adsLayout).contains("Facebook ad local-facebook-native-banner"));
    }
}

/*
 * Runs the app as someone watching it would. It sets up a fresh device and serves the shipped data
 * directory unchanged. Then it loops: each new screen runs for a second, its texts and any newly
 * shown dialog are printed, and the next screen is awaited for up to six seconds. When no screen
 * comes, the screen in front is reported.
 */
package com.example.wifihacker;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start on this machine (README: the start command). It does the host's part through
 * AppHost, with the shipped settings, launches the LAUNCHER activity, follows every screen the
 * app opens and prints each with its visible texts and any dialog on it, until the app rests.
 * It is not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private static final long REST_MILLIS = 6000;

    @Test
    public void run() throws Exception {
        AppHost.newDevice();
        // The shipped directory is served directly, with no overrides and no temporary copy.
        AppHost.serveDir(AppHost.DATA);
        try {
            Activity screen = AppHost.launchSplash();
            Dialog shownDialog = null;
            while (screen != null) {
                System.out.println("== Screen: " + screen.getClass().getSimpleName());
                AppHost.runFor(1000);
                System.out.println("   " + String.join(" | ", AppHost.visibleTexts(screen.getWindow().getDecorView())));
                Dialog dialog = ShadowDialog.getLatestDialog();
                // getLatestDialog keeps returning the last dialog shown, so the identity check
                // prints each dialog only once.
                if (dialog != null && dialog != shownDialog && dialog.isShowing()) {
                    shownDialog = dialog;
                    System.out.println("-- Dialog: " + String.join(" | ", AppHost.visibleTexts(dialog.getWindow().getDecorView())));
                }
                screen = AppHost.followWithin(REST_MILLIS);
            }
            System.out.println("== The app rests on " + AppHost.current().getClass().getSimpleName());
        } finally {
            // Stops the server even when a screen throws, so it does not outlive the run.
            AppHost.stopServer();
        }
    }
}

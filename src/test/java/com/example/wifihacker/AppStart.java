package com.example.wifihacker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.example.wifihacker.Activity.SplashActivity;

import java.util.ArrayList;
import java.util.List;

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
        AppHost.serveDir(AppHost.DATA);
        try {
            Activity screen = AppHost.launch(SplashActivity.class, new Intent(AppHost.app(), SplashActivity.class));
            Dialog shownDialog = null;
            while (screen != null) {
                System.out.println("== Screen: " + screen.getClass().getSimpleName());
                AppHost.runFor(1000);
                System.out.println("   " + String.join(" | ", visibleTexts(screen.getWindow().getDecorView(), new ArrayList<>())));
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog != shownDialog && dialog.isShowing()) {
                    shownDialog = dialog;
                    System.out.println("-- Dialog: " + String.join(" | ", visibleTexts(dialog.getWindow().getDecorView(), new ArrayList<>())));
                }
                screen = AppHost.followWithin(REST_MILLIS);
            }
            System.out.println("== The app rests on " + AppHost.current().getClass().getSimpleName());
        } finally {
            AppHost.stopServer();
        }
    }

    private static List<String> visibleTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString();
            texts.add(view instanceof Button ? "[" + text + "]" : text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }
}

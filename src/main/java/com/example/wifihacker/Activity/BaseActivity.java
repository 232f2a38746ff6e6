/*
 * Every screen extends this class, which holds two shared behaviours. The dialog helper acts on
 * the activity it is passed, not on this. The back press never calls super, so whether a screen
 * closes depends wholly on BackButtonAd.
 */
package com.example.wifihacker.Activity;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.example.wifihacker.R;
import com.example.wifihacker.WiFiHackerAds.manage.BackButtonAd;

/**
 * Shared base of the app's screens: the no-internet dialog and the back-press ad.
 */
public class BaseActivity extends Activity {

    /**
     * The dialog cannot be cancelled. Its one button starts the screen over, so the splash checks
     * the connection again.
     */
    public void showNoInternetDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.no_internet_title));
        builder.setMessage(activity.getString(R.string.no_internet_message));
        // Back and outside taps do nothing, so the only way out of the dialog is the retry button.
        builder.setCancelable(false);
        builder.setPositiveButton(activity.getString(R.string.try_again), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // recreate runs the activity's onCreate again, and that repeats whatever
                // connection check it makes. Dismissing first closes the dialog before its
                // activity is torn down.
                activity.recreate();
            }
        });
        builder.create().show();
    }

    /**
     * BackButtonAd decides on an ad, and every one of its paths finishes the screen.
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is deliberately not called, so the default finish never happens
        // here.
        BackButtonAd.showBackButtonFullscreenAd(this);
    }
}

/*
 * A one-button screen. The click builds a home intent and hands it to loadSequnceFullscreenAd
 * instead of starting it, so the ad code decides when home opens.
 */
package com.example.wifihacker.WiFiHackerAds.trandinapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.wifihacker.Activity.BaseActivity;
import com.example.wifihacker.Activity.HomeActivity;
import com.example.wifihacker.R;
import com.example.wifihacker.WiFiHackerAds.manage.AdsCallMethod;

/**
 * Shown after the splash when get_started is "1". Its button opens home through the fullscreen ad
 * sequence, and FINISH_SCREEN closes this screen behind it.
 */
public class GetStartedActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_started);

        findViewById(R.id.btnGetStarted).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GetStartedActivity.this, HomeActivity.class);
                // Because this screen is finished behind home, pressing back on home does not come
                // back here.
                intent.putExtra(AdsCallMethod.FINISH_SCREEN, true);
                AdsCallMethod.loadSequnceFullscreenAd(GetStartedActivity.this, intent);
            }
        });
    }
}

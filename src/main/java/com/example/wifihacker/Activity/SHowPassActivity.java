/*
 * Copies the string extras "wifiname" and "password" from the starting intent into two text views,
 * then places a banner. A missing extra gives null, which a TextView shows as empty text.
 */
package com.example.wifihacker.Activity;

import android.os.Bundle;
import android.widget.TextView;

import com.example.wifihacker.R;
import com.example.wifihacker.WiFiHackerAds.manage.AdsCallMethod;

/**
 * Shows the tapped network's name and the password that WifiAdapter passes in its extras.
 */
public class SHowPassActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_pass);

        TextView txtWifiName = findViewById(R.id.txtWifiName);
        TextView txtPassword = findViewById(R.id.txtPassword);
        txtWifiName.setText(getIntent().getStringExtra("wifiname"));
        txtPassword.setText(getIntent().getStringExtra("password"));

        AdsCallMethod.showAllTypeBannerAd(this, true);
    }
}

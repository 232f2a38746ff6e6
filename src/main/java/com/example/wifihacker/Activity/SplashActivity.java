/*
 * Launch screen that fetches a remote ad and feature configuration, stores it through
 * AdsCallMethod, then moves on to the next screen or to a forced-update dialog. onCreate clears
 * the shared response, passes the native string to getBaseUrl and, when online, starts the
 * getAdsData task. doInBackground makes one HTTP GET, copies each known key under the JSON "Flags"
 * object into an AdResponse, and records success in apiCallDone. onPostExecute then either resets
 * stored ad counters, loads app-open and optional preload ads and calls setData, or falls back to
 * apiCallIssue with built-in defaults. onResume repeats the update check.
 */
package com.example.wifihacker.Activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.WindowManager;

import com.example.wifihacker.R;
import com.example.wifihacker.WiFiHackerAds.manage.AdResponse;
import com.example.wifihacker.WiFiHackerAds.manage.AdsCallMethod;
import com.example.wifihacker.WiFiHackerAds.manage.InReviewDefaultParameter;
import com.example.wifihacker.WiFiHackerAds.manage.preload.PreloadAdMethod;
import com.loopj.android.http.HttpGet;

import cz.msebera.android.httpclient.client.ClientProtocolException;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.config.RequestConfig;
import cz.msebera.android.httpclient.client.utils.HttpClientUtils;
import cz.msebera.android.httpclient.impl.client.BasicResponseHandler;
import cz.msebera.android.httpclient.impl.client.HttpClients;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity {

    // Used to load the 'native-lib' library on application startup.
    static {
        // Runs once when the class is initialized, before any instance exists, so stringFromJNI is
        // bound by the time onCreate calls it. If the library cannot be found, the load throws
        // UnsatisfiedLinkError and the activity class fails to initialize.
        System.loadLibrary("native-lib");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The full-screen flag is applied to the window after the layout is set, hiding the status
        // bar while the splash is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Clears the static response held on AdsCallMethod before a new fetch; either the success
        // path or apiCallIssue later replaces it through setAdResponse.
        AdsCallMethod.adResponse = null;

        // The string returned by the native method is passed along with the application context.
        // The request built in doInBackground reads the stored "BASE_URL" preference, with an
        // empty default.
        AdsCallMethod.getBaseUrl(getApplicationContext(),  stringFromJNI());

        // Without a connection no task is started, so neither the success path nor the
        // apiCallIssue fallback runs from here; only the no-internet dialog is shown.
        if (AdsCallMethod.isConnected(SplashActivity.this)) {
            new getAdsData(SplashActivity.this).execute();
        } else {
            showNoInternetDialog(SplashActivity.this);
        }


    }

    /**
     * A non-static inner AsyncTask that reads the package name, resources and application context
     * from the enclosing activity. It reports its outcome only through apiCallDone. An AsyncTask
     * instance can be executed only once, so each attempt needs a new one.
     */
    public class getAdsData extends AsyncTask<String, Void, Void> {

        /**
         * Each task has its own client, which is closed in the finally block of doInBackground, so
         * it must not be reused after the request.
         */
        private HttpClient httpclient = HttpClients.createDefault();
        /**
         * Target for the preference writes in onPostExecute; onCreate passes the enclosing
         * activity itself.
         */
        private Activity activity;
        /**
         * Written on the background thread and read in onPostExecute, where AsyncTask makes the
         * write visible. It stays false on an empty body, a JSON error, or an HTTP or I/O failure,
         * which routes to apiCallIssue.
         */
        private boolean apiCallDone;

        public getAdsData(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(String... params) {

            try {
                String packageName = getPackageName();
                // The URL is the stored BASE_URL value (empty if never written), then the
                // adsManageUrl string resource, the package name and a device_id parameter. For
                // package com.example.wifihacker and device id abc, the tail reads
                // com.example.wifihacker&device_id=abc.
                HttpGet httpGet = new HttpGet(AdsCallMethod.readString(getApplicationContext(), "BASE_URL", "") + getResources().getString(R.string.adsManageUrl) + packageName + "&device_id=" + AdsCallMethod.getDeviceID(getApplicationContext()));
                RequestConfig.Builder requestConfig = RequestConfig.custom();
                // 60000 ms is 60 seconds. The connection-request timeout bounds the wait for a
                // pooled connection, and the socket timeout bounds silence while reading. Both
                // lines set the same one-redirect limit.
                requestConfig.setConnectionRequestTimeout(60000).setMaxRedirects(1);
                requestConfig.setSocketTimeout(60000).setMaxRedirects(1);
                httpGet.setConfig(requestConfig.build());
                BasicResponseHandler responseHandler = new BasicResponseHandler();
                // BasicResponseHandler returns the body as a string and throws
                // HttpResponseException, a ClientProtocolException, for status codes of 300 and
                // above. Error statuses therefore land in the catch blocks, not in the parser.
                final String response = httpclient.execute(httpGet, responseHandler);

                // An empty body counts as a failure and leads to the built-in configuration in
                // apiCallIssue.
                if (response != null && response.length() > 0) {
                    try {
                        /**
                         * Check Flags object is null or not.
                         */
                        JSONObject jsonObject = new JSONObject(response);
                        AdResponse appAdsData = new AdResponse();
                        // Each flag is an object whose "value" field holds the setting; for
                        // example, {"Flags":{"ads_priority":{"value":2}}} gives
                        // setAds_priority(2). Absent keys leave the AdResponse default. If "Flags"
                        // itself is missing, nothing is copied, yet the bare response is still
                        // stored and counted as success.
                        JSONObject Flags = jsonObject.optJSONObject("Flags");
                        if (Flags != null) {

                            if (Flags.optJSONObject("ads_priority") != null) {
                                // A flag object without a numeric "value" yields 0 here, because
                                // optInt falls back to zero. The optString calls below fall back
                                // to an empty string in the same way.
                                appAdsData.setAds_priority(Flags.optJSONObject("ads_priority").optInt("value"));
                            }

                            if (Flags.optJSONObject("google_banner") != null) {
                                appAdsData.setGoogle_banner(Flags.optJSONObject("google_banner").optString("value"));
                            }

                            if (Flags.optJSONObject("show_rate") != null) {
                                appAdsData.setShow_rate(Flags.optJSONObject("show_rate").optInt("value"));
                            }

                            if (Flags.optJSONObject("ads_sequence") != null) {
                                appAdsData.setAds_sequence(Flags.optJSONObject("ads_sequence").optString("value"));
                            }

                            if (Flags.optJSONObject("get_started") != null) {
                                appAdsData.setGet_started(Flags.optJSONObject("get_started").optString("value"));
                            }

                            if (Flags.optJSONObject("is_update") != null) {
                                appAdsData.setIs_update(Flags.optJSONObject("is_update").optInt("value"));
                            }

                            if (Flags.optJSONObject("noti_text") != null) {
                                String noti_textString = Flags.optJSONObject("noti_text").optString("value");
                                if (noti_textString == null) {
                                    noti_textString = "";
                                }
                                appAdsData.setNoti_text(noti_textString);
                                // Unlike most flags, the notification text and time are also
                                // written to preferences, so they persist apart from the in-memory
                                // response.
                                AdsCallMethod.writeString(getApplicationContext(), "NOTI_TEXT", noti_textString);
                            }

                            if (Flags.optJSONObject("noti_time") != null) {
                                String noti_timeString = Flags.optJSONObject("noti_time").optString("value");
                                if (noti_timeString == null) {
                                    noti_timeString = "";
                                }
                                appAdsData.setNoti_time(noti_timeString);
                                AdsCallMethod.writeString(getApplicationContext(), "NOTI_TIME", noti_timeString);
                            }

                            if (Flags.optJSONObject("is_notification") != null) {
                                String is_notification = Flags.optJSONObject("is_notification").optString("value");
                                if (is_notification == null) {
                                    is_notification = "0";
                                }
                                appAdsData.setIs_notification(is_notification);
                                AdsCallMethod.writeString(getApplicationContext(), "IS_NOTIFICATION", is_notification);
                                // A value of "0" stores an empty JSON array as TIME_SLOT. Any
                                // other value, including the empty string optString gives for a
                                // missing "value", asks setNotificationSlot to build the slots.
                                if (is_notification.equals("0")) {
                                    AdsCallMethod.writeString(getApplicationContext(), "TIME_SLOT", "[]");
                                } else {
                                    AdsCallMethod.setNotificationSlot(getApplicationContext());
                                }
                            }

                            if (Flags.optJSONObject("show_native") != null) {
                                appAdsData.setShow_native(Flags.optJSONObject("show_native").optString("value"));
                            }

                            if (Flags.optJSONObject("show_banner") != null) {
                                appAdsData.setShow_banner(Flags.optJSONObject("show_banner").optString("value"));
                            }

                            if (Flags.optJSONObject("show_reward") != null) {
                                appAdsData.setShow_reward(Flags.optJSONObject("show_reward").optString("value"));
                            }

                            if (Flags.optJSONObject("app_open") != null) {
                                appAdsData.setApp_open(Flags.optJSONObject("app_open").optString("value"));
                            }

                            /**
                             * set native ID
                             */
                            if (Flags.optJSONObject("google_native") != null) {
                                appAdsData.setGoogle_native(Flags.optJSONObject("google_native").optString("value"));
                            }

                            /**
                             * Set Interstitial Id
                             */
                            if (Flags.optJSONObject("google_interstitial") != null) {
                                appAdsData.setGoogle_interstitial(Flags.optJSONObject("google_interstitial").optString("value"));
                            }

                            /**
                             * Set Reward ads ID
                             */
                            if (Flags.optJSONObject("google_reward") != null) {
                                appAdsData.setGoogle_reward(Flags.optJSONObject("google_reward").optString("value"));
                            }

                            /**
                             * Set App Open Ads uid
                             */
                            if (Flags.optJSONObject("google_app_open") != null) {
                                appAdsData.setGoogle_app_open(Flags.optJSONObject("google_app_open").optString("value"));
                            }

                            /**
                             * Set FB Native Banner ads uid
                             */
                            if (Flags.optJSONObject("facebook_native_banner") != null) {
                                appAdsData.setFacebook_native_banner(Flags.optJSONObject("facebook_native_banner").optString("value"));
                            }

                            /**
                             * Set FB Native ads uid
                             */
                            if (Flags.optJSONObject("facebook_native") != null) {
                                appAdsData.setFacebook_native(Flags.optJSONObject("facebook_native").optString("value"));
                            }

                            /**
                             * Set FB Interstitial Ads ID
                             */
                            if (Flags.optJSONObject("facebook_interstitial") != null) {
                                appAdsData.setFacebook_interstitial(Flags.optJSONObject("facebook_interstitial").optString("value"));
                            }

                            /**
                             * Set AppLovin Interstitial Ads ID
                             */
                            if (Flags.optJSONObject("applovin_interstitial") != null) {
                                appAdsData.setApplovin_interstitial(Flags.optJSONObject("applovin_interstitial").optString("value"));
                            }

                            /**
                             * Unity Game ID
                             */
                            if (Flags.optJSONObject("unity_game_id") != null) {
                                appAdsData.setUnity_game_id(Flags.optJSONObject("unity_game_id").optString("value"));
                            }

                            if (Flags.optJSONObject("unity_game_id_check") != null) {
                                // A value of "0" replaces the server id with the unity_game_id
                                // string resource. Any other value keeps whatever the
                                // unity_game_id flag set, or the AdResponse default if that key
                                // was absent.
                                if (Flags.optJSONObject("unity_game_id_check").optString("value").equals("0")) {
                                    appAdsData.setUnity_game_id(getResources().getString(R.string.unity_game_id));
                                } else {
                                    appAdsData.setUnity_game_id(appAdsData.getUnity_game_id());
                                }
                            }

                            /**
                             * App Version Code Check for update
                             */
                            if (Flags.optJSONObject("app_version_code") != null) {
                                // Compared in setData and onResume against the installed version
                                // code whenever is_update is positive.
                                appAdsData.setApp_version_code(Flags.optJSONObject("app_version_code").optInt("value"));
                            }

                            /**
                             * Preload All Special ads
                             */
                            if (Flags.optJSONObject("is_preload_ads") != null) {
                                // Read in onPostExecute, where only "1" or "2" start preloading.
                                appAdsData.setIs_preload_ads(Flags.optJSONObject("is_preload_ads").optString("value"));
                            }
                            /**
                             * Ads Log to Server
                             */
                            if (Flags.optJSONObject("is_adslog") != null) {
                                appAdsData.setIs_adslog(Flags.optJSONObject("is_adslog").optString("value"));
                            }
                            /**
                             * Show Ads on back press
                             */
                            if (Flags.optJSONObject("is_ads_onback") != null) {
                                appAdsData.setIs_ads_onback(Flags.optJSONObject("is_ads_onback").optInt("value"));
                            }
                            if (Flags.optJSONObject("app_open_onstart") != null) {
                                appAdsData.setApp_open_onstart(Flags.optJSONObject("app_open_onstart").optInt("value"));
                            }

                            /**
                             * Try to Show App Open Ads on Failed
                             */
                            if (Flags.optJSONObject("is_app_open_fail") != null) {
                                appAdsData.setIs_app_open_fail(Flags.optJSONObject("is_app_open_fail").optString("value"));
                            }
                            // These three runtime flags are reset to false on every successful
                            // parse, whatever the server sends.
                            appAdsData.setApp_open_on_failed(false);
                            appAdsData.setApp_open_bg_running(false);
                            appAdsData.setApp_open_single_request(false);

                            /**
                             * Try to Show Interstitial Ads on Failed
                             */
                            if (Flags.optJSONObject("is_interstitial_fail") != null) {
                                appAdsData.setIs_interstitial_fail(Flags.optJSONObject("is_interstitial_fail").optString("value"));
                            }

                            /**
                             * Try to Show Native Ads on Failed
                             */
                            if (Flags.optJSONObject("is_native_fail") != null) {
                                appAdsData.setIs_native_fail(Flags.optJSONObject("is_native_fail").optString("value"));
                            }

                            /**
                             * Set Native Ads Priority
                             */
                            if (Flags.optJSONObject("native_priority") != null) {
                                appAdsData.setNative_priority(Flags.optJSONObject("native_priority").optInt("value"));
                            }

                            /**
                             * Try to Show Banner Ads on Failed
                             */
                            if (Flags.optJSONObject("is_banner_fail") != null) {
                                appAdsData.setIs_banner_fail(Flags.optJSONObject("is_banner_fail").optString("value"));
                            }

                            /**
                             * Set Banner Ads Priority
                             */
                            if (Flags.optJSONObject("banner_priority") != null) {
                                appAdsData.setBanner_priority(Flags.optJSONObject("banner_priority").optInt("value"));
                            }

                            if (Flags.optJSONObject("ads_gift_ic") != null) {
                                appAdsData.setAds_gift_ic(Flags.optJSONObject("ads_gift_ic").optString("value"));
                            }

                            if (Flags.optJSONObject("is_interstitial_fail_recheck") != null) {
                                appAdsData.setIs_interstitial_fail_recheck(Flags.optJSONObject("is_interstitial_fail_recheck").optString("value"));
                            }

                            if (Flags.optJSONObject("is_ads_onback_appopen") != null) {
                                appAdsData.setIs_ads_onback_appopen(Flags.optJSONObject("is_ads_onback_appopen").optInt("value"));
                            }

                            if (Flags.optJSONObject("appopen_ads_sequence") != null) {
                                appAdsData.setAppopen_ads_sequence(Flags.optJSONObject("appopen_ads_sequence").optString("value"));
                            }
                            if (Flags.optJSONObject("is_appopen_fail_recheck") != null) {
                                appAdsData.setIs_appopen_fail_recheck(Flags.optJSONObject("is_appopen_fail_recheck").optString("value"));
                            }

                            if (Flags.optJSONObject("is_inreview") != null) {
                                appAdsData.setIs_inreview(Flags.optJSONObject("is_inreview").optInt("value"));
                            }

                            if (Flags.optJSONObject("applovin_native") != null) {
                                appAdsData.setApplovin_native(Flags.optJSONObject("applovin_native").optString("value"));
                            }
                        }

                        // Arrays are stored only when present and non-empty; an empty array leaves
                        // the AdResponse default in place.
                        if (jsonObject.optJSONArray("Popup_Ads") != null && jsonObject.optJSONArray("Popup_Ads").length() > 0) {
                            appAdsData.setPopup_Ads(jsonObject.optJSONArray("Popup_Ads"));
                        }

                        if (jsonObject.optJSONArray("Trending_Apps") != null && jsonObject.optJSONArray("Trending_Apps").length() > 0) {
                            appAdsData.setTrending_Apps(jsonObject.optJSONArray("Trending_Apps"));
                        }

                        // The parsed response is stored before the in-review check, so
                        // setDefaultValue runs after the server values are already in place.
                        AdsCallMethod.setAdResponse(appAdsData, getApplicationContext());
                        // Only an is_inreview value of exactly 2 applies the
                        // InReviewDefaultParameter defaults; 0, 1 and other values leave the
                        // parsed configuration as it is.
                        if (appAdsData.getIs_inreview() > 0 && appAdsData.getIs_inreview() == 2) {
                            InReviewDefaultParameter.setDefaultValue(getApplicationContext());
                        }
                        apiCallDone = true;

                    } catch (JSONException e) {
                        // Malformed JSON, such as a non-JSON page returned with status 200, fails
                        // the JSONObject constructor and ends in the fallback.
                        e.printStackTrace();
                        apiCallDone = false;
                    }
                } else {
                    apiCallDone = false;
                }
            } catch (ClientProtocolException e) {
                e.printStackTrace();
                apiCallDone = false;
            } catch (IOException e) {
                // Connection and socket timeouts surface as IOException subclasses and end here.
                // The client is still closed in finally, and apiCallDone stays false.
                e.printStackTrace();
                apiCallDone = false;
            } finally {
                // Each task makes its own client, so its pooled connections close with the task.
                HttpClientUtils.closeQuietly(httpclient);
            }
            // The task's result travels through apiCallDone, not through this return value.
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Runs on the main thread after doInBackground, so preference writes, ad loading and
            // navigation happen on the UI thread. The branch depends only on whether parsing and
            // storing completed.
            if (apiCallDone) {

                // Zeroes eleven stored counters. Compared with apiCallIssue, this also resets
                // Pre_Load_FullscreenAdPosition, AppOpenAdPosition and RewardAdPosition.
                AdsCallMethod.writeInteger(activity, "FullscreenAdPosition_OnBackpress", 0);
                AdsCallMethod.writeInteger(activity, "Pre_Load_FullscreenAdPosition_OnBackpress", 0);
                AdsCallMethod.writeInteger(activity, "Pre_Load_FullscreenAdPosition", 0);

                /**
                 * Save Ads Priority
                 */
                AdsCallMethod.writeInteger(activity, "FullscreenAdPriority", 0);
                AdsCallMethod.writeInteger(activity, "BannerAdPriority", 0);
                AdsCallMethod.writeInteger(activity, "NativeAdPriority", 0);

                /**
                 * Save Ads Position
                 */
                AdsCallMethod.writeInteger(activity, "FullscreenAdPosition", 0);
                AdsCallMethod.writeInteger(activity, "AppOpenAdPosition", 0);
                AdsCallMethod.writeInteger(activity, "RewardAdPosition", 0);
                AdsCallMethod.writeInteger(activity, "NativeAdPosition", 0);
                AdsCallMethod.writeInteger(activity, "BannerAdPosition", 0);

                /**
                 * Load App Open Ads if available
                 */
                AdsCallMethod.loadGoogleAppOpenAd();

                /**
                 * Check Preload is enabled or not ?
                 */
                if ((AdsCallMethod.getAdResponse() != null && AdsCallMethod.getAdResponse().getIs_preload_ads() != null) && (AdsCallMethod.getAdResponse().getIs_preload_ads().equals("1") || (AdsCallMethod.getAdResponse().getIs_preload_ads().equals("2")))) {
                    // Preloading starts only when is_preload_ads is "1" or "2". A null, empty or
                    // other value skips it, and the outer check also covers a missing stored
                    // response.
                    PreloadAdMethod.loadPreloadSequnce(SplashActivity.this);
                }

                /**
                 * Open Dashboard function and check update if available
                 */
                setData();
            } else {
                /**
                 * Open Assign Default Information, if API Response null
                 */
                apiCallIssue();
            }
        }
    }

    /**
     * Fallback when the fetch failed: zeroes eight stored counters, builds an AdResponse from
     * fixed values and string resources, stores it, and opens the app directly. It skips both the
     * update check in setData and preloading.
     */
    public void apiCallIssue() {
        AdsCallMethod.writeInteger(SplashActivity.this, "Pre_Load_FullscreenAdPosition_OnBackpress", 0);
        AdsCallMethod.writeInteger(SplashActivity.this, "FullscreenAdPosition_OnBackpress", 0);

        /**
         * Set Ads Priority
         */
        AdsCallMethod.writeInteger(SplashActivity.this, "FullscreenAdPriority", 0);
        AdsCallMethod.writeInteger(SplashActivity.this, "BannerAdPriority", 0);
        AdsCallMethod.writeInteger(SplashActivity.this, "NativeAdPriority", 0);

        AdsCallMethod.writeInteger(SplashActivity.this, "FullscreenAdPosition", 0);
        AdsCallMethod.writeInteger(SplashActivity.this, "NativeAdPosition", 0);
        AdsCallMethod.writeInteger(SplashActivity.this, "BannerAdPosition", 0);

        // Fields not set below, such as the AppLovin ids, update flags and popup lists, keep
        // whatever defaults AdResponse has.
        AdResponse adResponse = new AdResponse();

        /**
         * Ads Priority
         */
        adResponse.setAds_priority(3);

        /**
         * Admob, FB, Unity
         */
        adResponse.setAds_sequence("g,f,u");
        adResponse.setGet_started("1");

        adResponse.setShow_banner("g,f");
        adResponse.setShow_native("0");
        adResponse.setApp_open("1");
        adResponse.setApp_open_onstart(0);

        adResponse.setShow_reward("0");
        adResponse.setIs_preload_ads("0");

        /**
         * Google Ads
         */
        adResponse.setGoogle_banner(getResources().getString(R.string.admob_banner_id));
        // These ad unit ids come from bundled string resources, so changing them needs a new
        // build, unlike the server-driven ids of the success path.
        adResponse.setGoogle_native(getResources().getString(R.string.admob_native_id));
        adResponse.setGoogle_interstitial(getResources().getString(R.string.admob_interstitial_id));
        adResponse.setGoogle_reward(getResources().getString(R.string.admob_rewarded_id));
        adResponse.setGoogle_app_open(getResources().getString(R.string.admob_app_open_id));

        /**
         * FB Ads
         */
        adResponse.setFacebook_native_banner(getResources().getString(R.string.facebook_native_banner_id));
        adResponse.setFacebook_native(getResources().getString(R.string.facebook_native_id));
        adResponse.setFacebook_interstitial(getResources().getString(R.string.facebook_interstitial_id));

        /**
         * Unity Game ID
         */
        adResponse.setUnity_game_id(getResources().getString(R.string.unity_game_id));

        /**
         * Store Local Data into Variables
         */
        AdsCallMethod.setAdResponse(adResponse, getApplicationContext());

        /**
         * Load App Open API Response based data
         */
        AdsCallMethod.loadGoogleAppOpenAd();

        /**
         * Open Dashboard function
         */
        AdsCallMethod.openApp(SplashActivity.this);
    }

    /**
     * This function navigate to Dashboard screen
     */

    public void setData() {

        // A forced update is shown only when is_update is positive and the server version code is
        // higher than the installed one. For example, 12 against an installed 10 shows the dialog,
        // while 10 or lower opens the app. A missing response also opens the app.
        if (AdsCallMethod.getAdResponse() != null && AdsCallMethod.getAdResponse().getIs_update() > 0) {
            if (AdsCallMethod.getAdResponse().getApp_version_code() > AdsCallMethod.getAppVersionCode(getApplicationContext())) {
                AdsCallMethod.showForceUpdateDialog(SplashActivity.this);
            } else {
                AdsCallMethod.openApp(SplashActivity.this);
            }
        } else {
            AdsCallMethod.openApp(SplashActivity.this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the setData condition on every resume, so while an update is required the dialog
        // reappears each time the user returns to this screen. Unlike setData, it never calls
        // openApp.
        if (AdsCallMethod.getAdResponse() != null && AdsCallMethod.getAdResponse().getIs_update() > 0) {
            if (AdsCallMethod.getAdResponse().getApp_version_code() > AdsCallMethod.getAppVersionCode(getApplicationContext())) {
                AdsCallMethod.showForceUpdateDialog(SplashActivity.this);
            }
        }
    }

    /**
     * Implemented in native-lib, which the static block loads; its result is used only as an
     * argument to getBaseUrl in onCreate.
     */
    public native String stringFromJNI();
}

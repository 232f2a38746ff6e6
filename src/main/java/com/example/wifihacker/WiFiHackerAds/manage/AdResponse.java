/*
 * Holds one set of ad and app settings as plain fields, each with a getter and a setter that read
 * or replace it with no checks or conversion. Nothing here parses input. Other code must fill the
 * object through the setters, or directly from the same package, since the fields are
 * package-private. Every String starts as "", each int as 0, each boolean as false and both
 * JSONArrays as empty arrays. So reading a field that was never set yields an empty value rather
 * than null.
 */
package com.example.wifihacker.WiFiHackerAds.manage;

import org.json.JSONArray;

/**
 * Mutable and unsynchronized: a value set on one thread is not guaranteed to be seen by a getter
 * on another thread without outside synchronization.
 */
public class AdResponse {
    /**
     * Has no initializer, so it is 0 until setAds_priority is called. show_rate's explicit =0
     * gives the same starting value.
     */
    int ads_priority;
    int show_rate=0;
    /**
     * Text settings start as "" so a caller can use equals or isEmpty on a getter result without a
     * null check, as long as no setter has stored null.
     */
    String ads_sequence="";
    String get_started="";
    int is_update;
    String is_notification="";
    /**
     * Four strings declared in one statement, each with its own "" default and its own getter and
     * setter.
     */
    String show_native="",show_banner="",show_reward="",app_open="";
    String google_banner="";
    String google_native="";
    String google_interstitial="";
    String google_reward="";
    String google_app_open="";
    String facebook_native_banner="";
    String facebook_native="";
    String facebook_interstitial="";
    String unity_game_id="";
    /**
     * Stored as a plain int. No comparison with the running app's version happens in this class.
     */
    int app_version_code;
    /**
     * Both are kept as text. Nothing here parses noti_time, so any format passed to setNoti_time
     * is stored as is.
     */
    String noti_text="",noti_time="";
    String is_preload_ads="";
    String is_adslog="";
    String applovin_interstitial="";

    /**
     * is_app_open_fail is text, while the five flags below it are booleans that start false.
     */
    String is_app_open_fail = "";
    boolean app_open_on_failed = false;
    boolean app_open_bg_running = false;
    boolean app_open_single_request = false;
    boolean app_open_fail_splash_second_time = false;
    boolean app_open_fail_main_second_time = false;

    /**
     * Each instance creates its own two arrays, so two AdResponse objects never share a default
     * array.
     */
    JSONArray popup_Ads =new JSONArray();
    JSONArray trending_Apps =new JSONArray();

    String ads_gift_ic = "";
    String is_interstitial_fail = "";
    String is_native_fail = "";
    String is_banner_fail = "";
    String is_interstitial_fail_recheck = "";

    /**
     * Starts at 0, the same value an int field would have without the explicit initializer.
     */
    int native_priority = 0;
    int banner_priority = 0;
    int is_ads_onback = 0;
    int app_open_onstart = 0;
    int is_ads_onback_appopen = 0;

    String appopen_ads_sequence = "";
    String is_appopen_fail_recheck = "";
    /**
     * Starts at 0 and is changed only through setIs_inreview or direct access from the same
     * package.
     */
    int is_inreview = 0;
    String applovin_native = "";

    public int getAds_priority() {
        return ads_priority;
    }

    public void setAds_priority(int ads_priority) {
        this.ads_priority = ads_priority;
    }

    public int getShow_rate() {
        return show_rate;
    }

    /**
     * Accepts any int, negative values included. No range is enforced.
     */
    public void setShow_rate(int show_rate) {
        this.show_rate = show_rate;
    }

    public String getAds_sequence() {
        return ads_sequence;
    }

    /**
     * Accepts null, which replaces the "" default, so getAds_sequence may then return null.
     */
    public void setAds_sequence(String ads_sequence) {
        this.ads_sequence = ads_sequence;
    }

    public String getGet_started() {
        return get_started;
    }

    public void setGet_started(String get_started) {
        this.get_started = get_started;
    }

    public int getIs_update() {
        return is_update;
    }

    public void setIs_update(int is_update) {
        this.is_update = is_update;
    }
    public String getIs_notification() {
        return is_notification;
    }

    public void setIs_notification(String is_notification) {
        this.is_notification = is_notification;
    }

    public String getShow_native() {
        return show_native;
    }

    public void setShow_native(String show_native) {
        this.show_native = show_native;
    }

    public String getShow_banner() {
        return show_banner;
    }

    public void setShow_banner(String show_banner) {
        this.show_banner = show_banner;
    }

    public String getShow_reward() {
        return show_reward;
    }

    public void setShow_reward(String show_reward) {
        this.show_reward = show_reward;
    }

    public String getApp_open() {
        return app_open;
    }

    public void setApp_open(String app_open) {
        this.app_open = app_open;
    }

    public String getGoogle_banner() {
        return google_banner;
    }

    public void setGoogle_banner(String google_banner) {
        this.google_banner = google_banner;
    }

    public String getGoogle_native() {
        return google_native;
    }

    public void setGoogle_native(String google_native) {
        this.google_native = google_native;
    }

    public String getGoogle_interstitial() {
        return google_interstitial;
    }

    public void setGoogle_interstitial(String google_interstitial) {
        this.google_interstitial = google_interstitial;
    }

    public String getGoogle_reward() {
        return google_reward;
    }

    public void setGoogle_reward(String google_reward) {
        this.google_reward = google_reward;
    }

    public String getGoogle_app_open() {
        return google_app_open;
    }

    public void setGoogle_app_open(String google_app_open) {
        this.google_app_open = google_app_open;
    }

    public String getFacebook_native_banner() {
        return facebook_native_banner;
    }

    public void setFacebook_native_banner(String facebook_native_banner) {
        this.facebook_native_banner = facebook_native_banner;
    }

    public String getFacebook_native() {
        return facebook_native;
    }

    public void setFacebook_native(String facebook_native) {
        this.facebook_native = facebook_native;
    }

    public String getFacebook_interstitial() {
        return facebook_interstitial;
    }

    public void setFacebook_interstitial(String facebook_interstitial) {
        this.facebook_interstitial = facebook_interstitial;
    }

    public String getUnity_game_id() {
        return unity_game_id;
    }

    public void setUnity_game_id(String unity_game_id) {
        this.unity_game_id = unity_game_id;
    }

    public int getApp_version_code() {
        return app_version_code;
    }

    public void setApp_version_code(int app_version_code) {
        this.app_version_code = app_version_code;
    }

    /**
     * Returns the stored array itself, so adding to the result changes this object's contents.
     * After setPopup_Ads(null), this returns null.
     */
    public JSONArray getPopup_Ads() {
        return popup_Ads;
    }

    /**
     * Replaces the array reference, and the previous array is no longer held here.
     */
    public void setPopup_Ads(JSONArray popup_Ads) {
        this.popup_Ads = popup_Ads;
    }

    /**
     * Like getPopup_Ads, gives the stored array rather than a copy.
     */
    public JSONArray getTrending_Apps() {
        return trending_Apps;
    }

    public void setTrending_Apps(JSONArray trending_Apps) {
        this.trending_Apps = trending_Apps;
    }

    public String getNoti_text() {
        return noti_text;
    }

    public void setNoti_text(String noti_text) {
        this.noti_text = noti_text;
    }

    public String getNoti_time() {
        return noti_time;
    }

    public void setNoti_time(String noti_time) {
        this.noti_time = noti_time;
    }

    public String getIs_preload_ads() {
        return is_preload_ads;
    }

    public void setIs_preload_ads(String is_preload_ads) {
        this.is_preload_ads = is_preload_ads;
    }

    public String getIs_adslog() {
        return is_adslog;
    }

    public void setIs_adslog(String is_adslog) {
        this.is_adslog = is_adslog;
    }

    public int getIs_ads_onback() {
        return is_ads_onback;
    }

    public void setIs_ads_onback(int is_ads_onback) {
        this.is_ads_onback = is_ads_onback;
    }

    public int getApp_open_onstart() {
        return app_open_onstart;
    }

    public void setApp_open_onstart(int app_open_onstart) {
        this.app_open_onstart = app_open_onstart;
    }

    public String getApplovin_interstitial() {
        return applovin_interstitial;
    }

    public void setApplovin_interstitial(String applovin_interstitial) {
        this.applovin_interstitial = applovin_interstitial;
    }

    public String getIs_app_open_fail() {
        return is_app_open_fail;
    }

    public void setIs_app_open_fail(String is_app_open_fail) {
        this.is_app_open_fail = is_app_open_fail;
    }

    /**
     * Boolean fields use the is prefix for their getters, while int, String and JSONArray fields
     * use get.
     */
    public boolean isApp_open_on_failed() {
        return app_open_on_failed;
    }

    public void setApp_open_on_failed(boolean app_open_on_failed) {
        this.app_open_on_failed = app_open_on_failed;
    }

    public boolean isApp_open_bg_running() {
        return app_open_bg_running;
    }

    public void setApp_open_bg_running(boolean app_open_bg_running) {
        this.app_open_bg_running = app_open_bg_running;
    }

    public boolean isApp_open_single_request() {
        return app_open_single_request;
    }

    public void setApp_open_single_request(boolean app_open_single_request) {
        this.app_open_single_request = app_open_single_request;
    }

    public String getIs_interstitial_fail() {
        return is_interstitial_fail;
    }

    public void setIs_interstitial_fail(String is_interstitial_fail) {
        this.is_interstitial_fail = is_interstitial_fail;
    }

    public String getIs_native_fail() {
        return is_native_fail;
    }

    public void setIs_native_fail(String is_native_fail) {
        this.is_native_fail = is_native_fail;
    }

    public String getIs_banner_fail() {
        return is_banner_fail;
    }

    public void setIs_banner_fail(String is_banner_fail) {
        this.is_banner_fail = is_banner_fail;
    }

    public int getNative_priority() {
        return native_priority;
    }

    public void setNative_priority(int native_priority) {
        this.native_priority = native_priority;
    }

    public int getBanner_priority() {
        return banner_priority;
    }

    public void setBanner_priority(int banner_priority) {
        this.banner_priority = banner_priority;
    }

    public String getAds_gift_ic() {
        return ads_gift_ic;
    }

    public void setAds_gift_ic(String ads_gift_ic) {
        this.ads_gift_ic = ads_gift_ic;
    }

    public String getIs_interstitial_fail_recheck() {
        return is_interstitial_fail_recheck;
    }

    public void setIs_interstitial_fail_recheck(String is_interstitial_fail_recheck) {
        this.is_interstitial_fail_recheck = is_interstitial_fail_recheck;
    }

    public int getIs_ads_onback_appopen() {
        return is_ads_onback_appopen;
    }

    public void setIs_ads_onback_appopen(int is_ads_onback_appopen) {
        this.is_ads_onback_appopen = is_ads_onback_appopen;
    }

    public String getAppopen_ads_sequence() {
        return appopen_ads_sequence;
    }

    public void setAppopen_ads_sequence(String appopen_ads_sequence) {
        this.appopen_ads_sequence = appopen_ads_sequence;
    }

    public String getIs_appopen_fail_recheck() {
        return is_appopen_fail_recheck;
    }

    public void setIs_appopen_fail_recheck(String is_appopen_fail_recheck) {
        this.is_appopen_fail_recheck = is_appopen_fail_recheck;
    }

    public boolean isApp_open_fail_splash_second_time() {
        return app_open_fail_splash_second_time;
    }

    public void setApp_open_fail_splash_second_time(boolean app_open_fail_splash_second_time) {
        this.app_open_fail_splash_second_time = app_open_fail_splash_second_time;
    }

    public boolean isApp_open_fail_main_second_time() {
        return app_open_fail_main_second_time;
    }

    public void setApp_open_fail_main_second_time(boolean app_open_fail_main_second_time) {
        this.app_open_fail_main_second_time = app_open_fail_main_second_time;
    }

    public int getIs_inreview() {
        return is_inreview;
    }

    public void setIs_inreview(int is_inreview) {
        this.is_inreview = is_inreview;
    }

    public String getApplovin_native() {
        return applovin_native;
    }

    public void setApplovin_native(String applovin_native) {
        this.applovin_native = applovin_native;
    }
}

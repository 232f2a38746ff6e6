/*
 * Simulates a device and the app's process under Robolectric, with a static stack of activity
 * controllers as the back stack. newDevice resets app and ad statics and the device state. serve
 * and the related methods start a local settings server and write its URL under BASE_URL. launch,
 * follow, background and foreground drive the screens' lifecycles, while runFor and runUntil
 * advance the main looper in 50 ms steps. startApp shows the required order: newDevice first, then
 * serve, then launch and follow.
 */
package com.example.wifihacker;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleInitializer;

import com.example.wifihacker.Activity.HomeActivity;
import com.example.wifihacker.Activity.SplashActivity;
import com.example.wifihacker.WiFiHackerAds.manage.AdsCallMethod;
import com.example.wifihacker.WiFiHackerAds.manage.AppOpenManager;
import com.example.wifihacker.WiFiHackerAds.manage.backpreload.PreloadBackButtonAd;
import com.example.wifihacker.WiFiHackerAds.manage.preload.PreloadAdMethod;
import com.unity3d.ads.UnityAds;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.AdNetworks;
import standin.AdSettingsServer;

/**
 * The host's part, for the tests and the launcher: what Android and the device would give the app
 * (a process start, an ANDROID_ID, a Wi-Fi radio, the location permission, the following of
 * started activities) and the stand-in settings server on this machine.
 */
public final class AppHost {
    /**
     * Holds the shipped settings and icons, relative to the directory the tests run in.
     */
    public static final Path DATA = Paths.get("stubs/server/data");
    /**
     * Holds one network per line as SSID|capabilities; lines that start with # are skipped.
     */
    public static final Path NETWORKS = Paths.get("stubs/wifi-networks.txt");
    /**
     * The settings file's path inside a served directory, both under DATA and in serveBody's
     * temporary directories.
     */
    public static final String SETTINGS_FILE = "settings/com.example.wifihacker.json";

    /**
     * How long, on the main looper's clock, to wait for work on other threads (the settings fetch,
     * an icon download): the looper's clock runs about ten times faster than real time.
     */
    public static final long BACKGROUND_WORK_MILLIS = 60000;

    /**
     * The head is the screen in front: push adds at the head and peek reads it. The field is
     * static, so newDevice must clear it between tests.
     */
    private static final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /**
     * At most one server runs, because serveDir stops the previous one before starting the next.
     */
    private static AdSettingsServer server;

    private AppHost() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * A fresh process on a device: app statics cleared as a new process has them, the process
     * lifecycle attached, an ANDROID_ID, the radio reporting the listed networks, location granted,
     * no ad network filling, ads answering at once and showing, and no Unity placement ready.
     */
    public static void newDevice() throws IOException {
        // These statics survive between tests in one JVM, which a real new process would not, so
        // each goes back to its starting value here.
        AdsCallMethod.adResponse = null;
        AdsCallMethod.appOpenManager = null;
        AdsCallMethod.progressDialog = null;
        // Stops any timer an earlier test left scheduled, before its flags are cleared.
        AdsCallMethod.cancelTimer();
        AdsCallMethod.discontinueAd = false;
        AdsCallMethod.unityLoadProgress = false;
        AppOpenManager.appOpenAd = null;
        AppOpenManager.isLoadingAd = false;
        AppOpenManager.isShowingAd = false;
        PreloadAdMethod.interstitialAd = null;
        PreloadAdMethod.fbinterstitialAd = null;
        PreloadAdMethod.maxInterstitialAd = null;
        PreloadBackButtonAd.onBackPress_interstitialAd = null;
        PreloadBackButtonAd.onBackPress_fbinterstitialAd = null;
        PreloadBackButtonAd.onBackPress_maxInterstitialAd = null;
        // Every network starts unfilled. Tests switch on the ones they need after newDevice and
        // before starting the app.
        AdNetworks.googleFills = false;
        AdNetworks.facebookFills = false;
        AdNetworks.applovinFills = false;
        AdNetworks.unityFills = false;
        AdNetworks.showFails = false;
        AdNetworks.answerDelayMillis = 0;
        UnityAds.reset();
        screens.clear();
        // Runs the lifecycle initializer that a real process start runs, so ProcessLifecycleOwner
        // is set up the same way.
        Robolectric.setupContentProvider(ProcessLifecycleInitializer.class);

        // A fixed ANDROID_ID, so anything derived from it is the same on every run.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "5f2c9a7e1b3d4f60");
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        List<ScanResult> scanResults = new ArrayList<>();
        for (String line : Files.readAllLines(NETWORKS, StandardCharsets.UTF_8)) {
            // Only a leading # marks a comment. Every other line, blank ones included, must
            // contain a |, or parts[1] below throws.
            if (line.startsWith("#")) {
                continue;
            }
            // A limit of 2 splits at the first | only. For example, "Cafe|[WPA2-PSK][ESS]" gives
            // SSID Cafe and capabilities [WPA2-PSK][ESS].
            String[] parts = line.split("\\|", 2);
            ScanResult result = new ScanResult();
            result.SSID = parts[0];
            result.capabilities = parts[1];
            scanResults.add(result);
        }
        WifiManager wifiManager = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
        // The shadow WifiManager reports these results for any scan the app starts.
        shadowOf(wifiManager).setScanResults(scanResults);
    }

    public static void offline() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, code that asks ConnectivityManager finds no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Serves the shipped settings, each Flags value in overrides replaced, and points BASE_URL at them. */
    public static void serve(JSONObject overrides) throws IOException, JSONException {
        JSONObject settings = new JSONObject(new String(Files.readAllBytes(DATA.resolve(SETTINGS_FILE)), StandardCharsets.UTF_8));
        Iterator<String> keys = overrides.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Each override replaces a whole Flags entry with {"value": v}, dropping that entry's
            // other fields, and a key missing from Flags is added. For example, get_started "0"
            // becomes Flags.get_started = {"value":"0"}. getJSONObject throws if the file has no
            // Flags object.
            settings.getJSONObject("Flags").put(key, new JSONObject().put("value", overrides.get(key)));
        }
        serveBody(settings.toString());
    }

    /** Serves body as the settings file, or no file at all when body is null. */
    public static void serveBody(String body) throws IOException {
        // A new temporary directory per call, so servers never share written files.
        Path dir = Files.createTempDirectory("ad-settings");
        Files.createDirectories(dir.resolve("settings"));
        // Icons are linked rather than copied, so each served directory shows the shipped icons.
        // This needs a file system that permits symbolic links.
        Files.createSymbolicLink(dir.resolve("icons"), DATA.resolve("icons").toAbsolutePath());
        // With a null body only the empty settings directory exists, and the settings file is
        // absent.
        if (body != null) {
            Files.write(dir.resolve(SETTINGS_FILE), body.getBytes(StandardCharsets.UTF_8));
        }
        serveDir(dir);
    }

    public static void serveDir(Path dataDir) throws IOException {
        stopServer();
        // Uses port 0, and the URL is taken from the server after it starts instead of being built
        // from a fixed port.
        server = new AdSettingsServer(dataDir, 0);
        server.start();
        // Written through the app's writeString under BASE_URL, so the app's settings requests
        // reach this server.
        AdsCallMethod.writeString(app(), AdsCallMethod.BASE_URL, server.baseUrl());
    }

    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    public static <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        // setup runs create, start, postCreate, resume and visible, so the screen is already in
        // front when it is pushed.
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        screens.push(controller);
        return controller.get();
    }

    /** The screen in front. */
    public static Activity current() {
        // Returns null when nothing has been launched since newDevice.
        return screens.isEmpty() ? null : screens.peek().get();
    }

    /**
     * Starts the activity the app last asked for, as Android would: the new screen comes to the
     * front and the one behind it stops, or is destroyed when it finished. Null when none was asked
     * for.
     */
    @SuppressWarnings("unchecked")
    public static Activity follow() {
        // getNextStartedActivity consumes the intent, so each start is followed at most once. The
        // peek in followWithin only looks.
        Intent next = shadowOf(app()).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        // Taken before launch pushes the new screen, since afterwards peek would return the new
        // one.
        ActivityController<? extends Activity> previous = screens.peek();
        try {
            // The class comes from the intent's component, so an intent without one throws
            // NullPointerException here.
            launch((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (previous != null) {
            // A screen that called finish, as one started with FINISH_SCREEN is meant to, is
            // destroyed and removed. Any other screen stays below, stopped, as Android keeps it in
            // the back stack.
            if (previous.get().isFinishing()) {
                previous.pause().stop().destroy();
                screens.remove(previous);
            } else {
                previous.pause().stop();
            }
        }
        return current();
    }

    /** The user leaves the app: the screen in front stops. */
    public static void background() {
        // Acts only on the front screen, because follow has already stopped the ones behind it. It
        // throws when nothing has been launched.
        screens.peek().pause().stop();
    }

    /** The user comes back: the screen in front starts again. */
    public static void foreground() {
        // restart then resume runs onRestart, onStart and onResume, so call this only after
        // background.
        screens.peek().restart().resume();
    }

    public static Activity launchSplash() {
        return launch(SplashActivity.class, new Intent(app(), SplashActivity.class));
    }

    /** Serves the settings with these overrides, starts the app and follows it to its first screen after the splash. */
    public static Activity startApp(JSONObject overrides) throws Exception {
        serve(overrides);
        launchSplash();
        // Waits up to BACKGROUND_WORK_MILLIS for the splash to ask for its next screen, which
        // covers the settings fetch, and returns null if it never asks.
        return followWithin(BACKGROUND_WORK_MILLIS);
    }

    /** Home, reached through the splash with these settings, once its scan and ads have settled. */
    public static Activity home(JSONObject overrides) throws Exception {
        // put also changes the caller's object. get_started "0" makes the splash skip the
        // get-started screen, so the first screen should be home.
        Activity home = startApp(overrides.put("get_started", "0"));
        if (!(home instanceof HomeActivity)) {
            throw new AssertionError("expected home, reached " + home);
        }
        // Half a second for the scan broadcast and the ad loads, which newDevice made answer with
        // no delay.
        runFor(500);
        return home;
    }

    /** Runs the main looper, with its clock moving as real time does, for about millis. */
    public static void runFor(long millis) {
        runUntil(() -> false, millis);
    }

    /** Runs the main looper until condition holds or about millis have passed; says whether it held. */
    public static boolean runUntil(BooleanSupplier condition, long millis) {
        // Checks after each 50 ms of looper time, including at millis itself; for example, 1000
        // gives at most 21 steps.
        for (long waited = 0; waited <= millis; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                // The short real sleep lets the server and SDK threads run. At 5 ms real per 50 ms
                // of looper time, the looper's clock runs about ten times faster.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and stops waiting, reporting that the condition did
                // not hold.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Runs until the app asks for another screen, then follows it; null when none comes within millis. */
    public static Activity followWithin(long millis) {
        // follow runs whether or not the wait succeeded, and it returns null when no start is
        // pending.
        runUntil(() -> shadowOf(app()).peekNextStartedActivity() != null, millis);
        return follow();
    }

    /** The texts a person sees in view and below it; a button's text in brackets. */
    public static List<String> visibleTexts(View view) {
        return visibleTexts(view, new ArrayList<>());
    }

    private static List<String> visibleTexts(View view, List<String> texts) {
        // An invisible or gone view hides its whole subtree, so its children are not visited.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString();
            // Button extends TextView, so the same check catches it. The brackets mark buttons, so
            // a button reading OK appears as [OK].
            texts.add(view instanceof Button ? "[" + text + "]" : text);
        }
        if (view instanceof ViewGroup) {
            // The walk is depth-first in child order, so texts come out in layout order, which a
            // get(0) in the tests relies on.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }
}

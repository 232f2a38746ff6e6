package standin;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in, not an ad SDK: the switchboard that the ad SDK stand-ins in stubs/ share. Every
 * network answers a load with no fill unless a test's own call switches it to fill, and a loaded
 * Google or Unity ad shows unless a test sets showFails. Answers come on the main looper, after
 * the call that asked has returned, and answerDelayMillis later when a test sets it.
 */
public final class AdNetworks {
    public static boolean googleFills;
    public static boolean facebookFills;
    public static boolean applovinFills;
    public static boolean unityFills;
    public static boolean showFails;
    public static long answerDelayMillis;

    private AdNetworks() {
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, answerDelayMillis);
    }
}

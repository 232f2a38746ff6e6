/* Stand-in for Unity Ads (not the SDK): the members this app calls, answering as standin.AdNetworks says. */
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import standin.AdNetworks;

/**
 * After initialize, each listener added and not removed hears the outcome: an error, or, when
 * Unity fills, ready for every placement the app has asked isReady about. A ready placement shows
 * and completes, unless standin.AdNetworks.showFails is set.
 */
public final class UnityAds {
    private static final List<IUnityAdsListener> listeners = new ArrayList<>();
    private static final Set<String> askedPlacements = new LinkedHashSet<>();
    private static final Set<String> readyPlacements = new LinkedHashSet<>();

    private UnityAds() {
    }

    /**
     * The context and test mode flag are ignored. On fill, ready is sent only for placements
     * already passed to isReady, while the SDK reports its placements without being asked first.
     */
    public static void initialize(Context context, String gameId, boolean testMode) {
        AdNetworks.post(new Runnable() {
            @Override
            public void run() {
                List<IUnityAdsListener> waiting = new ArrayList<>(listeners);
                for (IUnityAdsListener listener : waiting) {
                    if (!AdNetworks.unityFills) {
                        listener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "No fill for game " + gameId);
                        continue;
                    }
                    for (String placementId : new ArrayList<>(askedPlacements)) {
                        readyPlacements.add(placementId);
                        listener.onUnityAdsReady(placementId);
                    }
                }
            }
        });
    }

    /**
     * Stand-in only, not an SDK member: a fresh device, with no placement asked about or ready and
     * no listener waiting.
     */
    public static void reset() {
        listeners.clear();
        askedPlacements.clear();
        readyPlacements.clear();
    }

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(IUnityAdsListener listener) {
        listeners.remove(listener);
    }

    public static boolean isReady(String placementId) {
        askedPlacements.add(placementId);
        return readyPlacements.contains(placementId);
    }

    public static void show(Activity activity, final String placementId, final IUnityAdsShowListener showListener) {
        AdNetworks.post(new Runnable() {
            @Override
            public void run() {
                if (readyPlacements.remove(placementId) && !AdNetworks.showFails) {
                    showListener.onUnityAdsShowStart(placementId);
                    showListener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
                } else {
                    showListener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "Placement " + placementId + " is not ready");
                }
            }
        });
    }

    /**
     * Empty here, while the SDK's FinishState has ERROR, SKIPPED and COMPLETED.
     */
    public enum FinishState {
    }

    /**
     * Empty here, unlike the SDK's PlacementState, which has states such as READY and NO_FILL.
     */
    public enum PlacementState {
    }

    public enum UnityAdsError {
        INITIALIZE_FAILED
    }

    public enum UnityAdsShowError {
        NOT_READY
    }

    public enum UnityAdsShowCompletionState {
        SKIPPED,
        COMPLETED
    }
}

/* Stand-in for Unity Ads (not the SDK): the members this app calls, answering as standin.AdNetworks says. */
package com.unity3d.services.core.misc;

import standin.AdNetworks;

public final class Utilities {
    private Utilities() {
    }

    public static void runOnUiThread(Runnable runnable) {
        AdNetworks.post(runnable);
    }
}

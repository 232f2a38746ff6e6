/* Stand-in for Google Mobile Ads (not the SDK): the members this app calls, answering as standin.AdNetworks says. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }

    /**
     * The SDK's LoadAdError also carries a code and domain; this one carries only a message.
     */
    static LoadAdError noFill() {
        return new LoadAdError("No fill.");
    }
}

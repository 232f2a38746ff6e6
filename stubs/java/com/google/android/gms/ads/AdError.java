/* Stand-in for Google Mobile Ads (not the SDK): the members this app calls, answering as standin.AdNetworks says. */
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

/* Stand-in for Facebook Audience Network (not the SDK): the members this app calls, answering as standin.AdNetworks says. */
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError();
}

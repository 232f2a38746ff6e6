/* Stand-in for Google Mobile Ads (not the SDK): the members this app calls, answering as standin.AdNetworks says. */
package com.google.android.gms.ads.rewarded;

/**
 * Empty here, unlike the SDK's RewardItem, which has getAmount and getType.
 */
public interface RewardItem {
}

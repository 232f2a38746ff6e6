/*
 * Seven constants with one- or two-letter names, and no fields or methods.
 */
package com.example.wifihacker.WiFiHackerAds.manage;

public enum AdType {
    g,
    gs,
    f,
    fs,
    a,
    as,
    u
}

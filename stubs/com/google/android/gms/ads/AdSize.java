// Stand-in for the Google Mobile Ads SDK type of this name, not the real SDK; for local runs and tests.
package com.google.android.gms.ads;

/**
 * An enum here; the real AdSize is a class with constants.
 */
public enum AdSize {
    BANNER, MEDIUM_RECTANGLE, LEADERBOARD, LARGE_BANNER, FULL_BANNER
}

/*
 * Kinds of ad a request names, passed on to each network.
 */
package ir.tapsell.plus.model;

public enum AdTypeEnum {
    REWARDED_VIDEO,
    INTERSTITIAL,
    STANDARD_BANNER,
    NATIVE_BANNER
}

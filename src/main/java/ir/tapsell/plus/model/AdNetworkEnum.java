/*
 * Networks a model can name; AdNetworkModel turns unknown names into UNKNOWN.
 */
package ir.tapsell.plus.model;

public enum AdNetworkEnum {
    TAPSELL,
    AD_MOB,
    CHARTBOOST,
    UNITY_ADS,
    AD_COLONY,
    FACEBOOK,
    APPLOVIN,
    VUNGLE,
    UNKNOWN
}

/*
 * Listener for show events, each keyed by the network zone id. Errors arrive only through
 * onShowFailed.
 */
package ir.tapsell.plus.adnetwork;

public interface ShowAdCallback {

    void onAdOpened(String adNetworkZoneId);

    void onShowFailed(AdNetworkError error);

    void onAdRewarded(String adNetworkZoneId);

    void onAdShown(String adNetworkZoneId);

    void onAdClosed(String adNetworkZoneId);

}

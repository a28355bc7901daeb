/*
 * Adapters report the outcome of a load through this: either the ad or an error.
 */
package ir.tapsell.plus.adnetwork;

public interface AdNetworkLoadCallback {

    void onAdLoaded(AdNetworkAd ad);

    void onAdFailed(AdNetworkError error);

}

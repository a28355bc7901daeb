/*
 * Listener for request outcomes: subclasses must implement failure, while success does nothing by
 * default.
 */
package ir.tapsell.plus.adnetwork;

import ir.tapsell.plus.model.AdNetworkEnum;

public abstract class AdRequestCallback {

    public void onAdRequestSuccess(AdNetworkEnum adNetwork, String adNetworkZoneId) {
    }

    public abstract void onAdRequestFailed(AdNetworkError error);
}

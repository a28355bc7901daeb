/*
 * Marks a loaded Unity placement, carrying only its zone id.
 */
package ir.tapsell.plus.unityads;

import ir.tapsell.plus.adnetwork.AdNetworkAd;

public class UnityAdResponse extends AdNetworkAd {
    protected UnityAdResponse(String zoneId) {
        super(zoneId);
    }
}

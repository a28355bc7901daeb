/*
 * Marks a loaded Vungle placement, carrying only its zone id.
 */
package ir.tapsell.plus.vungle;

import ir.tapsell.plus.adnetwork.AdNetworkAd;

public class VungleAdResponse extends AdNetworkAd {
    protected VungleAdResponse(String zoneId) {
        super(zoneId);
    }
}

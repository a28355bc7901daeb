/*
 * Wraps a Chartboost location as the loaded-ad result, holding only its zone id.
 */
package ir.tapsell.plus.chartboost;

import ir.tapsell.plus.adnetwork.AdNetworkAd;

public class ChartboostAdResponse extends AdNetworkAd {
    protected ChartboostAdResponse(String zoneId) {
        super(zoneId);
    }
}

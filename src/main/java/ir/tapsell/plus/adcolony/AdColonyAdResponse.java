/*
 * Wraps a loaded AdColony interstitial together with the zone id given to the base ad type, so
 * that the show path can get it back later by type check and cast.
 */
package ir.tapsell.plus.adcolony;

import com.adcolony.sdk.AdColonyInterstitial;

import ir.tapsell.plus.adnetwork.AdNetworkAd;

public class AdColonyAdResponse extends AdNetworkAd {

    private final AdColonyInterstitial interstitial;

    protected AdColonyAdResponse(AdColonyInterstitial interstitial, String adNetworkZoneId) {
        super(adNetworkZoneId);
        this.interstitial = interstitial;
    }

    protected AdColonyInterstitial getInterstitial() {
        return interstitial;
    }
}

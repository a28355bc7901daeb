package ir.tapsell.plus.k.a;

import com.adcolony.sdk.AdColonyInterstitial;

import ir.tapsell.plus.adnetwork.AdNetworkAd;

/**
 * Pairs a loaded AdColony interstitial with the zone id it was requested for, so the show step can
 * reach it later.
 */
public class a extends AdNetworkAd {

    private final AdColonyInterstitial c;

    protected a(AdColonyInterstitial interstitial, String adNetworkZoneId) {
        super(adNetworkZoneId);
        this.c = interstitial;
    }

    /**
     * May return null; both show paths check for that before calling show().
     */
    protected AdColonyInterstitial c() {
        return c;
    }
}

/*
 * Holds a loaded Facebook ad until it is shown. Each constructor stores either an interstitial or
 * a rewarded video and leaves the other field null, so show code checks the getter it needs for
 * null.
 */
package ir.tapsell.plus.facebook;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.RewardedVideoAd;

import ir.tapsell.plus.adnetwork.AdNetworkAd;

public class FacebookAdResponse extends AdNetworkAd {
    private InterstitialAd interstitialAd;
    private RewardedVideoAd rewardedVideoAd;

    protected FacebookAdResponse(InterstitialAd interstitialAd, String zoneId) {
        super(zoneId);
        this.interstitialAd = interstitialAd;

    }

    protected InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    protected RewardedVideoAd getRewardedVideoAd() {
        return rewardedVideoAd;
    }

    protected FacebookAdResponse(RewardedVideoAd rewardedVideoAd, String zoneId) {
        super(zoneId);
        this.rewardedVideoAd = rewardedVideoAd;
    }
}

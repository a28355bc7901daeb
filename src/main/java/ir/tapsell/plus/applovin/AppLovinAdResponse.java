/*
 * Carries a loaded AppLovin ad from the request step to the show step. Each constructor stores
 * exactly one of the three objects and leaves the other two null. The interstitial reads getAd,
 * the rewarded video reads getIncentivizedAd and the banner reads getAdView, and each show path
 * checks its own field for null.
 */
package ir.tapsell.plus.applovin;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;

import ir.tapsell.plus.adnetwork.AdNetworkAd;

public class AppLovinAdResponse extends AdNetworkAd {
  private AppLovinAdView adView;
  private AppLovinAd ad;
  private AppLovinIncentivizedInterstitial incentivizedAd;

  protected AppLovinAdView getAdView() {
    return adView;
  }

  protected AppLovinAd getAd() {
    return ad;
  }

  protected AppLovinIncentivizedInterstitial getIncentivizedAd() {
    return incentivizedAd;
  }

  protected AppLovinAdResponse(AppLovinAd ad,
                               String zoneId) {
    super(zoneId);
    this.ad = ad;
  }

  protected AppLovinAdResponse(AppLovinIncentivizedInterstitial incentivizedAd,
                               String zoneId) {
    super(zoneId);
    this.incentivizedAd = incentivizedAd;
  }

  protected AppLovinAdResponse(AppLovinAdView adView,
                               String zoneId) {
    super(zoneId);
    this.adView = adView;
  }

}

/*
 * Connects AppLovin to the ad-network layer. The constructor tags the network and starts the
 * AppLovin SDK with the configured app id. Each init method registers the adapter that serves one
 * ad type. Every entry point that reaches into AppLovin first checks that the AppLovin settings
 * class is available; when it is not, it logs and returns null or false instead of calling the
 * library.
 */
package ir.tapsell.plus.applovin;

import android.app.Activity;
import android.content.Context;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;

import ir.tapsell.plus.Logger;
import ir.tapsell.plus.SdkConfig;
import ir.tapsell.plus.adnetwork.AdNetworkBase;
import ir.tapsell.plus.adnetwork.AdRequestCallback;
import ir.tapsell.plus.device.DataProvider;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.AdTypeEnum;
import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.plus.model.show.ShowParameter;
import ir.tapsell.plus.network.WebServices;

public class AppLovinAdNetwork extends AdNetworkBase {
  public AppLovinAdNetwork(Context context) {
    super();
    setAdNetwork(AdNetworkEnum.APPLOVIN);
    // This runs on every construction, and the returned SDK is discarded, because the adapters
    // look the SDK up themselves through AppLovinSdk.getInstance.
    this.initializeSdk(context, DataProvider.getInstance().adNetworksInfo.appLovinId);
  }

  /**
   * When the class check fails, this only logs, so the consent flag is never passed to AppLovin.
   */
  public static void setUserConsent(Context context, boolean hasConsent) {
    if (!SdkConfig.isClassAvailable("com.applovin.sdk.AppLovinSdkSettings")) {
      Logger.error("AppLovinImp", "applovin imp error");
      return;
    }

    AppLovinPrivacySettings.setHasUserConsent(hasConsent, context);
  }

  @Override
  public void initInterstitial() {
    super.initInterstitial();
    // This calls the base method first and then maps INTERSTITIAL to a new AppLovinInterstitial.
    // The rewarded and banner methods below do the same for their own types.
    registerAdHandler(AdTypeEnum.INTERSTITIAL,
        new AppLovinInterstitial());
  }

  @Override
  public void initRewardedVideo() {
    super.initRewardedVideo();
    registerAdHandler(AdTypeEnum.REWARDED_VIDEO,
        new AppLovinRewardedVideo());
  }

  @Override
  public void initStandardBanner() {
    super.initStandardBanner();
    registerAdHandler(AdTypeEnum.STANDARD_BANNER,
        new AppLovinStandardBanner());
  }

  /**
   * Returns null in two cases: the class check fails, or the id is empty, which logs nothing
   * beyond the opening line. Otherwise it gets the SDK for that key with default settings and
   * starts its initialization.
   */
  public AppLovinSdk initializeSdk(Context context, String appLovinId) {
    Logger.log(false, "AppLovinImp", "initialize");
    if (!SdkConfig.isClassAvailable("com.applovin.sdk.AppLovinSdkSettings")) {
      Logger.error("AppLovinImp", "applovin imp error");
      return null;
    }

    if (SdkConfig.isEmpty(appLovinId)) {
      return null;
    }

    // initialize Applovin SDK
    AppLovinSdk sdk = AppLovinSdk.getInstance(appLovinId, new AppLovinSdkSettings(), context);
    sdk.initializeSdk();

    return sdk;
  }

  @Override
  public boolean canRequestAd(Activity activity, AdRequestParameters requestParameters,
                              AdRequestCallback adRequestCallback) {
    if (!SdkConfig.isClassAvailable("com.applovin.sdk.AppLovinSdkSettings")) {
      Logger.error("AppLovinImp", "applovin imp error");
      return false;
    }
    return true;
  }

  @Override
  public boolean canShowAd(Activity activity, ShowParameter showParameter) {
    if (!SdkConfig.isClassAvailable("com.applovin.sdk.AppLovinSdkSettings")) {
      Logger.error("AppLovinImp", "applovin imp error");
      WebServices.sendErrorReport(activity,
          "applovin imp error", "PLUS_SHOW_ERROR");
      return false;
    }
    return true;
  }
}

/*
 * Connects the Facebook Audience Network to the ad-network framework. The constructor initializes
 * Audience Network and logs the init result, and initInterstitial and initRewardedVideo register
 * the interstitial and rewarded-video handlers. Each entry point first checks that both the
 * AudienceNetworkAds and FacebookSdk classes are present, logging and backing out when one is
 * missing. initFacebookSdk is a separate static step that sets up the core Facebook SDK with the
 * app id from DataProvider.
 */
package ir.tapsell.plus.facebook;

import android.app.Activity;
import android.content.Context;

import com.facebook.FacebookSdk;
import com.facebook.ads.AudienceNetworkAds;

import ir.tapsell.plus.Logger;
import ir.tapsell.plus.SdkConfig;
import ir.tapsell.plus.adnetwork.AdNetworkBase;
import ir.tapsell.plus.adnetwork.AdRequestCallback;
import ir.tapsell.plus.adnetwork.ShowAdCallback;
import ir.tapsell.plus.device.DataProvider;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.AdTypeEnum;
import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.plus.model.show.ShowParameter;
import ir.tapsell.plus.network.WebServices;

public class FacebookAdapter extends AdNetworkBase {


    public FacebookAdapter(Context context) {
        setAdNetwork(AdNetworkEnum.FACEBOOK);
        initAudienceNetwork(context);
    }

    /**
     * Does nothing further when SdkConfig.isEmpty reports no Facebook id configured. Otherwise the
     * id is set before sdkInitialize, and automatic app-event logging follows the caller's flag.
     */
    public static void initFacebookSdk(Context context, boolean autoLogAppEventsEnabled) {
        if (!SdkConfig.hasClass("com.facebook.ads.AudienceNetworkAds")
                || !SdkConfig.hasClass("com.facebook.FacebookSdk")) {
            Logger.logError("FacebookImp", "facebook imp error");
            return;
        }

        String id = DataProvider.getInstance().adNetworksInfo.facebookId;
        if (SdkConfig.isEmpty(id)) {
            return;
        }
        FacebookSdk.setApplicationId(id);
        FacebookSdk.sdkInitialize(context);
        FacebookSdk.setAutoLogAppEventsEnabled(autoLogAppEventsEnabled);
    }

    @Override
    public void initInterstitial() {
        super.initInterstitial();
        registerAdHandler(AdTypeEnum.INTERSTITIAL, new FacebookInterstitialAdapter());
    }

    @Override
    public void initRewardedVideo() {
        super.initRewardedVideo();
        registerAdHandler(AdTypeEnum.REWARDED_VIDEO, new FacebookRewardedVideoAdapter());
    }

    /**
     * The init result reaches logInitResult through the listener, which only logs its message;
     * nothing here waits on or checks it.
     */
    private void initAudienceNetwork(Context context) {
        if (!SdkConfig.hasClass("com.facebook.ads.AudienceNetworkAds")
                || !SdkConfig.hasClass("com.facebook.FacebookSdk")) {
            Logger.logError("FacebookImp", "facebook imp error");
            return;
        }
        Logger.log(false, "FacebookImp", "initialize");
        AudienceNetworkAds
                .buildInitSettings(context)
                .withInitListener(FacebookAdapter::logInitResult)
                .initialize();
    }

    private static void logInitResult(AudienceNetworkAds.InitResult initResult) {
        Logger.log(false, "FacebookImp", "AudienceNetworkInitializeReady" + initResult.getMessage());
    }

    /**
     * Adds only a log line; all showing work is left to the base class.
     */
    @Override
    public void showAd(Activity activity, ShowParameter showParameter, String adNetworkZoneId, AdTypeEnum adType, ShowAdCallback showAdCallback) {
        super.showAd(activity, showParameter, adNetworkZoneId, adType, showAdCallback);
        Logger.log(false, "FacebookImp", "showAd");
    }

    @Override
    public boolean canRequestAd(Activity activity, AdRequestParameters parameters, AdRequestCallback callback) {
        if (!SdkConfig.hasClass("com.facebook.ads.AudienceNetworkAds")
                || !SdkConfig.hasClass("com.facebook.FacebookSdk")) {
            Logger.logError("FacebookImp", "facebook imp error");
            return false;
        }
        return true;
    }

    /**
     * A missing library is also reported through WebServices as a PLUS_SHOW_ERROR, passing null in
     * place of an activity.
     */
    @Override
    public boolean canShowAd(Activity activity, ShowParameter showParameter) {
        if (!SdkConfig.hasClass("com.facebook.ads.AudienceNetworkAds")
                || !SdkConfig.hasClass("com.facebook.FacebookSdk")) {
            Logger.logError("FacebookImp", "facebook imp error");
            WebServices.sendErrorReport(null, "facebook imp error",
                    "PLUS_SHOW_ERROR");
            return false;
        }
        return true;
    }
}

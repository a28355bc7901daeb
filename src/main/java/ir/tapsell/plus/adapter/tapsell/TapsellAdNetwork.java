/*
 * Registers the Tapsell SDK as an ad network: the constructor tags the network and initializes the
 * SDK, and each init method pairs an ad type with the adapter that serves it. Interstitial and
 * rewarded video both use TapsellRewardedAdNetwork, native banners use TapsellNativeAdNetwork and
 * standard banners use TapsellBannerAdNetwork. Before initializing, setting consent, requesting or
 * showing, the code checks that the Tapsell SDK class is on the classpath, and when it is not it
 * logs an error and backs out. Before a rewarded or interstitial ad is shown, showReadyAd attaches
 * the zone's settings to the stored response so the adapter can read show options from it.
 */
package ir.tapsell.plus.adapter.tapsell;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import ir.tapsell.plus.Logger;
import ir.tapsell.plus.SdkConfig;
import ir.tapsell.plus.adnetwork.AdNetworkBase;
import ir.tapsell.plus.adnetwork.AdRequestCallback;
import ir.tapsell.plus.adnetwork.ShowAdCallback;
import ir.tapsell.plus.banner.StackTraceHolder;
import ir.tapsell.plus.device.DataProvider;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.AdTypeEnum;
import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.plus.model.show.ShowParameter;
import ir.tapsell.plus.network.WebServices;
import ir.tapsell.sdk.Tapsell;

public class TapsellAdNetwork extends AdNetworkBase {

    public TapsellAdNetwork(Context context) {
        setAdNetwork(AdNetworkEnum.TAPSELL);

        // When the SDK class is absent the network is still tagged, but the SDK is never
        // initialized.
        if (!SdkConfig.isClassAvailable("ir.tapsell.sdk.Tapsell")) {
            Logger.logError("TapsellImp", "tapsell imp error");
            return;
        }

        initSdk(context, DataProvider.getInstance().adNetworksInfo.tapsellId);
    }

    public static void setGdprConsent(boolean isGranted, Context context) {
        if (!SdkConfig.isClassAvailable("ir.tapsell.sdk.Tapsell")) {
            Logger.logError("TapsellImp", "tapsell imp error");
            return;
        }

        Tapsell.setGDPRConsent(isGranted, context);
    }

    @Override
    public void initInterstitial() {
        super.initInterstitial();
        registerAdHandler(AdTypeEnum.INTERSTITIAL, new TapsellRewardedAdNetwork());
    }

    @Override
    public void initNativeBanner() {
        super.initNativeBanner();
        registerAdHandler(AdTypeEnum.NATIVE_BANNER, new TapsellNativeAdNetwork());
    }

    @Override
    public void initRewardedVideo() {
        super.initRewardedVideo();
        registerAdHandler(AdTypeEnum.REWARDED_VIDEO, new TapsellRewardedAdNetwork());
    }

    @Override
    public void initStandardBanner() {
        super.initStandardBanner();
        registerAdHandler(AdTypeEnum.STANDARD_BANNER, new TapsellBannerAdNetwork());
    }

    private void initSdk(Context context, String sdkKey) {
        Logger.log(false, "TapsellImp", "initialize");
        // Consent starts as granted here; setGdprConsent passes a caller-chosen value to the same
        // SDK call.
        Tapsell.setGDPRConsent(true, context);
        Tapsell.initializeWithStackTrace((Application) context.getApplicationContext(), sdkKey, StackTraceHolder.getInstance().getTrace());
    }

    @Override
    public boolean canRequestAd(Activity activity, AdRequestParameters adRequestParameters, AdRequestCallback callback) {
        if (!SdkConfig.isClassAvailable("ir.tapsell.sdk.Tapsell")) {
            Logger.logError("TapsellImp", "tapsell imp error");
            return false;
        }
        return true;
    }

    @Override
    public boolean canShowAd(Activity activity, ShowParameter showParameter) {
        if (!SdkConfig.isClassAvailable("ir.tapsell.sdk.Tapsell")) {
            Logger.logError("TapsellImp", "tapsell imp error");
            // Unlike canRequestAd, a failed show check is also sent through
            // WebServices.sendErrorReport under the PLUS_SHOW_ERROR tag.
            WebServices.sendErrorReport(null, "tapsell imp error", "PLUS_SHOW_ERROR");
            return false;
        }
        return true;
    }

    @Override
    protected void showReadyAd(Activity activity, ShowParameter showParameter, String zoneId, AdTypeEnum adType, ShowAdCallback showAdCallback) {
        // Only these two types read the zone model, in TapsellRewardedAdNetwork.handleShow; a
        // missing ready ad is passed on unchanged to the superclass show path.
        if (adType.equals(AdTypeEnum.REWARDED_VIDEO) || adType.equals(AdTypeEnum.INTERSTITIAL)) {
            TapsellAdResponse response = ((TapsellAdResponse) getReadyAds().get(zoneId));
            if (response != null) {
                response.setZoneModel(showParameter.zoneModel);
            }
        }
        super.showReadyAd(activity, showParameter, zoneId, adType, showAdCallback);
    }
}

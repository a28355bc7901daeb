/*
 * Connects the Chartboost SDK to the ad-network framework. Constructing the adapter starts the SDK
 * with the app id and signature read from DataProvider, and initRewardedVideo registers the
 * rewarded-video handler. Each entry point first checks that both the Chartboost SDK class and the
 * Google advertising-id class are on the classpath. When either is missing it logs and backs out,
 * so apps built without those libraries skip this network instead of failing. setGdprConsent is
 * static and needs no adapter instance.
 */
package ir.tapsell.plus.chartboost;

import android.app.Activity;
import android.content.Context;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Privacy.model.GDPR;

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

public class ChartboostAdapter extends AdNetworkBase {

    public ChartboostAdapter(Context context) {
        this.setAdNetwork(AdNetworkEnum.CHARTBOOST);
        startSdk(context, DataProvider.getInstance().adNetworksInfo.chartBoostId, DataProvider.getInstance().adNetworksInfo.chartBoostSig);
    }

    /**
     * Maps the flag to Chartboost's consent levels: true gives BEHAVIORAL and false gives
     * NON_BEHAVIORAL. Returns without recording any consent when either required class is absent.
     */
    public static void setGdprConsent(Context context, boolean gdprConsent) {

        if (!SdkConfig.hasClass("com.google.android.gms.ads.identifier.AdvertisingIdClient")
                || !SdkConfig.hasClass("com.chartboost.sdk.Chartboost")) {
            Logger.logError("ChartBoostImp", "chartboost imp error");
            return;
        }

        if (gdprConsent) {
            Chartboost.addDataUseConsent(context, new GDPR(GDPR.GDPR_CONSENT.BEHAVIORAL));
        } else {
            Chartboost.addDataUseConsent(context, new GDPR(GDPR.GDPR_CONSENT.NON_BEHAVIORAL));
        }
    }

    /**
     * Raises the SDK's logging to ALL only when Logger.debug is set; otherwise the SDK's level is
     * left untouched.
     */
    private void configureLogging() {
        if (Logger.debug)
            Chartboost.setLoggingLevel(CBLogging.Level.ALL);
    }

    @Override
    public void initRewardedVideo() {
        super.initRewardedVideo();
        registerAdHandler(AdTypeEnum.REWARDED_VIDEO, new ChartboostRewardedVideoAdapter());
    }

    /**
     * Called only from the constructor, so the SDK is started once per adapter instance. Logging
     * is configured after startWithAppId has run.
     */
    private void startSdk(Context context, String chartBoostId, String chartBoostSig) {
        if (!SdkConfig.hasClass("com.google.android.gms.ads.identifier.AdvertisingIdClient")
                || !SdkConfig.hasClass("com.chartboost.sdk.Chartboost")) {
            Logger.logError("ChartBoostImp", "chartboost imp error");
            return;
        }
        Logger.log(false, "ChartBoostImp", "initialize");
        Chartboost.startWithAppId(context, chartBoostId, chartBoostSig);
        configureLogging();
    }

    /**
     * Only library presence decides the answer; the activity, parameters and callback are not
     * consulted.
     */
    @Override
    public boolean canRequestAd(Activity activity, AdRequestParameters parameters, AdRequestCallback callback) {
        if (!SdkConfig.hasClass("com.google.android.gms.ads.identifier.AdvertisingIdClient")
                || !SdkConfig.hasClass("com.chartboost.sdk.Chartboost")) {
            Logger.logError("ChartBoostImp", "chartboost imp error");
            return false;
        }
        return true;
    }

    /**
     * Unlike canRequestAd, a missing library here is also reported through WebServices as a
     * PLUS_SHOW_ERROR, using the activity passed in.
     */
    @Override
    public boolean canShowAd(Activity activity, ShowParameter showParameter) {
        if (!SdkConfig.hasClass("com.google.android.gms.ads.identifier.AdvertisingIdClient")
                || !SdkConfig.hasClass("com.chartboost.sdk.Chartboost")) {
            Logger.logError("ChartBoostImp", "chartboost imp error");
            WebServices.sendErrorReport(activity, "chartboost imp error",
                    "PLUS_SHOW_ERROR");
            return false;
        }
        return true;
    }
}

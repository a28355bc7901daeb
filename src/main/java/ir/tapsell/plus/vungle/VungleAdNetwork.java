/*
 * Connects the Vungle SDK to the ad-network framework. The constructor tags the network as VUNGLE
 * and initializes the SDK with the app id from DataProvider, and the init hooks register
 * interstitial and rewarded video handlers. The consent setter, initialize, canRequestAd and
 * canShowAd each first check that com.vungle.warren.InitCallback can be loaded, so the network
 * turns itself off when the SDK is not bundled. There is no API-level gate, and a failed show
 * check sends a report without notifying a show listener.
 */
package ir.tapsell.plus.vungle;

import android.app.Activity;
import android.content.Context;

import com.vungle.warren.InitCallback;
import com.vungle.warren.Vungle;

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

public class VungleAdNetwork extends AdNetworkBase {

    /**
     * The tag is set before initialize, so it is present even when the SDK class is missing.
     */
    public VungleAdNetwork(Context context) {
        setAdNetwork(AdNetworkEnum.VUNGLE);
        initialize(context, DataProvider.getInstance().adNetworksInfo.vungleId);
    }

    /**
     * Maps the boolean to OPTED_IN or OPTED_OUT; both branches pass the same fixed consent message
     * version string. Without the SDK it logs and returns.
     */
    public static void setGdprConsent(boolean consentStatus) {
        if (!SdkConfig.hasClass("com.vungle.warren.InitCallback")) {
            Logger.log("VungleImp", "vungle imp error");
            return;
        }
        if (consentStatus) {
            Vungle.updateConsentStatus(Vungle.Consent.OPTED_IN, "1.0.0");
        } else {
            Vungle.updateConsentStatus(Vungle.Consent.OPTED_OUT, "1.0.0");
        }
    }

    /**
     * Each init hook runs the base setup first, then registers a new handler instance for its ad
     * type.
     */
    @Override
    public void initInterstitial() {
        super.initInterstitial();

        this.registerAdHandler(AdTypeEnum.INTERSTITIAL, new VungleInterstitial());
    }

    @Override
    public void initRewardedVideo() {
        super.initRewardedVideo();

        this.registerAdHandler(AdTypeEnum.REWARDED_VIDEO, new VungleRewardedVideo());
    }

    private void initialize(final Context context, String appId) {
        if (!SdkConfig.hasClass("com.vungle.warren.InitCallback")) {
            Logger.log("VungleImp", "vungle imp error");
            return;
        }
        Logger.log(false, "VungleImp", "initialize");
        // Init is asynchronous and its outcomes are only logged; the handlers test
        // Vungle.isInitialized on each request, so a request made before init finishes fails with
        // "sdk not initialized".
        Vungle.init(appId, context, new InitCallback() {
            @Override
            public void onSuccess() {
                Logger.log(false, "VungleImp", "Initialization has succeeded");
            }

            @Override
            public void onError(Throwable throwable) {
                Logger.log("VungleImp", "Initialization error occurred : " + throwable.getMessage());
            }

            @Override
            public void onAutoCacheAdAvailable(String placementId) {
                Logger.log(false, "VungleImp", "onAutoCacheAdAvailable : " + placementId);
            }
        });
    }

    /**
     * Delegates to the base showAd and adds a log line; the SDK presence check lives in canShowAd.
     */
    @Override
    public void showAd(Activity activity, ShowParameter showParameter, String adNetworkZoneId, AdTypeEnum adType, ShowAdCallback showCallback) {
        super.showAd(activity, showParameter, adNetworkZoneId, adType, showCallback);
        Logger.log(false, "VungleImp", "showAd");
    }

    /**
     * True whenever the SDK class is present; the parameters and callback are not used.
     */
    @Override
    public boolean canRequestAd(Activity activity, AdRequestParameters parameters, AdRequestCallback callback) {
        if (!SdkConfig.hasClass("com.vungle.warren.InitCallback")) {
            Logger.log("VungleImp", "vungle imp error");
            return false;
        }
        return true;
    }

    /**
     * On a missing SDK it returns false and sends a PLUS_SHOW_ERROR report with the activity as
     * context.
     */
    @Override
    public boolean canShowAd(Activity activity, ShowParameter showParameter) {
        if (!SdkConfig.hasClass("com.vungle.warren.InitCallback")) {
            Logger.log("VungleImp", "vungle imp error");
            WebServices.sendErrorReport(
                    activity,
                    "vungle imp error",
                    "PLUS_SHOW_ERROR"
            );
            return false;
        }
        return true;
    }

}

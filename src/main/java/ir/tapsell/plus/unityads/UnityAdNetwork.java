/*
 * Connects the Unity Ads SDK to the ad-network framework. The constructor tags the network as
 * UNITY_ADS and starts SDK initialization with the game id held by DataProvider, and
 * initRewardedVideo registers a UnityRewardedVideo handler for rewarded video. The initialization,
 * request and show gates each first check with SdkConfig.hasClass that the Unity monetization
 * listener class can be loaded, so the network turns itself off instead of failing when the SDK is
 * not bundled; the consent setter checks the same class. Show-time failures go through
 * deliverError, which logs, reports and notifies the show listener.
 */
package ir.tapsell.plus.unityads;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MetaData;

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

public class UnityAdNetwork extends AdNetworkBase {

    /**
     * The network tag is set before initialize, so it is in place even when initialize returns
     * early for a missing SDK or an old API level.
     */
    public UnityAdNetwork(Context context) {
        setAdNetwork(AdNetworkEnum.UNITY_ADS);
        initialize(context, DataProvider.getInstance().adNetworksInfo.unityAdId);
    }

    /**
     * Stores the consent flag under "gdpr.consent" in Unity's MetaData. Only the SDK class is
     * checked here, not the API level; without the SDK it logs and stores nothing.
     */
    public static void setGdprConsent(final Context context, final boolean isAccepted) {
        if (!SdkConfig.hasClass("com.unity3d.services.monetization.IUnityMonetizationListener")) {
            Logger.log("UnityAdImp", "unity ads imp error");
            return;
        }
        MetaData privacyPreferenceData = new MetaData(context);
        privacyPreferenceData.set("gdpr.consent", isAccepted);
        // Values set on MetaData take effect only once commit is called.
        privacyPreferenceData.commit();
    }

    /**
     * Base setup runs first, then the Unity handler is registered for REWARDED_VIDEO; this class
     * registers no interstitial handler.
     */
    @Override
    public void initRewardedVideo() {
        super.initRewardedVideo();
        this.registerAdHandler(AdTypeEnum.REWARDED_VIDEO, new UnityRewardedVideo());
    }

    private void initialize(final Context context, String gameId) {
        // The Unity Ads SDK has to be on the classpath and the device on API 19 or newer
        if (!SdkConfig.hasClass("com.unity3d.services.monetization.IUnityMonetizationListener") || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Logger.log("UnityAdImp", "unity ads imp error");
            return;
        }

        // Initialization is asynchronous and both outcomes are only logged, so a failure here is
        // not retried; later requests depend on UnityAds.isReady in UnityRewardedVideo.
        UnityAds.initialize(context, gameId, new IUnityAdsInitializationListener() {
            @Override
            public void onInitializationComplete() {
                Logger.log(false, "UnityAdImp", "onInitializationComplete");
            }

            @Override
            public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String message) {
                Logger.log("UnityAdImp", "onUnityServicesError" + message);
            }
        });
    }

    /**
     * Logs and sends a PLUS_SHOW_ERROR report with a null context, then calls the show listener if
     * there is one. The listener is cleared afterwards, so a second call with the same parameter
     * still reports but does not notify again.
     */
    private void deliverError(ShowParameter parameter, String error) {
        Logger.log(false, "UnityAdImp", "deliver error " + error);
        WebServices.sendErrorReport(null, error, "PLUS_SHOW_ERROR");
        if (parameter.adShowListener != null) {
            parameter.adShowListener.onError(error);
            parameter.adShowListener = null;
        }
    }

    /**
     * Returns false when the SDK class is missing or the API level is below KITKAT, and true
     * otherwise; the parameters and callback are not consulted.
     */
    @Override
    public boolean canRequestAd(Activity activity, AdRequestParameters parameters, AdRequestCallback callback) {
        if (!SdkConfig.hasClass("com.unity3d.services.monetization.IUnityMonetizationListener")
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Logger.log("UnityAdImp", "unity ads imp error");
            return false;
        }
        return true;
    }

    /**
     * Uses the same gate as canRequestAd, but a failure also goes through deliverError, so the
     * show listener hears of it as well as the caller seeing false.
     */
    @Override
    public boolean canShowAd(Activity activity, ShowParameter showParameter) {
        if (!SdkConfig.hasClass("com.unity3d.services.monetization.IUnityMonetizationListener")
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Logger.log("UnityAdImp", "unity ads imp error");
            deliverError(showParameter, "unity ads imp error");
            return false;
        }
        return true;
    }
}

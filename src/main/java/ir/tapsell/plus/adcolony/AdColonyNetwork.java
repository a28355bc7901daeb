/*
 * Registers AdColony as an ad network. The constructor tags it as AD_COLONY, and the init methods
 * attach the interstitial and rewarded video adapters to their ad types. canRequestAd and
 * canShowAd return true only when the AdColony SDK class is found at runtime, and the show check
 * also sends an error report when it is missing.
 */
package ir.tapsell.plus.adcolony;

import android.app.Activity;

import ir.tapsell.plus.Logger;
import ir.tapsell.plus.SdkConfig;
import ir.tapsell.plus.adnetwork.AdNetworkBase;
import ir.tapsell.plus.adnetwork.AdRequestCallback;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.AdTypeEnum;
import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.plus.model.show.ShowParameter;
import ir.tapsell.plus.network.WebServices;

/**
 * AdColony ad network.
 */
public class AdColonyNetwork extends AdNetworkBase {
    public AdColonyNetwork() {
        super();
        setAdNetwork(AdNetworkEnum.AD_COLONY);
    }

    @Override
    public boolean canRequestAd(Activity activity,
                     AdRequestParameters adRequestParameters,
                     AdRequestCallback adRequestCallback) {
        // The SDK is looked up by its class name instead of being referenced directly. When it is
        // absent, the request is refused with a logged error and no report is sent.
        if (!SdkConfig.hasClass("com.adcolony.sdk.AdColony")) {
            Logger.logError("AdColonyImp", "adcolony imp error");
            return false;
        }
        return true;
    }

    @Override
    public void initInterstitial() {
        super.initInterstitial();
        registerAdHandler(AdTypeEnum.INTERSTITIAL,
                new AdColonyInterstitialAdapter());
    }

    @Override
    public void initRewardedVideo() {
        super.initRewardedVideo();
        registerAdHandler(AdTypeEnum.REWARDED_VIDEO,
                new AdColonyRewardedVideo());
    }

    @Override
    public boolean canShowAd(Activity activity, ShowParameter showParameter) {

        if(!SdkConfig.hasClass("com.adcolony.sdk.AdColony") ) {
            String error = "adcolony imp error";
            Logger.logError("AdColonyImp", error);
            // Only the show path sends a report, tagged PLUS_SHOW_ERROR.
            WebServices.sendErrorReport(activity, error, "PLUS_SHOW_ERROR");
            return false;
        }
        return true;
    }
}

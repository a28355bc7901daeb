/*
 * Requests and shows Tapsell full-screen ads; TapsellAdNetwork uses it for both rewarded video and
 * interstitial. A request stores the SDK's response string as the ad id inside a
 * TapsellAdResponse, and showing passes that id back to the SDK with options read from the
 * response's zone model. SDK show events become base listener calls: opened to shown, closed to
 * closed, error to show failed and a completed reward to rewarded.
 */
package ir.tapsell.plus.adapter.tapsell;

import ir.tapsell.plus.Logger;
import ir.tapsell.plus.adnetwork.AdNetworkError;
import ir.tapsell.plus.adnetwork.AdNetworkLoadCallback;
import ir.tapsell.plus.adapter.rewarded.RewardedAdNetworkAdapter;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.ZoneModel;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;
import ir.tapsell.sdk.Tapsell;
import ir.tapsell.sdk.TapsellAdRequestListener;
import ir.tapsell.sdk.TapsellAdRequestOptions;
import ir.tapsell.sdk.TapsellAdShowListener;
import ir.tapsell.sdk.TapsellShowOptions;
import ir.tapsell.sdk.models.SdkPlatformEnum;

public class TapsellRewardedAdNetwork extends RewardedAdNetworkAdapter {

    @Override
    public void requestAd(GeneralAdRequestParams params, AdNetworkLoadCallback loadCallback) {
        super.requestAd(params, loadCallback);
        Logger.log(false, "TapsellRewardedVideo", "requestRewardedVideoAd() Called.");
        // Requests use the streamed cache type and are tagged with the TAPSELL_PLUS platform.
        TapsellAdRequestOptions options = new TapsellAdRequestOptions(TapsellAdRequestOptions.CACHE_TYPE_STREAMED);
        options.setSdkPlatform(SdkPlatformEnum.TAPSELL_PLUS);
        Tapsell.requestAd(params.getActivity(), params.getAdNetworkZoneId(), options, new TapsellAdRequestListener() {
            @Override
            public void onAdAvailable(String response) {
                Logger.log(false, "TapsellRewardedVideo", "onAdAvailable");
                // The response string is kept as the ad id, which Tapsell.showAd needs later to
                // pick this ad.
                notifyAdLoaded(new TapsellAdResponse(params.getAdNetworkZoneId(), response));
            }

            @Override
            public void onError(String error) {
                Logger.logError("TapsellRewardedVideo", "onError " + error);
                notifyAdFailed(new AdNetworkError(params.getAdNetworkZoneId(), AdNetworkEnum.TAPSELL, error));
            }
        });
    }

    @Override
    public void handleShow(AdNetworkShowParams adNetworkShowParams) {
        super.handleShow(adNetworkShowParams);
        Logger.log(false, "TapsellRewardedVideo", "showRewardedVideoAd() Called.");
        if (adNetworkShowParams.getAdResponse() instanceof TapsellAdResponse) {
            TapsellAdResponse response = (TapsellAdResponse) adNetworkShowParams.getAdResponse();
            // A response shown without passing through TapsellAdNetwork.showReadyAd may lack a
            // zone model; a default ZoneModel then supplies the options.
            if (response.getZoneModel() == null) {
                response.setZoneModel(new ZoneModel());
            }
            // Each of the four display settings is copied from the zone options into the SDK's
            // show options.
            TapsellShowOptions options = new TapsellShowOptions();
            options.setImmersiveMode(response.getZoneModel().getOptions().immersive);
            options.setBackDisabled(response.getZoneModel().getOptions().backDisabled);
            options.setRotationMode(response.getZoneModel().getOptions().rotationMode);
            options.setShowDialog(response.getZoneModel().getOptions().showDialog);

            Tapsell.showAd(response.getActivity(), adNetworkShowParams.getAdNetworkZoneId(), response.getAdId(), options, new TapsellAdShowListener() {
                @Override
                public void onClosed() {
                    notifyAdClosed(adNetworkShowParams.getAdNetworkZoneId());
                }

                @Override
                public void onError(String error) {
                    notifyShowFailed(new AdNetworkError(adNetworkShowParams.getAdNetworkZoneId(), AdNetworkEnum.TAPSELL, error));
                }

                @Override
                public void onOpened() {
                    // The SDK's opened event is what callers receive as shown.
                    notifyAdShown(adNetworkShowParams.getAdNetworkZoneId());
                }

                @Override
                public void onRewarded(boolean completed) {
                    // An incomplete view, with completed false, sends no event, so no reward is
                    // reported.
                    if (completed) {
                        notifyAdRewarded(adNetworkShowParams.getAdNetworkZoneId());
                    }
                }
            });
        } else {
            // Other response types fail without calling the SDK.
            AdNetworkEnum adNetwork = AdNetworkEnum.TAPSELL;
            Logger.log(false, "TapsellRewardedVideo", "The Ad Response Is Not Instance of " + adNetwork.name());
            notifyShowFailed(new AdNetworkError(adNetworkShowParams.getAdNetworkZoneId(), adNetwork,
                    "The Ad Response Is Not Instance of " + adNetwork.name()));
        }
    }

}

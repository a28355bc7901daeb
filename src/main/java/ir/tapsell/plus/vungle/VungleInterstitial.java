/*
 * Loads and plays Vungle interstitial placements through the standard adapter. requestAd asks
 * Vungle to load the zone only once the SDK is initialized and reports a VungleAdResponse on
 * success. handleShow plays the response's zone if Vungle can play it, turning start, end and
 * error into shown, closed and show-failed notifications. No reward is reported, whatever the end
 * callback's completed flag says.
 */
package ir.tapsell.plus.vungle;

import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;

import ir.tapsell.plus.Logger;
import ir.tapsell.plus.adnetwork.AdNetworkAd;
import ir.tapsell.plus.adnetwork.AdNetworkError;
import ir.tapsell.plus.adnetwork.AdNetworkLoadCallback;
import ir.tapsell.plus.adapter.standard.StandardAdNetworkAdapter;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

public class VungleInterstitial extends StandardAdNetworkAdapter {
    @Override
    public void requestAd(final GeneralAdRequestParams params, AdNetworkLoadCallback callback) {
        super.requestAd(params, callback);
        Logger.log(false, "VungleInterstitial", "requestInterstitial");

        // Without a finished init the request fails immediately rather than waiting for it.
        if (Vungle.isInitialized()) {

            Vungle.loadAd(params.getAdNetworkZoneId(), new LoadAdCallback() {
                public void onAdLoad(String placementId) {
                    Logger.log(false, "VungleInterstitial", "onInterstitialOnAdLoad");
                    // The response stores the requested zone id, not the placementId passed back,
                    // so handleShow plays the zone that was asked for.
                    notifyAdLoaded(new VungleAdResponse(params.getAdNetworkZoneId()));
                }

                public void onError(String placementId, Throwable throwable) {
                    Logger.log("VungleInterstitial", "onInterstitialOnError " + throwable.getLocalizedMessage());
                    // The failure carries the throwable's plain message, while the log line above
                    // uses the localized one.
                    notifyAdFailed(new AdNetworkError(
                            params.getAdNetworkZoneId(),
                            AdNetworkEnum.VUNGLE,
                            throwable.getMessage()));
                }
            });
        } else {
            notifyAdFailed(new AdNetworkError(
                    params.getAdNetworkZoneId(),
                    AdNetworkEnum.VUNGLE,
                    "sdk not initialized"));
            Logger.log("VungleInterstitial", "sdk not initialized");
        }
    }

    @Override
    public void handleShow(final AdNetworkShowParams params) {
        super.handleShow(params);
        Logger.log(false, "VungleInterstitial", "show");

        // The zone to play is read from the stored response, while the notifications below use the
        // params zone id.
        AdNetworkAd adResponse = (VungleAdResponse) params.getAdResponse();
        // If Vungle cannot play the zone, the show fails with "The ad wasn't loaded yet." and
        // nothing is played.
        if (Vungle.canPlayAd(adResponse.getZoneId())) {

            // No AdConfig is passed to playAd.
            Vungle.playAd(adResponse.getZoneId(), null, new PlayAdCallback() {
                // The end always reports a close; completed and isCtaClicked are ignored for
                // interstitials.
                public void onAdEnd(String placementId, boolean completed, boolean isCtaClicked) {
                    Logger.log(false, "VungleInterstitial", "onRewardedVideoOnAdEnd");
                    notifyAdClosed(params.getAdNetworkZoneId());
                }

                public void onAdStart(String placementId) {
                    Logger.log(false, "VungleInterstitial", "onRewardedVideoOnAdStart");
                    notifyAdShown(params.getAdNetworkZoneId());
                }

                public void onError(String placementId, Throwable throwable) {
                    Logger.log("VungleInterstitial", "onRewardedAdOnError " + throwable.getLocalizedMessage());
                    // The error text is prefixed with the callback name before the localized
                    // message.
                    notifyShowFailed(new AdNetworkError(
                            params.getAdNetworkZoneId(),
                            AdNetworkEnum.VUNGLE,
                            "onRewardedAdOnError " + throwable.getLocalizedMessage()));
                }
            });
        } else {
            notifyShowFailed(new AdNetworkError(
                    params.getAdNetworkZoneId(),
                    AdNetworkEnum.VUNGLE,
                    "The ad wasn't loaded yet."));
            Logger.log("VungleInterstitial", "The ad wasn't loaded yet.");
        }
    }
}

/*
 * Loads and plays Vungle rewarded video placements through the rewarded adapter. The flow matches
 * the interstitial handler: load only after Vungle is initialized, keep the requested zone in a
 * VungleAdResponse, and play it only when Vungle can play that zone. The difference is the end
 * callback, which grants a reward when the view completed and then reports the close.
 */
package ir.tapsell.plus.vungle;

import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;

import ir.tapsell.plus.Logger;
import ir.tapsell.plus.adnetwork.AdNetworkAd;
import ir.tapsell.plus.adnetwork.AdNetworkError;
import ir.tapsell.plus.adnetwork.AdNetworkLoadCallback;
import ir.tapsell.plus.adapter.rewarded.RewardedAdNetworkAdapter;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

public class VungleRewardedVideo extends RewardedAdNetworkAdapter {
    @Override
    public void requestAd(final GeneralAdRequestParams params, AdNetworkLoadCallback callback) {
        super.requestAd(params, callback);

        // A request made before Vungle initialization finishes fails right away with "sdk not
        // initialized".
        if (Vungle.isInitialized()) {

            Vungle.loadAd(params.getAdNetworkZoneId(), new LoadAdCallback() {
                public void onAdLoad(String placementId) {
                    Logger.log(false, "VungleRewardedVideo", "onRewardedVideoAdLoaded");
                    // The zone id from params, not the callback's placementId, is stored for
                    // playback.
                    notifyAdLoaded(new VungleAdResponse(params.getAdNetworkZoneId()));
                }

                public void onError(String placementId, Throwable throwable) {
                    Logger.log("VungleRewardedVideo", "onRewardedVideoAdOnError " + throwable.getLocalizedMessage());
                    // The failure message is the throwable's plain message; the log above shows
                    // the localized one.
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
            Logger.log("VungleRewardedVideo", "sdk not initialized");
        }
    }

    @Override
    public void handleShow(final AdNetworkShowParams params) {
        super.handleShow(params);
        Logger.log(false, "VungleRewardedVideo", "show");

        // The zone played is the one stored on the response at load time.
        AdNetworkAd adResponse = (VungleAdResponse) params.getAdResponse();
        // When Vungle cannot play the zone, the show fails with "The ad wasn't loaded yet." and no
        // callbacks follow.
        if (Vungle.canPlayAd(adResponse.getZoneId())) {

            Vungle.playAd(adResponse.getZoneId(), null, new PlayAdCallback() {
                public void onAdEnd(String placementId, boolean completed, boolean isCtaClicked) {
                    Logger.log(false, "VungleRewardedVideo", "onRewardedVideoOnAdEnd");
                    // The reward comes before the close and only when completed is true; a view
                    // ended early gives a close with no reward. isCtaClicked affects neither.
                    if (completed) {
                        notifyAdRewarded(params.getAdNetworkZoneId());
                    }
                    notifyAdClosed(params.getAdNetworkZoneId());
                }

                public void onAdStart(String placementId) {
                    Logger.log(false, "VungleRewardedVideo", "onRewardedVideoOnAdStart");
                    notifyAdShown(params.getAdNetworkZoneId());
                }

                public void onError(String placementId, Throwable throwable) {
                    Logger.log("VungleRewardedVideo", "onRewardedAdOnError " + throwable.getLocalizedMessage());
                    // An error during play reports a show failure; no close follows from this
                    // callback.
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
            Logger.log("VungleRewardedVideo", "The ad wasn't loaded yet.");
        }
    }
}

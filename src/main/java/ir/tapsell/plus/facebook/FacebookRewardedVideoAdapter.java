/*
 * Loads and shows Facebook rewarded videos, following the same request, listener and show pattern
 * as the interstitial adapter. requestAd creates a RewardedVideoAd for the zone, attaches a
 * listener that maps Facebook events to notify calls, and loads it, wrapping the ad in a
 * FacebookAdResponse on success. handleShow shows the stored ad only if it is loaded and not
 * invalidated. Every notify call here uses the zone id from the request parameters, not from the
 * ad.
 */
package ir.tapsell.plus.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

import ir.tapsell.plus.Logger;
import ir.tapsell.plus.adnetwork.AdNetworkError;
import ir.tapsell.plus.adnetwork.AdNetworkLoadCallback;
import ir.tapsell.plus.adapter.rewarded.RewardedAdNetworkAdapter;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

public class FacebookRewardedVideoAdapter extends RewardedAdNetworkAdapter {
    @Override
    public void requestAd(GeneralAdRequestParams params, AdNetworkLoadCallback loadCallback) {
        super.requestAd(params, loadCallback);
        Logger.log(false, "FacebookRewardedVideo", "requestRewardedVideoAd");
        // A fresh ad object is made per request. The listener captures it and params, so later
        // events are tied to this request.
        RewardedVideoAd rewardedVideoAd = new RewardedVideoAd(params.getActivity(), params.getAdNetworkZoneId());
        rewardedVideoAd.setAdListener(new RewardedVideoAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
                Logger.log(false, "FacebookRewardedVideo", "onRewardedVideoAdClicked");
            }

            // Shown is signalled when the impression is logged, whereas the interstitial adapter
            // uses its display callback.
            @Override
            public void onLoggingImpression(Ad ad) {
                Logger.log(false, "FacebookRewardedVideo", "onRewardedVideoAdLoggingImpression");
                notifyAdShown(params.getAdNetworkZoneId());
            }

            @Override
            public void onRewardedVideoClosed() {
                Logger.log(false, "FacebookRewardedVideo", "onRewardedVideoAdClosed");
                notifyAdClosed(params.getAdNetworkZoneId());
            }

            // Load errors carry the requested zone id plus Facebook's error code and message.
            @Override
            public void onError(Ad ad, AdError adError) {
                Logger.logError("FacebookRewardedVideo", "onRewardedVideoAdFailedToLoad " + adError.getErrorMessage());
                notifyAdFailed(new AdNetworkError(params.getAdNetworkZoneId(), AdNetworkEnum.FACEBOOK, adError.getErrorCode(), adError.getErrorMessage()));
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Logger.log(false, "FacebookRewardedVideo", "onRewardedVideoAdLoaded");
                notifyAdLoaded(new FacebookAdResponse(rewardedVideoAd, params.getAdNetworkZoneId()));
            }

            @Override
            public void onRewardedVideoCompleted() {
                Logger.log(false, "FacebookRewardedVideo", "onRewardedVideoCompleted");
                // Completion is the only callback here that reaches notifyAdRewarded, so an early
                // close does not trigger it.
                notifyAdRewarded(params.getAdNetworkZoneId());
            }
        });
        rewardedVideoAd.loadAd();
    }

    @Override
    public void handleShow(AdNetworkShowParams adNetworkShowParams) {
        super.handleShow(adNetworkShowParams);
        Logger.log(false, "FacebookRewardedVideo", "show");
        // The cast relies on the stored response having come from this adapter's requestAd.
        FacebookAdResponse facebookAdResponse = (FacebookAdResponse) adNetworkShowParams.getAdResponse();
        // Rejects a missing response, a response holding an interstitial instead of a rewarded
        // video, or a video still loading. With no response, the zone id falls back to the show
        // parameters.
        if (facebookAdResponse == null || facebookAdResponse.getRewardedVideoAd() == null
                || !facebookAdResponse.getRewardedVideoAd().isAdLoaded()) {
            String zoneId = facebookAdResponse != null ? facebookAdResponse.getZoneId() : adNetworkShowParams.getAdNetworkZoneId();
            notifyShowFailed(new AdNetworkError(zoneId, AdNetworkEnum.FACEBOOK, "The ad wasn't loaded yet."));
            Logger.logError("FacebookRewardedVideo", "The ad wasn't loaded yet.");
            return;
        }
        // Loaded but invalidated ads are refused as expired instead of being shown.
        if (facebookAdResponse.getRewardedVideoAd().isAdInvalidated()) {
            notifyShowFailed(new AdNetworkError(facebookAdResponse.getZoneId(), AdNetworkEnum.FACEBOOK, "The ad is expired."));
            Logger.logError("FacebookRewardedVideo", "The ad is expired.");
            return;
        }
        // Show the ad
        facebookAdResponse.getRewardedVideoAd().show();
    }
}

/*
 * Loads and shows Chartboost rewarded videos and turns the SDK's delegate callbacks into the
 * framework's notify events. requestAd asks Chartboost to cache a video for the zone and sets
 * rewardedRequested. The delegate installed in the constructor reports a load only while that flag
 * is set, then clears it. handleShow checks that a video is cached for the zone before handing the
 * show to TaskRunner. Display, completion, dismissal and load failure then arrive through the same
 * delegate.
 */
package ir.tapsell.plus.chartboost;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

import ir.tapsell.plus.Logger;
import ir.tapsell.plus.TaskRunner;
import ir.tapsell.plus.adnetwork.AdNetworkError;
import ir.tapsell.plus.adnetwork.AdNetworkLoadCallback;
import ir.tapsell.plus.adapter.rewarded.RewardedAdNetworkAdapter;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

public class ChartboostRewardedVideoAdapter extends RewardedAdNetworkAdapter {


    /**
     * Set by requestAd and cleared by the first didCacheRewardedVideo that follows. A cache event
     * with no pending request from this adapter gives no load notification, and each request
     * yields at most one load report.
     */
    private boolean rewardedRequested = false;

    /**
     * The delegate is installed at construction, so it is in place before any requestAd call whose
     * results it must report.
     */
    protected ChartboostRewardedVideoAdapter() {
        initDelegate();
    }

    private static void showVideo(AdNetworkShowParams params) {
        Chartboost.showRewardedVideo(params.getAdNetworkZoneId());
    }

    @Override
    public void requestAd(GeneralAdRequestParams params, AdNetworkLoadCallback loadCallback) {
        super.requestAd(params, loadCallback);
        Logger.log(false, "ChartboostRewardedVideo", "requestRewardedVideoAd() Called.");
        rewardedRequested = true;
        Chartboost.cacheRewardedVideo(params.getAdNetworkZoneId());
    }

    private void initDelegate() {
        Chartboost.setDelegate(new ChartboostDelegate() {
            @Override
            public void didCacheRewardedVideo(String location) {
                super.didCacheRewardedVideo(location);
                Logger.log(false, "ChartboostRewardedVideo", "didCacheRewardedVideo " + location);

                if (rewardedRequested) {
                    notifyAdLoaded(new ChartboostAdResponse(location));
                    rewardedRequested = false;
                }
            }

            @Override
            public void didCompleteRewardedVideo(String location, int reward) {
                super.didCompleteRewardedVideo(location, reward);
                Logger.log(false, "ChartboostRewardedVideo", "didCompleteRewardedVideo " + reward);
                notifyAdRewarded(location);
            }

            @Override
            public void didDismissRewardedVideo(String location) {
                super.didDismissRewardedVideo(location);
                Logger.log(false, "ChartboostRewardedVideo", "didDismissRewardedVideo");
                notifyAdClosed(location);
            }

            @Override
            public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
                super.didFailToLoadRewardedVideo(location, error);
                Logger.logError("ChartboostRewardedVideo", "didFailToLoadRewardedVideo " + error.name());
                notifyAdFailed(new AdNetworkError(location, AdNetworkEnum.CHARTBOOST, error.name()));
            }

            @Override
            public void willDisplayVideo(String location) {
                super.willDisplayVideo(location);
                Logger.log(false, "ChartboostRewardedVideo", "willDisplayVideo");
                notifyAdShown(location);
            }
        });
    }

    @Override
    public void handleShow(AdNetworkShowParams adNetworkShowParams) {
        super.handleShow(adNetworkShowParams);
        Logger.log(false, "ChartboostRewardedVideo", "show");
        // A show is refused up front when Chartboost has no cached video for the zone. The show
        // failure is reported instead of calling showRewardedVideo.
        if (!Chartboost.hasRewardedVideo(adNetworkShowParams.getAdNetworkZoneId())) {
            Logger.logError("ChartboostRewardedVideo", "Ad is not ready");
            notifyShowFailed(new AdNetworkError(adNetworkShowParams.getAdNetworkZoneId(), AdNetworkEnum.CHARTBOOST, "Ad is not ready"));
            return;
        }
        // The actual showRewardedVideo call is handed to TaskRunner rather than made inline.
        TaskRunner.execute(() -> showVideo(adNetworkShowParams));
    }
}

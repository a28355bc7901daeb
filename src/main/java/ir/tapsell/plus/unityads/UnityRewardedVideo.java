/*
 * Loads and shows Unity rewarded video placements. requestAd performs no load itself: it reports
 * loaded only when UnityAds says the placement is ready and its state is READY, wrapping the zone
 * id in a UnityAdResponse. handleShow accepts only such a response, builds a fresh listener bound
 * to the show params, registers it with UnityAds and then runs the show through TaskRunner. The
 * listener turns SDK events into shown, rewarded, closed and failed notifications and unregisters
 * itself after an error or a finish.
 */
package ir.tapsell.plus.unityads;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import ir.tapsell.plus.Logger;
import ir.tapsell.plus.TaskRunner;
import ir.tapsell.plus.adnetwork.AdNetworkError;
import ir.tapsell.plus.adnetwork.AdNetworkLoadCallback;
import ir.tapsell.plus.adapter.rewarded.RewardedAdNetworkAdapter;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

public class UnityRewardedVideo extends RewardedAdNetworkAdapter {
    /**
     * Listener for the latest show; createListener replaces it on each handleShow, so it always
     * holds that show's params.
     */
    private IUnityAdsListener unityAdsListener;

    /**
     * Builds the listener but does not register it; handleShow adds it to UnityAds right after.
     */
    private void createListener(final AdNetworkShowParams params) {
        unityAdsListener = new IUnityAdsListener() {
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
                Logger.log(false, "UnityRewardedVideo", "onUnityAdsError");
                notifyShowFailed(new AdNetworkError(params.getAdNetworkZoneId(), AdNetworkEnum.UNITY_ADS, message));
                // Unregistering stops this listener, tied to one show's params, from reacting to
                // later shows.
                UnityAds.removeListener(this);
            }

            @Override
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                Logger.log(false, "UnityRewardedVideo", "onAdFinished");
                // The reward is decided before the close notification, so a completed view reports
                // rewarded and then closed.
                handleFinishState(placementId, finishState);
                notifyAdClosed(params.getAdNetworkZoneId());
                UnityAds.removeListener(this);
            }

            @Override
            public void onUnityAdsReady(String placementId) {
                Logger.log(false, "UnityRewardedVideo", "onUnityAdsReady");
            }

            @Override
            public void onUnityAdsStart(String placementId) {
                Logger.log(false, "UnityRewardedVideo", "onAdStarted");
                notifyAdShown(params.getAdNetworkZoneId());
            }
        };
    }

    @Override
    public void requestAd(GeneralAdRequestParams params, AdNetworkLoadCallback callback) {
        super.requestAd(params, callback);
        Logger.log(false, "UnityRewardedVideo", "requestRewardedVideoAd() Called.");

        // A placement that is not ready fails at once, with no waiting or retry, so a request made
        // before the SDK has the placement fails.
        if (!UnityAds.isReady(params.getAdNetworkZoneId())) {
            Logger.log("UnityRewardedVideo", "Placement is not ready!");
            notifyAdFailed(new AdNetworkError(
                    params.getAdNetworkZoneId(),
                    AdNetworkEnum.UNITY_ADS,
                    "Placement is not ready!"));
            return;
        }

        // After isReady the state is still checked; any state other than READY fails with the
        // state's name as the message, e.g. NO_FILL yields the error text "NO_FILL".
        UnityAds.PlacementState placementState = UnityAds.getPlacementState(params.getAdNetworkZoneId());
        if (placementState.equals(UnityAds.PlacementState.READY)) {
            notifyAdLoaded(new UnityAdResponse(params.getAdNetworkZoneId()));
        } else {
            Logger.log("UnityRewardedVideo", " " + placementState.name());
            notifyAdFailed(new AdNetworkError(
                    params.getAdNetworkZoneId(),
                    AdNetworkEnum.UNITY_ADS,
                    placementState.name()));
        }
    }

    /**
     * Uses the activity stored on the response, not one taken from the show params.
     */
    private static void showAd(UnityAdResponse unityAdResponse, AdNetworkShowParams params) {
        UnityAds.show(unityAdResponse.getActivity(), params.getAdNetworkZoneId());
    }

    /**
     * Only COMPLETED grants a reward; other finish states just close. The reward uses the SDK's
     * placement id, not the params zone id used by the other callbacks.
     */
    private void handleFinishState(String placementId, UnityAds.FinishState finishState) {
        if (finishState == UnityAds.FinishState.COMPLETED) {
            notifyAdRewarded(placementId);
        }
    }

    @Override
    public void handleShow(AdNetworkShowParams params) {
        super.handleShow(params);
        Logger.log(false, "UnityRewardedVideo", "showRewardedVideoAd() Called.");

        // A response not produced by requestAd here, including null, fails the show before any
        // listener is registered.
        if (!(params.getAdResponse() instanceof UnityAdResponse)) {
            Logger.log(
                    false,
                    "UnityRewardedVideo",
                    "The Ad Response Is Not Instance of " + AdNetworkEnum.UNITY_ADS.name()
            );
            notifyShowFailed(new AdNetworkError(
                    params.getAdNetworkZoneId(),
                    AdNetworkEnum.UNITY_ADS,
                    "The Ad Response Is Not Instance of " + AdNetworkEnum.UNITY_ADS.name()
            ));
            return;
        }

        UnityAdResponse unityAdResponse = (UnityAdResponse) params.getAdResponse();
        // The listener has to be registered before show is called, so that the start and finish
        // events of this show are caught.
        createListener(params);
        UnityAds.addListener(unityAdsListener);
        // The show call is handed to TaskRunner rather than made inline.
        TaskRunner.execute(() -> showAd(unityAdResponse, params));
    }
}

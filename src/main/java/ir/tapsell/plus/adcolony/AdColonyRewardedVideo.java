/*
 * Loads and shows AdColony rewarded videos, which the SDK serves through its interstitial API.
 * requestAd configures AdColony the same way the interstitial adapter does, then posts the actual
 * request to the UI thread. The listener maps SDK events to the base adapter's notify calls and
 * wraps a filled ad in an AdColonyAdResponse. handleShow checks that response, sets a reward
 * listener bound to this show's params, and then shows the ad on the UI thread. A reward is
 * reported only when the SDK marks it as successful.
 */
package ir.tapsell.plus.adcolony;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyZone;

import ir.tapsell.plus.Logger;
import ir.tapsell.plus.TaskRunner;
import ir.tapsell.plus.adapter.rewarded.RewardedAdNetworkAdapter;
import ir.tapsell.plus.adnetwork.AdNetworkError;
import ir.tapsell.plus.adnetwork.AdNetworkLoadCallback;
import ir.tapsell.plus.device.DataProvider;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

public class AdColonyRewardedVideo extends RewardedAdNetworkAdapter {

    @Override
    public void requestAd(GeneralAdRequestParams params, AdNetworkLoadCallback callback) {
        // The base class receives the params and callback before any SDK work starts.
        super.requestAd(params, callback);
        String className = "AdColonyRewardedVideo";

        Logger.log(false, className, "requestRewardedVideoAd() Called.");

        AdColonyAppOptions adColonyAppOptions = new AdColonyAppOptions();

        // GDPR is marked required with the consent string "1" only when DataProvider is ready.
        // Otherwise default options are used.
        if (DataProvider.getInstance().ready) {
            adColonyAppOptions.setPrivacyFrameworkRequired("GDPR", true)
                    .setPrivacyConsentString("GDPR", "1");
        }

        // configure runs on the calling thread for every request; only the request step below
        // moves to the UI thread.
        AdColony.configure(params.getActivity(), adColonyAppOptions,
                DataProvider.getInstance().adNetworksInfo.adColonyId, params.getAdNetworkZoneId());

        // Unlike the interstitial path, the request itself is handed to TaskRunner.runOnUiThread after configure.
        TaskRunner.runOnUiThread(() -> requestRewardedVideo(params));
    }

    /**
     * Makes the SDK request for the zone in params. The listener captures params, so the load and
     * failure notifications carry the requested zone id.
     */
    private void requestRewardedVideo(GeneralAdRequestParams params) {
        String className = "AdColonyRewardedVideo";

        AdColony.requestInterstitial(params.getAdNetworkZoneId(), new AdColonyInterstitialListener() {
            // A click is only logged, and nothing is reported to the base adapter.
            @Override
            public void onClicked(AdColonyInterstitial ad) {
                super.onClicked(ad);
                Logger.log(false, className, "onRewardedVideoAdClicked");
            }

            // The closed and opened events report the zone id read from the SDK ad object, while
            // the load events use the one from params.
            @Override
            public void onClosed(AdColonyInterstitial ad) {
                super.onClosed(ad);
                Logger.log(false, className, "onRewardedVideoAdClosed");
                AdColonyRewardedVideo.this.notifyAdClosed(ad.getZoneID());
            }

            // When an ad is close to expiring, the same zone is requested again with this
            // listener, so a refill reports notifyAdLoaded again through onRequestFilled.
            @Override
            public void onExpiring(AdColonyInterstitial ad) {
                super.onExpiring(ad);
                Logger.log(false, className, "onRewardedVideoAdExpiring");
                AdColony.requestInterstitial(ad.getZoneID(), this);
            }

            @Override
            public void onOpened(AdColonyInterstitial ad) {
                super.onOpened(ad);
                Logger.log(false, className, "onRewardedVideoAdOpened Called!");
                AdColonyRewardedVideo.this.notifyAdShown(ad.getZoneID());
            }

            // The filled ad is wrapped with the requested zone id so that handleShow can get it
            // back from the show params.
            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                Logger.log(false, className, "onRewardedVideoAdRequestFilled");
                AdColonyRewardedVideo.this.notifyAdLoaded(new AdColonyAdResponse(ad, params.getAdNetworkZoneId()));
            }

            // An unfilled zone is reported as a failure tagged with AD_COLONY and the requested
            // zone id.
            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                super.onRequestNotFilled(zone);
                Logger.log(false, className, "onRewardedVideoAdRequestNotFilled");

                AdColonyRewardedVideo.this.notifyAdFailed(new AdNetworkError(params.getAdNetworkZoneId(), AdNetworkEnum.AD_COLONY,
                        "onRewardedVideoAdRequestNotFilled"));
            }

        });
    }

    /**
     * Called from the reward listener set in handleShow, so the reward is reported against the
     * zone id of that show's params. Each call is logged, but notifyAdRewarded runs only when the
     * SDK reports success.
     */
    private void onRewarded(AdNetworkShowParams showParams, AdColonyReward reward) {
        String className = "AdColonyRewardedVideo";
        Logger.log(false, className, "onRewarded");
        if(reward.success()) {
            notifyAdRewarded(showParams.getAdNetworkZoneId());
        }
    }

    /**
     * handleShow reaches this only after the type, null and expiry checks have all passed.
     */
    private static void show(AdColonyAdResponse ad) {
        ad.getInterstitial().show();
    }

    @Override
    public void handleShow(AdNetworkShowParams adNetworkShowParams) {
        super.handleShow(adNetworkShowParams);

        String className = "AdColonyRewardedVideo";
        Logger.log(false, className, "showRewardedVideoAd() Called.");

        // The checks run in order: wrong response type, missing interstitial, then expired ad.
        // Each one calls notifyShowFailed and returns. A null response also fails instanceof and
        // is reported by this first branch.
        if (!(adNetworkShowParams.getAdResponse() instanceof AdColonyAdResponse)) {
            AdNetworkEnum networkId = AdNetworkEnum.AD_COLONY;
            Logger.log(false, className, "The Ad Response Is Not Instance of " + networkId.name());
            notifyShowFailed(new AdNetworkError(adNetworkShowParams.getAdNetworkZoneId(),
                    networkId, "The Ad Response Is Not Instance of " + networkId.name()));
            return;
        }

        AdColonyAdResponse adResponse = (AdColonyAdResponse) adNetworkShowParams.getAdResponse();

        if (adResponse.getInterstitial() == null) {
            Logger.log(false, className, "The Ad Is Null to Show!");
            notifyShowFailed(new AdNetworkError(adNetworkShowParams.getAdNetworkZoneId(),
                    AdNetworkEnum.AD_COLONY, "The Ad Is Null to Show!"));
            return;
        }

        if (adResponse.getInterstitial().isExpired()) {
            Logger.log(false, className, "The Ad is Expired!");
            notifyShowFailed(new AdNetworkError(adNetworkShowParams.getAdNetworkZoneId(),
                    AdNetworkEnum.AD_COLONY, "The Ad is Expired!"));
            return;
        }

        // The reward listener is set on the AdColony class rather than on the ad. It is set again
        // on each show, before show is called, with a lambda that captures the current show
        // params.
        AdColony.setRewardListener(reward -> onRewarded(adNetworkShowParams, reward));

        TaskRunner.runOnUiThread(() -> show(adResponse));
    }
}

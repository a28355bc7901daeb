/*
 * Loads and shows AdColony interstitial ads for the ad layer. requestAd configures the AdColony
 * SDK with the app id from DataProvider and the requested zone, then asks for an ad. Its listener
 * turns SDK events into the base adapter's notify calls and wraps a filled ad in an
 * AdColonyAdResponse. handleShow later receives that response back, checks its type, null and
 * expiry, and only then shows the ad on the UI thread. Every notification from this listener uses
 * the zone id captured from the request params.
 */
package ir.tapsell.plus.adcolony;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;

import ir.tapsell.plus.Logger;
import ir.tapsell.plus.TaskRunner;
import ir.tapsell.plus.adapter.standard.StandardAdNetworkAdapter;
import ir.tapsell.plus.adnetwork.AdNetworkError;
import ir.tapsell.plus.adnetwork.AdNetworkLoadCallback;
import ir.tapsell.plus.device.DataProvider;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

public class AdColonyInterstitialAdapter extends StandardAdNetworkAdapter {

    @Override
    public void requestAd(GeneralAdRequestParams params, AdNetworkLoadCallback callback) {
        // The base class receives the params and callback before the SDK is configured or asked
        // for an ad.
        super.requestAd(params, callback);
        String className = "AdColonyInterstitial";

        Logger.log(false, className, "requestInterstitialAd() Called.");

        AdColonyAppOptions adColonyAppOptions = new AdColonyAppOptions();

        // When DataProvider reports ready, GDPR is marked as required and the consent string "1"
        // is passed. Otherwise the options go to configure with no privacy settings.
        if (DataProvider.getInstance().ready) {
            adColonyAppOptions.setPrivacyFrameworkRequired("GDPR", true)
                    .setPrivacyConsentString("GDPR", "1");
        }

        // configure is called on every request, using the app id from the shared DataProvider and
        // the requested zone id as the zone list.
        AdColony.configure(params.getActivity(), adColonyAppOptions,
                DataProvider.getInstance().adNetworksInfo.adColonyId, params.getAdNetworkZoneId());

        AdColony.requestInterstitial(params.getAdNetworkZoneId(), new AdColonyInterstitialListener() {
            // A click is only logged, and nothing is reported to the base adapter.
            @Override
            public void onClicked(AdColonyInterstitial ad) {
                super.onClicked(ad);
                Logger.log(false, className, "onInterstitialAdClicked");
            }

            @Override
            public void onClosed(AdColonyInterstitial ad) {
                super.onClosed(ad);
                Logger.log(false, className, "onInterstitialAdClosed");
                AdColonyInterstitialAdapter.this.notifyAdClosed(params.getAdNetworkZoneId());
            }

            // When a loaded ad is about to expire, a new request for the same zone is made with
            // this same listener. A refill therefore reports notifyAdLoaded again through
            // onRequestFilled.
            @Override
            public void onExpiring(AdColonyInterstitial ad) {
                super.onExpiring(ad);
                Logger.log(false, className, "onInterstitialAdExpiring");
                AdColony.requestInterstitial(ad.getZoneID(), this);
            }

            @Override
            public void onOpened(AdColonyInterstitial ad) {
                super.onOpened(ad);
                Logger.log(false, className, "onInterstitialAdOpened");
                AdColonyInterstitialAdapter.this.notifyAdShown(params.getAdNetworkZoneId());
            }

            // The filled ad is wrapped with the requested zone id so that handleShow can get it
            // back from the show params.
            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                Logger.log(false, className, "onInterstitialAdRequestFilled");

                AdColonyInterstitialAdapter.this.notifyAdLoaded(new AdColonyAdResponse(ad, params.getAdNetworkZoneId()));
            }

            // An unfilled zone is reported as a failure tagged with AD_COLONY and the requested
            // zone id.
            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                super.onRequestNotFilled(zone);
                Logger.log(false, className, "onInterstitialAdRequestNotFilled");

                AdColonyInterstitialAdapter.this.notifyAdFailed(new AdNetworkError(params.getAdNetworkZoneId(), AdNetworkEnum.AD_COLONY,
                        "onInterstitialAdRequestNotFilled"));
            }
        });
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
        String className = "AdColonyInterstitial";
        Logger.log(false, className, "showInterstitialAd() Called.");

        // The checks run in order: wrong response type, missing interstitial, then expired ad.
        // Each one calls notifyShowFailed and returns, so the ad is shown only when all three
        // pass. A null response also fails instanceof and lands in this first branch.
        if (!(adNetworkShowParams.getAdResponse() instanceof AdColonyAdResponse)) {
            AdNetworkEnum networkId = AdNetworkEnum.AD_COLONY;
            Logger.log(false, className, "The Ad Response Is Not Instance of " + networkId.name());

            notifyShowFailed(new AdNetworkError(adNetworkShowParams.getAdNetworkZoneId(), networkId,
                    "The Ad Response Is Not Instance of " + networkId.name()));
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

        // show() is handed to TaskRunner.runOnUiThread, so it runs on the UI thread.
        TaskRunner.runOnUiThread(() -> show(adResponse));
    }
}

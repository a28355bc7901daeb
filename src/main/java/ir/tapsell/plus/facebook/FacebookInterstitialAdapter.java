/*
 * Loads and shows Facebook interstitial ads. requestAd creates an InterstitialAd for the zone,
 * attaches a listener that turns load, error, display and dismissal into the framework's notify
 * calls, then starts loading. On success the ad object is wrapped in a FacebookAdResponse.
 * handleShow later takes that response from the show parameters and shows it only if it is loaded
 * and not invalidated; otherwise it reports a show failure.
 */
package ir.tapsell.plus.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import ir.tapsell.plus.Logger;
import ir.tapsell.plus.adnetwork.AdNetworkError;
import ir.tapsell.plus.adnetwork.AdNetworkLoadCallback;
import ir.tapsell.plus.adapter.standard.StandardAdNetworkAdapter;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

public class FacebookInterstitialAdapter extends StandardAdNetworkAdapter {

    @Override
    public void requestAd(GeneralAdRequestParams params, AdNetworkLoadCallback loadCallback) {
        super.requestAd(params, loadCallback);
        Logger.log(false, "FacebookInterstitial", "requestInterstitial");
        // A new ad object is built for each request, so every load result carries its own
        // instance, captured by the listener below.
        InterstitialAd interstitialAd = new InterstitialAd(params.getActivity(), params.getAdNetworkZoneId());
        // The listener is attached before loadAd so that load and error events for this request
        // have a receiver.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Logger.log(false, "FacebookInterstitial", "onInterstitialOpened");
                notifyAdShown(ad.getPlacementId());
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Logger.log(false, "FacebookInterstitial", "onInterstitialDismissed");
                notifyAdClosed(ad.getPlacementId());
            }

            // Errors report the requested zone id with Facebook's code and message, whereas
            // display and dismissal use the placement id taken from the ad itself.
            @Override
            public void onError(Ad ad, AdError adError) {
                Logger.logError("FacebookInterstitial", "onInterstitialFailedToLoad " + adError.getErrorMessage());
                notifyAdFailed(new AdNetworkError(params.getAdNetworkZoneId(), AdNetworkEnum.FACEBOOK, adError.getErrorCode(), adError.getErrorMessage()));
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Logger.log(false, "FacebookInterstitial", "onInterstitialLoaded");
                notifyAdLoaded(new FacebookAdResponse(interstitialAd, params.getAdNetworkZoneId()));
            }

            // Clicks and impression logging are only written to the log and raise no framework
            // event.
            @Override
            public void onAdClicked(Ad ad) {
                Logger.log(false, "FacebookInterstitial", "onInterstitialClicked");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Logger.log(false, "FacebookInterstitial", "onInterstitialLoggingImpression");
            }
        });
        interstitialAd.loadAd();
    }

    @Override
    public void handleShow(AdNetworkShowParams adNetworkShowParams) {
        super.handleShow(adNetworkShowParams);
        Logger.log(false, "FacebookInterstitial", "show");

        // The cast relies on the stored response having come from this adapter's requestAd.
        FacebookAdResponse facebookAdResponse = (FacebookAdResponse) adNetworkShowParams.getAdResponse();
        // One message covers three cases: no response, a response holding a rewarded video instead
        // of an interstitial, or an interstitial whose load has not finished. With no response,
        // the zone id falls back to the show parameters.
        if (facebookAdResponse == null || facebookAdResponse.getInterstitialAd() == null
                || !facebookAdResponse.getInterstitialAd().isAdLoaded()) {
            String zoneId = facebookAdResponse != null ? facebookAdResponse.getZoneId() : adNetworkShowParams.getAdNetworkZoneId();
            notifyShowFailed(new AdNetworkError(zoneId, AdNetworkEnum.FACEBOOK, "The ad wasn't loaded yet."));
            Logger.logError("FacebookInterstitial", "The ad wasn't loaded yet.");
            return;
        }
        // A loaded ad can still be invalidated, so this is checked separately and reported as
        // expired rather than shown.
        if (facebookAdResponse.getInterstitialAd().isAdInvalidated()) {
            notifyShowFailed(new AdNetworkError(facebookAdResponse.getZoneId(), AdNetworkEnum.FACEBOOK, "The ad is expired."));
            Logger.logError("FacebookInterstitial", "The ad is expired.");
            return;
        }
        // Show the ad
        facebookAdResponse.getInterstitialAd().show();
    }
}

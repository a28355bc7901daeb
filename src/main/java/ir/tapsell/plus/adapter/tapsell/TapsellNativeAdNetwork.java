/*
 * Loads and shows Tapsell native banners. requestAd asks the SDK for an ad for the zone, turns the
 * returned response string into a native banner object and reports it to the load listener inside
 * a TapsellAdResponse, or reports the SDK error as a load failure. handleNativeShow checks the
 * stored response and then renders it on the UI thread through NativeManager into the caller's ad
 * holder, reporting it as shown.
 */
package ir.tapsell.plus.adapter.tapsell;

import android.content.Context;

import ir.tapsell.plus.Logger;
import ir.tapsell.plus.NativeManager;
import ir.tapsell.plus.TaskRunner;
import ir.tapsell.plus.adnetwork.AdNetworkError;
import ir.tapsell.plus.adnetwork.AdNetworkLoadCallback;
import ir.tapsell.plus.adapter.nativead.NativeAdNetworkAdapter;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkNativeShowParams;
import ir.tapsell.sdk.TapsellAdRequestListener;
import ir.tapsell.sdk.nativeads.TapsellNativeBanner;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager;

public class TapsellNativeAdNetwork extends NativeAdNetworkAdapter {
    @Override
    public void requestAd(GeneralAdRequestParams params, AdNetworkLoadCallback loadCallback) {
        // Stores the load listener before the request so the callbacks below have a target.
        super.requestAd(params, loadCallback);
        Logger.log(false, "TapsellNative", "requestNativeAd() Called.");
        TapsellNativeBannerManager.getAdTapsellPlus(params.getActivity(), params.getAdNetworkZoneId(), new TapsellAdRequestListener() {
            @Override
            public void onAdAvailable(String response) {
                Logger.log(false, "TapsellNative", "onResponse");
                // The SDK hands back a response string, which fetchNativeBanner turns into the
                // object the show step renders.
                TapsellNativeBanner nativeBanner = fetchNativeBanner(params.getActivity(), response, params.getAdNetworkZoneId());
                notifyAdLoaded(new TapsellAdResponse(params.getAdNetworkZoneId(), nativeBanner));
            }

            @Override
            public void onError(String error) {
                Logger.logError("TapsellNative", "onFailed " + error);
                notifyAdFailed(new AdNetworkError(params.getAdNetworkZoneId(), AdNetworkEnum.TAPSELL, error));
            }
        });
    }

    @Override
    public void handleNativeShow(AdNetworkNativeShowParams adNetworkShowParams) {
        super.handleNativeShow(adNetworkShowParams);
        Logger.log(false, "TapsellNative", "showNativeAd() Called.");
        // Wrong response types and responses with no native banner fail at once, before anything
        // is posted to the UI thread.
        if (adNetworkShowParams.getAdResponse() instanceof TapsellAdResponse) {
            TapsellAdResponse adResponse = ((TapsellAdResponse) adNetworkShowParams.getAdResponse());
            if (adResponse.getNativeBanner() != null) {
                TaskRunner.runOnUiThread(() -> displayNativeAd(adNetworkShowParams, adResponse));
            } else {
                Logger.log(false, "TapsellNative", "The Ad Is Null to Show!");
                notifyShowFailed(new AdNetworkError(adNetworkShowParams.getAdNetworkZoneId(), AdNetworkEnum.TAPSELL, "The Ad Is Null to Show!"));
            }
        } else {
            AdNetworkEnum adNetwork = AdNetworkEnum.TAPSELL;
            Logger.log(false, "TapsellNative", "The Ad Response Is Not Instance of " + adNetwork.name());
            notifyShowFailed(new AdNetworkError(adNetworkShowParams.getAdNetworkZoneId(), adNetwork,
                    "The Ad Response Is Not Instance of " + adNetwork.name()));
        }
    }

    private void displayNativeAd(AdNetworkNativeShowParams adNetworkShowParams, TapsellAdResponse adResponse) {
        // Rendering touches views, hence the UI thread; shown is reported as soon as this call
        // returns, and native ads here never report opened, closed or rewarded.
        NativeManager.showNativeBanner(adNetworkShowParams.getActivity(), adNetworkShowParams.getAdHolder(), adNetworkShowParams.getAdNetworkZoneId(), adResponse.getNativeBanner());
        notifyAdShown(adNetworkShowParams.getAdNetworkZoneId());
    }

    /**
     * Passes the context, zone id and SDK response string to the SDK, which builds the native
     * banner object.
     */
    private TapsellNativeBanner fetchNativeBanner(Context context, String response, String zoneId) {
        Logger.log(false, "TapsellNative", "getAdObject");
        return TapsellNativeBannerManager.getNativeBannerObject(context, zoneId, response);
    }
}

/*
 * Rewarded-ad adapter base: loadAd forwards to requestAd, which stores the load listener, and
 * showAd forwards to handleShow, which stores the show listener. Subclasses override the two
 * handlers and call super first, so the listener is in place before the network request or show
 * begins.
 */
package ir.tapsell.plus.adapter.rewarded;

import ir.tapsell.plus.adnetwork.AdNetworkLoadCallback;
import ir.tapsell.plus.adapter.base.AdNetworkAdapterBase;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

public abstract class RewardedAdNetworkAdapter extends AdNetworkAdapterBase {
    @Override
    public void loadAd(GeneralAdRequestParams params, AdNetworkLoadCallback loadCallback) {
        super.loadAd(params, loadCallback);
        requestAd(params, loadCallback);
    }

    public void requestAd(GeneralAdRequestParams params, AdNetworkLoadCallback loadCallback) {
        setLoadListener(loadCallback);
    }

    public void handleShow(AdNetworkShowParams adNetworkShowParams) {
        setAdListener(adNetworkShowParams.getAdNetworksShowCallback());
    }

    @Override
    public void showAd(AdNetworkShowParams adNetworkShowParams) {
        super.showAd(adNetworkShowParams);
        handleShow(adNetworkShowParams);
    }
}

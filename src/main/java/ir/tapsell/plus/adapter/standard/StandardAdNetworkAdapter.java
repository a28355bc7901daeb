/*
 * Standard-ad adapter base: loading goes through requestAd, which keeps the load listener, and
 * showing goes through handleShow, which keeps the show listener. Overriding subclasses call super
 * first so those listeners exist before any asynchronous result is reported.
 */
package ir.tapsell.plus.adapter.standard;

import ir.tapsell.plus.adnetwork.AdNetworkLoadCallback;
import ir.tapsell.plus.adapter.base.AdNetworkAdapterBase;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

public abstract class StandardAdNetworkAdapter extends AdNetworkAdapterBase {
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

/*
 * Native-ad adapter base that routes loadAd into requestAd and showAd into handleNativeShow,
 * storing the load and show listeners at each step, so subclasses that override the handlers and
 * call super first have them set before any network callback fires.
 */
package ir.tapsell.plus.adapter.nativead;

import ir.tapsell.plus.adnetwork.AdNetworkLoadCallback;
import ir.tapsell.plus.adapter.base.AdNetworkAdapterBase;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkNativeShowParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

public abstract class NativeAdNetworkAdapter extends AdNetworkAdapterBase {
    @Override
    public void loadAd(GeneralAdRequestParams params, AdNetworkLoadCallback loadCallback){
        super.loadAd(params,loadCallback);
        requestAd(params, loadCallback);
    }

    public void requestAd(GeneralAdRequestParams params, AdNetworkLoadCallback loadCallback) {
        setLoadListener(loadCallback);
    }

    @Override
    public void showAd(AdNetworkShowParams adNetworkShowParams) {
        super.showAd(adNetworkShowParams);
        // The cast throws ClassCastException if the caller passes show parameters of any other
        // type.
        handleNativeShow((AdNetworkNativeShowParams) adNetworkShowParams);
    }

    public void handleNativeShow(AdNetworkNativeShowParams adNetworkShowParams) {
        setAdListener(adNetworkShowParams.getAdNetworksShowCallback());
    }
}

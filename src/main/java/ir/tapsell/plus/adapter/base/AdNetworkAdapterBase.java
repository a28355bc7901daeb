/*
 * Holds the two listeners an ad adapter reports through and forwards events to them. The load
 * listener receives load success or failure, and the show listener receives shown, opened,
 * rewarded, closed and show-failed events. Every notify method drops its event while the matching
 * listener is null, so subclasses store each listener in their request and show paths before
 * starting work. Each field keeps only the latest listener, so a new load or show redirects all
 * later callbacks.
 */
package ir.tapsell.plus.adapter.base;

import ir.tapsell.plus.adnetwork.AdNetworkAd;
import ir.tapsell.plus.adnetwork.AdNetworkError;
import ir.tapsell.plus.adnetwork.AdNetworkLoadCallback;
import ir.tapsell.plus.adnetwork.ShowAdCallback;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

public class AdNetworkAdapterBase {

    private ShowAdCallback adListener;
    private AdNetworkLoadCallback loadListener;

    protected void setAdListener(ShowAdCallback listener) {
        this.adListener = listener;
    }

    protected void notifyAdShown(String zoneId) {
        if (adListener != null)
            adListener.onAdShown(zoneId);
    }

    protected void notifyAdOpened(String  zoneId) {
        if (adListener != null)
            adListener.onAdOpened(zoneId);
    }

    protected void notifyAdRewarded(String  zoneId) {
        if (adListener != null)
            adListener.onAdRewarded(zoneId);
    }

    protected void setLoadListener(AdNetworkLoadCallback listener) {
        this.loadListener = listener;
    }

    protected void notifyAdClosed(String zoneId) {
        if (adListener != null)
            adListener.onAdClosed(zoneId);
    }

    protected void notifyShowFailed(AdNetworkError error) {
        if (adListener != null)
            adListener.onShowFailed(error);
    }

    protected void notifyAdLoaded(AdNetworkAd adResponse) {
        if (loadListener != null)
            loadListener.onAdLoaded(adResponse);
    }

    protected void notifyAdFailed(AdNetworkError error) {
        if (loadListener != null)
            loadListener.onAdFailed(error);
    }


    /**
     * Empty hooks; subclasses override them and still call super first.
     */
    public void loadAd(GeneralAdRequestParams params,AdNetworkLoadCallback loadCallback){
    }
    public void showAd(AdNetworkShowParams adNetworkShowParams){
    }
}

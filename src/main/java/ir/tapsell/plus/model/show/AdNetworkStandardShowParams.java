/*
 * Adds the container view a standard banner is placed in to a network's show parameters.
 * StandardBannerShowParameter creates it with the container the host gave with its show call.
 */
package ir.tapsell.plus.model.show;

import android.app.Activity;
import android.view.ViewGroup;

import ir.tapsell.plus.adnetwork.AdNetworkAd;
import ir.tapsell.plus.adnetwork.ShowAdCallback;

public class AdNetworkStandardShowParams extends AdNetworkShowParams {
    private final ViewGroup adContainer;

    public AdNetworkStandardShowParams(Activity activity, AdNetworkAd adResponse, String adNetworkZoneId, ShowAdCallback callback, ViewGroup adContainer) {
        super(activity, adResponse, adNetworkZoneId, callback);
        this.adContainer = adContainer;
    }

    public ViewGroup getAdContainer() {
        return adContainer;
    }
}

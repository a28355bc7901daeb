/*
 * Adds the view group a native banner is shown in to a network's show parameters.
 * NativeBannerShowParameter builds it with the holder the host passed to its show call.
 */
package ir.tapsell.plus.model.show;

import android.app.Activity;
import android.view.ViewGroup;

import ir.tapsell.plus.adnetwork.AdNetworkAd;
import ir.tapsell.plus.adnetwork.ShowAdCallback;

public class AdNetworkNativeShowParams extends AdNetworkShowParams {
    private final ViewGroup adHolder;

    public AdNetworkNativeShowParams(Activity activity, AdNetworkAd adResponse, String adNetworkZoneId, ShowAdCallback callback, ViewGroup adHolder) {
        super(activity, adResponse, adNetworkZoneId, callback);
        this.adHolder = adHolder;
    }

    public ViewGroup getAdHolder() {
        return adHolder;
    }
}

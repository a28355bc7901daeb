/*
 * Describes a host's native banner show call for one zone. It fixes the ad type to NATIVE_BANNER
 * and keeps the view group to show into. Its override passes that holder into the
 * AdNetworkNativeShowParams it builds for a network's loaded ad.
 */
package ir.tapsell.plus.model.show;

import android.app.Activity;
import android.view.ViewGroup;

import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.adnetwork.AdNetworkAd;
import ir.tapsell.plus.adnetwork.ShowAdCallback;
import ir.tapsell.plus.model.AdTypeEnum;

public class NativeBannerShowParameter extends ShowParameter {
    private final ViewGroup adHolder;

    public NativeBannerShowParameter(String zoneId, ViewGroup adHolder, AdShowListener adShowListener) {
        super(zoneId, AdTypeEnum.NATIVE_BANNER, adShowListener);
        this.adHolder = adHolder;
    }

    /**
     * The adType argument is ignored; the result is always an AdNetworkNativeShowParams carrying
     * this object's holder.
     */
    @Override
    public AdNetworkShowParams createAdNetworkShowParams(Activity activity, AdNetworkAd adResponse, String adNetworkZoneId, AdTypeEnum adType, ShowAdCallback callback) {
        return new AdNetworkNativeShowParams(activity, adResponse, adNetworkZoneId, callback, adHolder);
    }
}

/*
 * Describes a host's standard banner show call for one zone. It fixes the ad type to
 * STANDARD_BANNER and keeps the container the banner goes in. Its override builds
 * AdNetworkStandardShowParams so the chosen network receives that container.
 */
package ir.tapsell.plus.model.show;

import android.app.Activity;
import android.view.ViewGroup;

import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.adnetwork.AdNetworkAd;
import ir.tapsell.plus.adnetwork.ShowAdCallback;
import ir.tapsell.plus.model.AdTypeEnum;

public class StandardBannerShowParameter extends ShowParameter {
    private final ViewGroup adContainer;

    public StandardBannerShowParameter(String zoneId, ViewGroup adContainer, AdShowListener adShowListener) {
        super(zoneId, AdTypeEnum.STANDARD_BANNER, adShowListener);
        this.adContainer = adContainer;
    }

    /**
     * The adType argument is ignored; the container always comes from this object.
     */
    @Override
    public AdNetworkShowParams createAdNetworkShowParams(Activity activity, AdNetworkAd adResponse, String adNetworkZoneId, AdTypeEnum adType, ShowAdCallback callback) {
        return new AdNetworkStandardShowParams(activity, adResponse, adNetworkZoneId, callback, adContainer);
    }
}

/*
 * Describes a standard banner request for one zone. The constructor fixes the ad type to
 * STANDARD_BANNER, and the override turns the request into one network's
 * StandardBannerAdRequestParams, which carries the chosen banner type along.
 */
package ir.tapsell.plus.model.request;

import android.app.Activity;

import ir.tapsell.plus.AdRequestListener;
import ir.tapsell.plus.TapsellPlusBannerType;
import ir.tapsell.plus.adnetwork.AdRequestCallback;
import ir.tapsell.plus.model.AdTypeEnum;

public class StandardBannerAdRequestParameters extends AdRequestParameters {
    private final TapsellPlusBannerType bannerType;

    public StandardBannerAdRequestParameters(String zoneId, TapsellPlusBannerType bannerType, AdRequestListener adRequestCallback) {
        super(zoneId, AdTypeEnum.STANDARD_BANNER, adRequestCallback);
        this.bannerType = bannerType;
    }

    public TapsellPlusBannerType getBannerType() {
        return bannerType;
    }

    @Override
    public GeneralAdRequestParams createGeneralAdRequestParams(Activity activity, String adNetworkZoneId, AdTypeEnum adType, AdRequestCallback callback) {
        // The adType argument is passed on as given rather than forced to STANDARD_BANNER; only
        // bannerType comes from this object.
        return new StandardBannerAdRequestParams(activity, adNetworkZoneId, adType, callback, bannerType);
    }
}

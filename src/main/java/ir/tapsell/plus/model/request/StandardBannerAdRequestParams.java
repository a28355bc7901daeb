/*
 * Holds one network's view of a standard banner request. The parent keeps the activity, network
 * zone id, ad type and callback; this class adds the banner type, which is set once and read
 * through its getter.
 */
package ir.tapsell.plus.model.request;

import android.app.Activity;

import ir.tapsell.plus.TapsellPlusBannerType;
import ir.tapsell.plus.adnetwork.AdRequestCallback;
import ir.tapsell.plus.model.AdTypeEnum;

public class StandardBannerAdRequestParams extends GeneralAdRequestParams {
    private final TapsellPlusBannerType tapsellPlusBannerType;

    public StandardBannerAdRequestParams(Activity activity, String adNetworkZoneId, AdTypeEnum adType, AdRequestCallback adNetworksCallback, TapsellPlusBannerType tapsellPlusBannerType) {
        super(activity, adNetworkZoneId, adType, adNetworksCallback);
        this.tapsellPlusBannerType = tapsellPlusBannerType;
    }

    public TapsellPlusBannerType getTapsellPlusBannerType() {
        return tapsellPlusBannerType;
    }
}

/*
 * Holds the host's zone id, ad type and listener, all fixed at construction, and acts as a factory
 * for the per-network GeneralAdRequestParams.
 */
package ir.tapsell.plus.model.request;

import android.app.Activity;

import ir.tapsell.plus.AdRequestListener;
import ir.tapsell.plus.adnetwork.AdRequestCallback;
import ir.tapsell.plus.model.AdTypeEnum;

/**
 * The host's request for one zone; it makes the per-network parameters for each network tried.
 */
public class AdRequestParameters {
    private final String zoneId;
    private final AdTypeEnum adType;
    private final AdRequestListener adRequestCallback;

    public AdRequestParameters(String zoneId, AdTypeEnum adType, AdRequestListener adRequestCallback) {
        this.zoneId = zoneId;
        this.adType = adType;
        this.adRequestCallback = adRequestCallback;
    }

    public String getZoneId() {
        return zoneId;
    }

    public AdTypeEnum getAdType() {
        return adType;
    }

    public AdRequestListener getAdRequestCallback() {
        return adRequestCallback;
    }

    /**
     * Builds a new object on each call from its arguments only. This request's own zoneId and
     * adType are not used, so the caller must pass the network's zone id and type.
     */
    public GeneralAdRequestParams createGeneralAdRequestParams(Activity activity, String adNetworkZoneId, AdTypeEnum adType, AdRequestCallback callback) {
        return new GeneralAdRequestParams(activity, adNetworkZoneId, adType, callback);
    }
}

/*
 * Holds a host's show call for one zone. The zone id and ad type are fixed at construction; the
 * listener is given then, and a ZoneModel is added later through setZoneModel. Subclasses override
 * the createAdNetworkShowParams factory to add the view a banner needs, while the base builds a
 * plain AdNetworkShowParams.
 */
package ir.tapsell.plus.model.show;

import android.app.Activity;

import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.adnetwork.AdNetworkAd;
import ir.tapsell.plus.adnetwork.ShowAdCallback;
import ir.tapsell.plus.model.AdTypeEnum;
import ir.tapsell.plus.model.ZoneModel;

/**
 * The host's show call for one zone; zoneModel is the network zone being shown.
 */
public class ShowParameter {
    private final String zoneId;
    private final AdTypeEnum adType;
    /**
     * Public and non-final, so callers can replace it directly as well as read it through the
     * getter.
     */
    public AdShowListener adShowListener;
    public ZoneModel zoneModel;

    public ShowParameter(String zoneId, AdTypeEnum adType, AdShowListener adShowListener) {
        this.zoneId = zoneId;
        this.adType = adType;
        this.adShowListener = adShowListener;
    }

    public String getZoneId() {
        return zoneId;
    }

    public AdTypeEnum getAdType() {
        return adType;
    }

    public AdShowListener getAdShowListener() {
        return adShowListener;
    }

    /**
     * Null until setZoneModel is called.
     */
    public ZoneModel getZoneModel() {
        return zoneModel;
    }

    public void setZoneModel(ZoneModel zoneModel) {
        this.zoneModel = zoneModel;
    }

    /**
     * This base factory does not pass adType on; it builds parameters with no view to show into.
     */
    public AdNetworkShowParams createAdNetworkShowParams(Activity activity, AdNetworkAd adResponse, String adNetworkZoneId, AdTypeEnum adType, ShowAdCallback callback) {
        return new AdNetworkShowParams(activity, adResponse, adNetworkZoneId, callback);
    }
}

/*
 * Bundles what a network needs to show one loaded ad: the activity, the ad response, the network's
 * own zone id and the callback. All four are fixed at construction and are read only through
 * getters. ShowParameter.createAdNetworkShowParams builds this base form, and the banner
 * subclasses add the view to show into.
 */
package ir.tapsell.plus.model.show;

import android.app.Activity;

import ir.tapsell.plus.adnetwork.AdNetworkAd;
import ir.tapsell.plus.adnetwork.ShowAdCallback;

/**
 * A show as one network sees it: the loaded ad and the callback that answers the waterfall.
 */
public class AdNetworkShowParams {
    private final Activity activity;
    private final AdNetworkAd adResponse;
    /**
     * The network's zone id, which differs from the host's zone id kept in ShowParameter.
     */
    private final String adNetworkZoneId;
    private final ShowAdCallback adNetworksShowCallback;

    public AdNetworkShowParams(Activity activity, AdNetworkAd adResponse, String adNetworkZoneId, ShowAdCallback adNetworksShowCallback) {
        this.activity = activity;
        this.adResponse = adResponse;
        this.adNetworkZoneId = adNetworkZoneId;
        this.adNetworksShowCallback = adNetworksShowCallback;
    }

    public Activity getActivity() {
        return activity;
    }

    public AdNetworkAd getAdResponse() {
        return adResponse;
    }

    public String getAdNetworkZoneId() {
        return adNetworkZoneId;
    }

    public ShowAdCallback getAdNetworksShowCallback() {
        return adNetworksShowCallback;
    }
}

/*
 * Carries one loaded Tapsell ad. Each constructor stores exactly one payload, a native banner
 * object, a banner view or the ad id string from a rewarded or interstitial request, and leaves
 * the other two null. The zone model is attached later, before showing, and supplies the show
 * options.
 */
package ir.tapsell.plus.adapter.tapsell;

import ir.tapsell.plus.adnetwork.AdNetworkAd;
import ir.tapsell.plus.model.ZoneModel;
import ir.tapsell.sdk.bannerads.TapsellBannerView;
import ir.tapsell.sdk.nativeads.TapsellNativeBanner;

public class TapsellAdResponse extends AdNetworkAd {

    private TapsellNativeBanner nativeBanner;
    private ZoneModel zoneModel;
    private String adId;

    protected void setZoneModel(ZoneModel zoneModel) {
        this.zoneModel = zoneModel;
    }

    public String getAdId() {
        return adId;
    }

    private TapsellBannerView bannerView;


    protected TapsellBannerView getBannerView() {
        return bannerView;
    }

    protected TapsellNativeBanner getNativeBanner() {
        return nativeBanner;
    }

    protected ZoneModel getZoneModel() {
        return zoneModel;
    }


    protected TapsellAdResponse(String zoneId, TapsellNativeBanner nativeBanner) {
        super(zoneId);
        this.nativeBanner = nativeBanner;
    }


    protected TapsellAdResponse(String zoneId, TapsellBannerView bannerView) {
        super(zoneId);
        this.bannerView = bannerView;
    }

    /**
     * The ad id is the raw response string from the SDK's ad-available callback.
     */
    protected TapsellAdResponse(String zoneId, String adId) {
        super(zoneId);
        this.adId = adId;

    }
}

/*
 * Base class for a single ad network that keeps loaded ads and one adapter per ad type. requestAd
 * checks canRequestAd, runs initAdType when no adapter is registered for the type, then asks the
 * adapter to load. A loaded ad is stored in readyAds under its network zone id, and then the
 * request callback reports success. showAd also checks canShowAd and lazily initializes, then
 * passes the stored ad to the adapter and drops it from readyAds. A standard banner is the
 * exception: it stays until destroyBanner removes it. The base check methods return false, so
 * subclasses must override them before any request or show can go through.
 */
package ir.tapsell.plus.adnetwork;

import android.app.Activity;
import android.view.ViewGroup;

import ir.tapsell.plus.Logger;
import ir.tapsell.plus.TaskRunner;
import ir.tapsell.plus.adapter.base.AdNetworkAdapterBase;
import ir.tapsell.plus.adapter.banner.BannerAdNetworkAdapter;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.AdTypeEnum;
import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;
import ir.tapsell.plus.model.show.ShowParameter;
import ir.tapsell.plus.network.WebServices;

import java.util.HashMap;

public class AdNetworkBase {
    /**
     * Set to UNKNOWN by the constructor; this value goes into every error and success report this
     * class produces.
     */
    private AdNetworkEnum adNetwork;
    /**
     * Loaded ads keyed by network zone id. A second load for the same zone replaces the earlier
     * entry. Entries leave when shown (except standard banners) or through destroyBanner.
     */
    private final HashMap<String, AdNetworkAd> readyAds = new HashMap<>();
    /**
     * Filled only by registerAdHandler. A missing entry for a type makes requestAd and showAd call
     * initAdType before going on.
     */
    private final HashMap<AdTypeEnum, AdNetworkAdapterBase> adTypeHandlers = new HashMap<>();

    public AdNetworkBase() {
        setAdNetwork(AdNetworkEnum.UNKNOWN);
    }

    protected HashMap<String, AdNetworkAd> getReadyAds() {
        return readyAds;
    }

    public AdNetworkEnum getAdNetwork() {
        return adNetwork;
    }

    /**
     * These init hooks do nothing here and are reached only through initAdType. A subclass
     * override can call registerAdHandler so that the type gets an adapter.
     */
    public void initRewardedVideo() {

    }

    public void initInterstitial() {

    }

    public void initStandardBanner() {

    }

    public void initNativeBanner() {

    }

    /**
     * Returning false makes requestAd fail every request with "This App Is Not Supported by" plus
     * the network name, unless a subclass overrides this.
     */
    public boolean canRequestAd(Activity activity, AdRequestParameters requestParameters, final AdRequestCallback requestCallback) {
        return false;
    }

    /**
     * Returning false makes showAd fail every show with the "not supported" error, unless a
     * subclass overrides this.
     */
    public boolean canShowAd(Activity activity, ShowParameter showParameter) {
        return false;
    }

    /**
     * A successful load must have stored an ad for this zone first; otherwise the callback gets
     * "Ad is not ready". Both error branches call the callback at once and send an error report.
     */
    protected void showReadyAd(Activity activity, ShowParameter showParameter, String adNetworkZoneId, AdTypeEnum adType, ShowAdCallback showCallback) {
        Logger.log(false, "AdNetworkImp", "showAdFromAdNetwork() Called.");
        AdNetworkAd adNetworkAd = readyAds.get(adNetworkZoneId);
        if (adNetworkAd != null) {
            // The Activity is written into the ad before the show params are built from it, so the
            // adapter gets the current Activity.
            adNetworkAd.setActivity(activity);
            AdNetworkAdapterBase adNetworkAdapterBase = getAdHandler(adType);
            if (adNetworkAdapterBase != null) {
                AdNetworkShowParams adNetworkShowParams = showParameter.createAdNetworkShowParams(activity, adNetworkAd, adNetworkZoneId, adType, showCallback);
                adNetworkAdapterBase.showAd(adNetworkShowParams);
                // Removal happens after showAd returns, using the zone id carried in the show
                // params. A shown banner stays until destroyBanner destroys it.
                if (adType != AdTypeEnum.STANDARD_BANNER)
                    readyAds.remove(adNetworkShowParams.getAdNetworkZoneId());
            } else {
                deliverError(getAdNetwork(), adNetworkZoneId, showCallback, "This Ad Type Is Not Initialized In This AdNetwork!");
            }
        } else {
            deliverError(getAdNetwork(), adNetworkZoneId, showCallback, "Ad is not ready");
        }
    }

    public void setAdNetwork(AdNetworkEnum adNetwork) {
        this.adNetwork = adNetwork;
    }

    /**
     * If no adapter is registered for the show's ad type, initAdType runs first so the subclass
     * can register one. Any error that is still left is then reported by showReadyAd.
     */
    public void showAd(Activity activity, ShowParameter showParameter, String adNetworkZoneId, AdTypeEnum adType, ShowAdCallback showCallback) {
        Logger.log(false, "AdNetworkImp", "showAd() Called.");
        if (canShowAd(activity, showParameter)) {
            if (getAdHandler(showParameter.getAdType()) == null) {
                initAdType(showParameter.getAdType());
            }
            showReadyAd(activity, showParameter, adNetworkZoneId, adType, showCallback);
        } else {
            // This failure goes through TaskRunner.post and, unlike the errors in showReadyAd,
            // sends no error report.
            TaskRunner.post(() -> showCallback.onShowFailed(new AdNetworkError(adNetworkZoneId, getAdNetwork(), "This App Is Not Supported by " + getAdNetwork())));
        }
    }

    /**
     * Both load outcomes are posted through TaskRunner before readyAds or the request callback is
     * touched.
     */
    private void requestAdFromNetwork(GeneralAdRequestParams generalAdRequestParams) {
        Logger.log(false, "AdNetworkImp", "requestAdFromAdNetwork() Called! " + adNetwork);
        AdNetworkAdapterBase adapterBase = getAdHandler(generalAdRequestParams.getAdType());
        if (adapterBase != null) {
            adapterBase.loadAd(generalAdRequestParams, new AdNetworkLoadCallback() {
                @Override
                public void onAdLoaded(AdNetworkAd ad) {
                    TaskRunner.post(() -> storeLoadedAd(generalAdRequestParams, ad));
                }

                private void storeLoadedAd(GeneralAdRequestParams generalAdRequestParams, AdNetworkAd ad) {
                    // The ad is stored under the zone id of the request, and success is then
                    // reported on that request's callback.
                    AdNetworkBase.this.storeReadyAd(generalAdRequestParams.getAdNetworkZoneId(), ad, generalAdRequestParams.getAdNetworksCallback());
                }

                @Override
                public void onAdFailed(AdNetworkError error) {
                    TaskRunner.post(() -> notifyFailure(generalAdRequestParams, error));
                }

                private static void notifyFailure(GeneralAdRequestParams generalAdRequestParams, AdNetworkError error) {
                    generalAdRequestParams.getAdNetworksCallback().onAdRequestFailed(error);
                }
            });
        } else {
            // The adapter is still missing even after the lazy init in requestAd, so the request
            // fails with "This Ad Type Is Not Initialized In This AdNetwork!".
            TaskRunner.post(() -> notifyAdTypeNotInitialized(generalAdRequestParams));
        }
    }

    /**
     * Example: the first INTERSTITIAL request with no adapter calls initAdType(INTERSTITIAL),
     * which calls initInterstitial(). If that registers an adapter, requestAdFromNetwork loads
     * through it; if not, the request fails as "not initialized".
     */
    public void requestAd(Activity activity, AdRequestParameters requestParameters, String adNetworkZoneId, AdRequestCallback requestCallback) {
        Logger.log(false, "AdNetworkImp", "requestAd() Called.");
        if (canRequestAd(activity, requestParameters, requestCallback)) {
            if (getAdHandler(requestParameters.getAdType()) == null) {
                initAdType(requestParameters.getAdType());
            }
            requestAdFromNetwork(requestParameters.createGeneralAdRequestParams(activity, adNetworkZoneId, requestParameters.getAdType(), requestCallback));
        } else {
            TaskRunner.post(() -> requestCallback.onAdRequestFailed(new AdNetworkError(adNetworkZoneId, getAdNetwork(), "This App Is Not Supported by " + getAdNetwork())));
        }
    }

    private void notifyAdTypeNotInitialized(GeneralAdRequestParams generalAdRequestParams) {
        generalAdRequestParams.getAdNetworksCallback().onAdRequestFailed(new AdNetworkError(generalAdRequestParams.getAdNetworkZoneId(), this.adNetwork, "This Ad Type Is Not Initialized In This AdNetwork!"));
    }

    /**
     * Needs the STANDARD_BANNER adapter to be a BannerAdNetworkAdapter, or the cast throws
     * ClassCastException. The removed ad is null when none was stored for the zone, and it is
     * passed on as it is. With no banner adapter, nothing is removed or cleared.
     */
    public void destroyBanner(String adNetworkZoneId, ViewGroup adFrame) {
        if (getAdHandler(AdTypeEnum.STANDARD_BANNER) != null) {
            AdNetworkAd adNetworkAd = this.readyAds.remove(adNetworkZoneId);
            ((BannerAdNetworkAdapter) getAdHandler(AdTypeEnum.STANDARD_BANNER)).clearContainer(adNetworkAd, adFrame);
        }
    }

    /**
     * The ad is put into readyAds before onAdRequestSuccess fires, so a callback that shows right
     * away will find it.
     */
    private void storeReadyAd(String adNetworkZoneId, AdNetworkAd ad, AdRequestCallback adNetworksCallback) {
        this.readyAds.put(adNetworkZoneId, ad);
        adNetworksCallback.onAdRequestSuccess(adNetwork, adNetworkZoneId);
    }

    /**
     * Registering a type a second time replaces its earlier adapter.
     */
    public void registerAdHandler(AdTypeEnum adType, AdNetworkAdapterBase adapter) {
        if (this.adTypeHandlers != null) {
            this.adTypeHandlers.put(adType, adapter);
        }
    }

    public AdNetworkAdapterBase getAdHandler(AdTypeEnum adType) {
        if (this.adTypeHandlers != null) {
            return this.adTypeHandlers.get(adType);
        }
        return null;
    }

    /**
     * Any other enum value matches no case and does nothing. A null adType throws
     * NullPointerException in the switch.
     */
    public void initAdType(AdTypeEnum adType) {
        switch (adType) {
            case REWARDED_VIDEO:
                initRewardedVideo();
                break;
            case INTERSTITIAL:
                initInterstitial();
                break;
            case STANDARD_BANNER:
                initStandardBanner();
                break;
            case NATIVE_BANNER:
                initNativeBanner();
                break;
        }
    }

    /**
     * Calls the show callback synchronously, then sends an error report tagged PLUS_SHOW_ERROR
     * with a null first argument.
     */
    private void deliverError(AdNetworkEnum adNetwork, String zoneId, ShowAdCallback showCallback, String message) {
        showCallback.onShowFailed(new AdNetworkError(zoneId, adNetwork, message));
        WebServices.sendErrorReport(null, message, "PLUS_SHOW_ERROR");
    }
}

/*
 * Process-wide registry that creates one network object per network enum the first time
 * initAdNetwork is called for it. At that same moment it copies the network's id, and for one
 * network also a signature, into DataProvider's adNetworksInfo. Request, show and banner-destroy
 * calls are then routed to the stored object. A request or show for a network that was never
 * initialized fails through its callback with "Ad Networks Not initialized!". destroyBanner simply
 * does nothing in that case.
 */
package ir.tapsell.plus.adnetwork;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import ir.tapsell.plus.Logger;
import ir.tapsell.plus.TaskRunner;
import ir.tapsell.plus.adNetworks.admob.AdMobAdNetwork;
import ir.tapsell.plus.device.DataProvider;
import ir.tapsell.plus.adcolony.AdColonyNetwork;
import ir.tapsell.plus.applovin.AppLovinAdNetwork;
import ir.tapsell.plus.chartboost.ChartboostAdapter;
import ir.tapsell.plus.facebook.FacebookAdapter;
import ir.tapsell.plus.adapter.tapsell.TapsellAdNetwork;
import ir.tapsell.plus.unityads.UnityAdNetwork;
import ir.tapsell.plus.vungle.VungleAdNetwork;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.AdNetworkModel;
import ir.tapsell.plus.model.AdTypeEnum;
import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.plus.model.show.ShowParameter;
import ir.tapsell.plus.network.WebServices;

import java.util.HashMap;

public class AdNetworkManager {
    /**
     * Created lazily by getInstance. The synchronization covers only that creation, not later
     * access to the map.
     */
    private static AdNetworkManager instance;

    public static synchronized AdNetworkManager getInstance() {
        if (instance == null) {
            instance = new AdNetworkManager();
        }
        return instance;
    }

    /**
     * Holds one network object per enum value. The first initAdNetwork for a value wins, and later
     * calls leave both the object and its recorded ids unchanged.
     */
    private final HashMap<AdNetworkEnum, AdNetworkBase> adNetworks = new HashMap<>();

    /**
     * These init helpers copy the model's id into shared DataProvider state. They run only from
     * createAdNetwork, so only on a network's first initialization.
     */
    private void initAppLovin(AdNetworkModel adNetworkModel) {
        Logger.log(false, "AdNetworkManager", "init applovin");
        DataProvider.getInstance().adNetworksInfo.appLovinId = adNetworkModel.getParams().getId();
    }

    /**
     * This network also records the signature from the model, next to the id.
     */
    private void initChartBoost(AdNetworkModel adNetworkModel) {
        Logger.log(false, "AdNetworkManager", "init chartBoost");
        DataProvider.getInstance().adNetworksInfo.chartBoostId = adNetworkModel.getParams().getId();
        DataProvider.getInstance().adNetworksInfo.chartBoostSig = adNetworkModel.getParams().getSignature();
    }

    private void initFacebook(AdNetworkModel adNetworkModel) {
        Logger.log(false, "AdNetworkManager", "init facebook");
        DataProvider.getInstance().adNetworksInfo.facebookId = adNetworkModel.getParams().getId();
    }

    private void initTapsell(AdNetworkModel adNetworkModel) {
        Logger.log(false, "AdNetworkManager", "init tapsell");
        DataProvider.getInstance().adNetworksInfo.tapsellId = adNetworkModel.getParams().getId();
    }

    private void initUnityAds(AdNetworkModel adNetworkModel) {
        Logger.log(false, "AdNetworkManager", "init unity");
        DataProvider.getInstance().adNetworksInfo.unityAdId = adNetworkModel.getParams().getId();
    }

    private void initVungle(AdNetworkModel adNetworkModel) {
        Logger.log(false, "AdNetworkManager", "init vungle");
        DataProvider.getInstance().adNetworksInfo.vungleId = adNetworkModel.getParams().getId();
    }

    /**
     * Returns null for a network that has not been passed to initAdNetwork. requestAd, showAd and
     * destroyBanner treat that null as "not initialized".
     */
    public AdNetworkBase getAdNetwork(AdNetworkEnum adNetworkEnum) {
        Logger.log(false, "AdNetworkManager", "getAdNetwork");
        return this.adNetworks.get(adNetworkEnum);
    }

    /**
     * Duplicate calls are ignored. Example: initAdNetwork(ctx, TAPSELL, m1) followed by
     * initAdNetwork(ctx, TAPSELL, m2) keeps the first object and the id from m1.
     */
    public void initAdNetwork(Context context, AdNetworkEnum adNetwork, AdNetworkModel adNetworkModel) {
        Logger.log(false, "AdNetworkManager", "initAdNetwork");
        if (!this.adNetworks.containsKey(adNetwork)) {
            Logger.log(false, "AdNetworkManager", "adNetwork " + adNetwork.name() + " added to HashMap");
            this.adNetworks.put(adNetwork, createAdNetwork(context, adNetwork, adNetworkModel));
        }
    }

    /**
     * Records the network's ids before building its object. Any enum value without its own case
     * gets a TapsellAdNetwork with no id recorded, and it is stored under that value.
     */
    private AdNetworkBase createAdNetwork(Context context, AdNetworkEnum adNetwork, AdNetworkModel adNetworkModel) {
        Logger.log(false, "AdNetworkManager", "getAdNetworkClassByName " + adNetwork);
        switch (adNetwork) {
            case TAPSELL: {
                initTapsell(adNetworkModel);
                return new TapsellAdNetwork(context);
            }
            case UNITY_ADS: {
                initUnityAds(adNetworkModel);
                return new UnityAdNetwork(context);
            }
            case AD_MOB: {
                initAdMob(adNetworkModel);
                return new AdMobAdNetwork(context);
            }
            case CHARTBOOST: {
                initChartBoost(adNetworkModel);
                return new ChartboostAdapter(context);
            }
            case AD_COLONY: {
                initAdColony(adNetworkModel);
                // This is the one network object built without the Context.
                return new AdColonyNetwork();
            }
            case FACEBOOK: {
                initFacebook(adNetworkModel);
                return new FacebookAdapter(context);
            }
            case APPLOVIN: {
                initAppLovin(adNetworkModel);
                return new AppLovinAdNetwork(context);
            }
            case VUNGLE: {
                initVungle(adNetworkModel);
                return new VungleAdNetwork(context);
            }
            default:
                return new TapsellAdNetwork(context);
        }
    }

    private void initAdMob(AdNetworkModel adNetworkModel) {
        Logger.log(false, "AdNetworkManager", "init adMob");
        DataProvider.getInstance().adNetworksInfo.adMobId = adNetworkModel.getParams().getId();
    }

    /**
     * Only checks that the network is registered. The network object then applies its own support
     * check and lazy ad-type init.
     */
    public void requestAd(Application application, AdNetworkEnum adNetwork, Activity activity, AdRequestParameters adRequestParameters, String adNetworkZoneId, AdRequestCallback adNetworksCallback) {
        Logger.log(false, "AdNetworkManager", "request ad");
        final AdNetworkBase adNetworkBase = getAdNetwork(adNetwork);
        if (adNetworkBase == null) {
            TaskRunner.post(() -> adNetworksCallback.onAdRequestFailed(new AdNetworkError(adNetworkZoneId, adNetwork, "Ad Networks Not initialized!")));
        } else {
            adNetworkBase.requestAd(activity, adRequestParameters, adNetworkZoneId, adNetworksCallback);
        }
    }

    public void showAd(Application application, AdNetworkEnum adNetwork, Activity activity, ShowParameter showParameter, String adNetworkZoneId, AdTypeEnum adType, ShowAdCallback showCallback) {
        Logger.log(false, "AdNetworkManager", "show ad");
        final AdNetworkBase adNetworkBase = getAdNetwork(adNetwork);
        if (adNetworkBase == null) {
            // Unlike the failure in requestAd, this path also sends an error report through
            // deliverError.
            TaskRunner.post(() -> notifyShowNotInitialized(adNetwork, adNetworkZoneId, showCallback));
        } else {
            adNetworkBase.showAd(activity, showParameter, adNetworkZoneId, adType, showCallback);
        }
    }

    private void notifyShowNotInitialized(AdNetworkEnum adNetwork, String adNetworkZoneId, ShowAdCallback showCallback) {
        deliverError(adNetwork, adNetworkZoneId, showCallback, "Ad Networks Not initialized!");
    }

    /**
     * Does nothing when the network was never initialized. Otherwise the zone's ad is handed to
     * the network object for banner cleanup.
     */
    public void destroyBanner(String adNetworkZoneId, AdNetworkEnum adNetwork, ViewGroup adHolder) {
        AdNetworkBase adNetworkBase = getAdNetwork(adNetwork);
        if (adNetworkBase != null) {
            adNetworkBase.destroyBanner(adNetworkZoneId, adHolder);
        }
    }

    private void initAdColony(AdNetworkModel adNetworkModel) {
        Logger.log(false, "AdNetworkManager", "init adColony");
        DataProvider.getInstance().adNetworksInfo.adColonyId = adNetworkModel.getParams().getId();
    }

    /**
     * Calls the show callback synchronously, logs the message, and sends an error report tagged
     * PLUS_SHOW_ERROR.
     */
    private void deliverError(AdNetworkEnum adNetwork, String zoneId, ShowAdCallback showCallback, String message) {
        Logger.log(false, "AdNetworkManager", "deliver error " + message);
        showCallback.onShowFailed(new AdNetworkError(zoneId, adNetwork, message));
        WebServices.sendErrorReport(null, message, "PLUS_SHOW_ERROR");
    }
}

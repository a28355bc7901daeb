/*
 * Runs the ad waterfall for a publisher zone. request() loads a waterfall, a server-ordered list
 * of ad-network zones, from the preference cache or the web service, then asks each network in
 * turn until one fills. show() displays filled ads in the same order, falling through to the next
 * network on failure. Per-zone progress lives in the WaterfallRegistry singleton, keyed by
 * publisher zone id, and its request state decides what a new request() does. Listener callbacks
 * are posted through TaskRunner, and outcomes go to the report managers with the waterfall's
 * request id.
 */
package ir.tapsell.plus.waterfall;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.gson.Gson;

import ir.tapsell.plus.Logger;
import ir.tapsell.plus.Preferences;
import ir.tapsell.plus.adnetwork.AdNetworkManager;
import ir.tapsell.plus.TaskRunner;
import ir.tapsell.plus.adnetwork.AdNetworkError;
import ir.tapsell.plus.adnetwork.AdRequestCallback;
import ir.tapsell.plus.adnetwork.ShowAdCallback;
import ir.tapsell.plus.banner.ActivityUtils;
import ir.tapsell.plus.banner.BannerSizes;
import ir.tapsell.plus.banner.StackTraceHolder;
import ir.tapsell.plus.crashreport.LogLevel;
import ir.tapsell.plus.crashreport.SentryManager;
import ir.tapsell.plus.device.DataProvider;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.DefaultErrorModel;
import ir.tapsell.plus.model.RequestStateEnum;
import ir.tapsell.plus.model.WaterfallModel;
import ir.tapsell.plus.model.WaterfallRequestModel;
import ir.tapsell.plus.model.ZoneModel;
import ir.tapsell.plus.model.ZoneModelTracker;
import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParameters;
import ir.tapsell.plus.model.show.ShowParameter;
import ir.tapsell.plus.network.JsonCallback;
import ir.tapsell.plus.network.WebServices;
import ir.tapsell.plus.report.RequestReportManager;
import ir.tapsell.plus.report.ShowReportManager;

import java.util.LinkedHashMap;

import okhttp3.Call;

public class WaterfallManager {
    /**
     * Closing changes no request state; it only forwards to the listener.
     */
    private void postClosed(final ShowParameter showParameter) {
        TaskRunner.post(() -> {
            notifyClosed(showParameter);
        });
    }

    private void postRewarded(final ShowParameter showParameter) {
        TaskRunner.post(() -> {
            notifyRewarded(showParameter);
        });
    }

    /**
     * Each mark helper goes through the registry, so it does nothing when the zone has no entry
     * yet, e.g. when the very first waterfall fetch fails.
     */
    private void markFinished(String zoneId) {
        setRequestState(zoneId, RequestStateEnum.FINISHED);
    }

    private void markInRequest(String zoneId) {
        setRequestState(zoneId, RequestStateEnum.IN_REQUEST);
    }

    private void markReady(String zoneId) {
        setRequestState(zoneId, RequestStateEnum.IS_READY);
    }

    private void markDelivered(String zoneId) {
        setRequestState(zoneId, RequestStateEnum.DELIVERED);
    }

    /**
     * Hands the ready network zone chosen in runWaterfallForShow to AdNetworkManager; the
     * callbacks below feed the trackers and either finish the show or fall through the waterfall.
     */
    private void showFromNetworks(Activity activity, ShowParameter showParameter) {
        AdNetworkManager.getInstance().showAd(activity.getApplication(),
                showParameter.getZoneModel().getName(),
                activity,
                showParameter,
                showParameter.getZoneModel().getZoneId(),
                showParameter.getAdType(), new ShowAdCallback() {
            @Override
            public void onAdClosed(String zone) {
                postClosed(showParameter);
            }

            @Override
            public void onAdOpened(String zone) {
                // Opened and shown both mark the network as winner and set the zone to FINISHED,
                // but only onAdShown sends the show report.
                recordWin(showParameter.getZoneId(), showParameter.getZoneModel().getZoneId());
                finishShow(showParameter, false);
            }

            @Override
            public void onAdShown(String zone) {
                recordWin(showParameter.getZoneId(), showParameter.getZoneModel().getZoneId());
                finishShow(showParameter, true);
            }

            @Override
            public void onAdRewarded(String zone) {
                postRewarded(showParameter);
            }

            @Override
            public void onShowFailed(AdNetworkError adNetworkError) {
                Logger.log(false, "WaterfallManager", "onError");
                // The failed network was already marked as tried-to-show, so rerunning picks the
                // next filled network, or reports failure when none is left.
                recordShowError(showParameter.getZoneId(), adNetworkError);
                runWaterfallForShow(activity, showParameter);
            }
        });
    }

    /**
     * Sends every tracker of the zone, not only the ones that were touched, together with the
     * waterfall's request id.
     */
    private void reportRequestEvents(String zoneId) {
        LinkedHashMap<String, ZoneModelTracker> trackers = WaterfallRegistry.getInstance().getTrackers(zoneId);
        new RequestReportManager().sendReport(getRequestId(zoneId), trackers);
    }

    private void reportShowEvents(String zoneId) {
        LinkedHashMap<String, ZoneModelTracker> trackers = WaterfallRegistry.getInstance().getTrackers(zoneId);
        new ShowReportManager().sendReport(getRequestId(zoneId), trackers);
    }

    /**
     * Only plays ads that a previous request() filled; with none ready the listener gets an error
     * instead.
     */
    public void show(Activity activity, ShowParameter showParameter) {
        Logger.log(false, "WaterfallManager", "show() Called.");
        runWaterfallForShow(activity, showParameter);
    }

    private static void notifyRewarded(final ShowParameter showParameter) {
        showParameter.getAdShowListener().onRewarded();
    }

    private void scheduleDeliver(final AdRequestParameters requestParameters) {
        TaskRunner.post(() -> {
            deliverResponse(requestParameters);
        });
    }

    private static void notifyOpened(final ShowParameter showParameter) {
        showParameter.getAdShowListener().onOpened();
    }

    /**
     * With a cached waterfall the request starts at once on it, while a background fetch refreshes
     * the cache for next time; without one it waits for the server.
     */
    private void runWaterfall(final Activity activity, AdRequestParameters adRequestParameters) {
        Logger.log(false, "WaterfallManager", "runWaterfall() Called.");
        WaterfallModel waterfallModel = loadWaterfallFromCache(adRequestParameters.getZoneId());
        if (waterfallModel != null) {
            fetchWaterfallFromServer(adRequestParameters);
            applyWaterfall(activity, adRequestParameters, waterfallModel);
        } else {
            fetchWaterfall(adRequestParameters, new WaterfallCallback() {
                @Override
                public void onWaterfallReady() {
                    // The fetch is asynchronous, so the activity may have been destroyed
                    // meanwhile; the networks are then not asked at all.
                    if (ActivityUtils.isActivityDead(activity)) {
                        failRequestWithMessage(adRequestParameters, "Get Waterfall Takes So Long, and Activity is Dead!");
                    } else {
                        // Re-reads the model that saveWaterfall just stored rather than using the
                        // response object directly.
                        WaterfallModel waterfallModel = loadWaterfallFromCache(adRequestParameters.getZoneId());
                        applyWaterfall(activity, adRequestParameters, waterfallModel);
                    }
                }

                @Override
                public void onWaterfallError(String message) {
                    SentryManager.getInstance().sendMessage(activity, "No Waterfall in Cache and Waterfall API has Error: " + message, LogLevel.ERROR);
                    failRequestWithMessage(adRequestParameters, "No Waterfall in Cache and Waterfall API has Error: " + message);
                }
            });
        }
    }

    /**
     * Marks FINISHED and reports before posting the error, so a new request() started from the
     * listener runs a fresh waterfall.
     */
    private void failShow(ShowParameter showParameter, String errorMessage) {
        markFinished(showParameter.getZoneId());
        reportShowEvents(showParameter.getZoneId());
        TaskRunner.post(() -> {
            notifyShowError(showParameter, errorMessage);
        });
    }

    /**
     * The zone's state decides the path: an ad already filled is delivered again without asking
     * networks, a request in progress is ignored with a warning and no callback, and FINISHED,
     * SEND_REQUEST or UNKNOWN run the waterfall from scratch.
     */
    public void request(Activity activity, AdRequestParameters adRequestParameters) {
        Logger.log(false, "WaterfallManager", "request() Called.");
        RequestStateEnum requestState = WaterfallRegistry.getInstance().getRequestState(adRequestParameters.getZoneId());
        switch (requestState) {
            case IS_READY:
            case DELIVERED:
                scheduleDeliver(adRequestParameters);
                break;
            case IN_REQUEST:
                Logger.logWarning("WaterfallManager", "Previous Request is Still Trying ...");
                break;
            case FINISHED:
            case SEND_REQUEST:
            case UNKNOWN:
                runWaterfall(activity, adRequestParameters);
                break;
        }
    }

    /**
     * Picks the first tracker, in waterfall order, that filled and has not been shown yet;
     * recordShow marks it before showing, so a failure or the next show() moves past it.
     */
    private void runWaterfallForShow(final Activity activity, final ShowParameter showParameter) {
        Logger.log(false, "WaterfallManager", "runWaterfallForShowAd() Called.");
        ZoneModel readyZone = WaterfallRegistry.getInstance().getReadyZone(showParameter.getZoneId());
        if (readyZone != null) {
            WaterfallRegistry.getInstance().recordShow(showParameter.getZoneId(), readyZone.getZoneId());
            showParameter.setZoneModel(readyZone);
            showFromNetworks(activity, showParameter);
        } else {
            failShow(showParameter, "All Ad Networks Returned Error!");
        }
    }

    private void logWaterfallFailed(String message) {
        Logger.logError("WaterfallManager", "onWaterfallFailed: " + message);
    }

    /**
     * IS_READY lets request() redeliver, and the fill flag lets findReadyZone pick this network
     * for showing; both are needed.
     */
    private void markAdReady(AdRequestParameters adRequestParameters, String adNetworkZoneId) {
        markReady(adRequestParameters.getZoneId());
        recordFilled(adRequestParameters.getZoneId(), adNetworkZoneId);
    }

    /**
     * Setting DELIVERED keeps later request() calls on the redelivery path until a show finishes
     * the zone.
     */
    private void deliverResponse(AdRequestParameters adRequestParameters) {
        markDelivered(adRequestParameters.getZoneId());
        adRequestParameters.getAdRequestCallback().response();
    }

    /**
     * Finds the first filled network that was tried for showing; does nothing when the zone has no
     * entry or no shown network.
     */
    public void destroyBanner(String zoneId, ViewGroup container) {
        Logger.log(false, "WaterfallManager", "destroyBanner() Called.");
        ZoneModel zoneModel = WaterfallRegistry.getInstance().getShownZone(zoneId);
        if (zoneModel != null) {
            AdNetworkManager.getInstance().destroyBanner(zoneModel.getZoneId(), zoneModel.getName(), container);
        }
    }

    private void recordWin(String zoneId, String adNetworkZoneId) {
        WaterfallRegistry.getInstance().recordWin(zoneId, adNetworkZoneId);
    }

    /**
     * reportShow is false for onAdOpened, so only onAdShown sends the show report; both notify
     * onOpened.
     */
    private void finishShow(ShowParameter showParameter, boolean reportShow) {
        markFinished(showParameter.getZoneId());
        if (reportShow) {
            reportShowEvents(showParameter.getZoneId());
        }
        TaskRunner.post(() -> {
            notifyOpened(showParameter);
        });
    }

    private static void notifyClosed(final ShowParameter showParameter) {
        showParameter.getAdShowListener().onClosed();
    }

    private static void notifyShowError(final ShowParameter showParameter, String message) {
        showParameter.getAdShowListener().onError(message);
    }

    /**
     * Combines the stack trace (empty unless enabled) with carrier, network type and advertising
     * id from DataProvider; only standard banner requests also carry a size label, which is null
     * for types toSizeLabel has no case for.
     */
    private WaterfallRequestModel buildWaterfallRequest(AdRequestParameters adRequestParameters) {
        WaterfallRequestModel waterfallRequestModel = new WaterfallRequestModel(
                StackTraceHolder.getInstance().getTraceIfEnabled(),
                DataProvider.getInstance().getCarrierName(),
                DataProvider.getInstance().getNetworkType(),
                DataProvider.getInstance().getAdvertisingId());
        if (adRequestParameters instanceof StandardBannerAdRequestParameters) {
            waterfallRequestModel.setSize(BannerSizes.toSizeLabel(((StandardBannerAdRequestParameters) adRequestParameters).getBannerType()));
        }
        return waterfallRequestModel;
    }

    /**
     * addEntry replaces any earlier state for the zone, so trackers and request state start over
     * for each waterfall run.
     */
    private void applyWaterfall(final Activity activity, final AdRequestParameters adRequestParameters, final WaterfallModel waterfallModel) {
        WaterfallRegistry.getInstance().addEntry(adRequestParameters.getZoneId(), waterfallModel);
        markInRequest(adRequestParameters.getZoneId());
        chooseAdNetwork(activity, adRequestParameters);
    }

    /**
     * Any parse failure is swallowed and treated like an empty cache; Gson also returns null for a
     * null string, so a zone never cached yields null.
     */
    private WaterfallModel loadWaterfallFromCache(String zoneId) {
        Logger.log(false, "WaterfallManager", "getWaterfallFromCache() Called.");
        try {
            String waterfallJson = Preferences.getInstance().getString(zoneId);
            return new Gson().fromJson(waterfallJson, WaterfallModel.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Posts the app id, zone id and request model. On success the model is saved before
     * callback.onWaterfallReady, which relies on reading it back; error responses pass the error
     * name and failures pass the throwable message to the callback.
     */
    private void fetchWaterfall(final AdRequestParameters adRequestParameters, final WaterfallCallback callback) {
        Logger.log(false, "WaterfallManager", "getWaterfallFromServer() Called.");
        WaterfallRequestModel waterfallRequestModel = buildWaterfallRequest(adRequestParameters);
        WebServices.fetchWaterfall(DataProvider.getInstance().getAppId(), adRequestParameters.getZoneId(), waterfallRequestModel, new JsonCallback<WaterfallModel, DefaultErrorModel>() {
            @Override
            public void onSuccess(Call call, WaterfallModel waterfallModel) {
                saveWaterfall(adRequestParameters.getZoneId(), waterfallModel);
                callback.onWaterfallReady();
            }

            @Override
            public void onErrorResponse(Call call, DefaultErrorModel defaultErrorModel) {
                logWaterfallFailed(defaultErrorModel.getName());
                callback.onWaterfallError(defaultErrorModel.getName());
            }

            @Override
            public void onError(Call call, Throwable t) {
                logWaterfallFailed(t.getMessage());
                callback.onWaterfallError(t.getMessage());
            }
        });
    }

    /**
     * Shared end for request failures: the state becomes FINISHED so the next request() starts
     * over.
     */
    private void failRequestWithMessage(final AdRequestParameters adRequestParameters, String message) {
        markFinished(adRequestParameters.getZoneId());
        TaskRunner.post(() -> {
            notifyRequestError(adRequestParameters, message);
        });
    }

    private void recordRequest(String zoneId, String adNetworkZoneId) {
        WaterfallRegistry.getInstance().recordRequest(zoneId, adNetworkZoneId);
    }

    private void recordShowError(String zoneId, AdNetworkError adNetworkError) {
        WaterfallRegistry.getInstance().recordShowError(zoneId, adNetworkError);
    }

    private void fetchWaterfallFromServer(AdRequestParameters adRequestParameters) {
        Logger.log(false, "WaterfallManager", "fetchWaterfallFromServer() Called.");
        // only refreshes the cache; the cached waterfall is already in use
        fetchWaterfall(adRequestParameters, new WaterfallCallback() {});
    }

    /**
     * Id of the waterfall model currently held for the zone, or null when there is no entry.
     */
    private String getRequestId(String zoneId) {
        return WaterfallRegistry.getInstance().getChosenRequestId(zoneId);
    }

    /**
     * Stored as JSON under the publisher zone id, the same key loadWaterfallFromCache reads.
     */
    private void saveWaterfall(String zoneId, WaterfallModel waterfallModel) {
        Logger.log(false, "WaterfallManager", "onWaterfallResponse() Called.");
        Preferences.getInstance().putString(zoneId, new Gson().toJson(waterfallModel));
    }

    /**
     * Each call takes the next tracker never requested, in waterfall order, marks it requested and
     * asks its network; failures call back here, so the loop walks the list one network at a time.
     * Example: with networks A, B and C, where A fails and B fills, C is never requested. Once all
     * were tried, request events are reported and the caller gets an error.
     */
    private void chooseAdNetwork(final Activity activity, final AdRequestParameters adRequestParameters) {
        Logger.log(false, "WaterfallManager", "chooseAdNetworkToRequest() Called.");
        ZoneModel availableNetwork = WaterfallRegistry.getInstance().getUnrequestedZone(adRequestParameters.getZoneId());
        if (availableNetwork != null) {
            recordRequest(adRequestParameters.getZoneId(), availableNetwork.getZoneId());
            loadAdNetwork(activity, availableNetwork.getName(), adRequestParameters, availableNetwork.getZoneId());
        } else {
            reportRequestEvents(adRequestParameters.getZoneId());
            failRequestWithMessage(adRequestParameters, "All Ad Networks Returned Error!");
        }
    }

    private void loadAdNetwork(final Activity activity, AdNetworkEnum adNetwork, final AdRequestParameters adRequestParameters, final String adNetworkZoneId) {
        AdNetworkManager.getInstance().requestAd(activity.getApplication(), adNetwork, activity, adRequestParameters, adNetworkZoneId, new AdRequestCallback() {
            // zone is the ad-network zone id that filled; the request report goes out before the
            // caller is notified.
            @Override
            public void onAdRequestSuccess(AdNetworkEnum network, String zone) {
                super.onAdRequestSuccess(network, zone);
                Logger.log(false, "", "adNetworkZone id: " + zone);
                markAdReady(adRequestParameters, zone);
                reportRequestEvents(adRequestParameters.getZoneId());
                scheduleDeliver(adRequestParameters);
            }

            // Records the error on the tracker keyed by the error's zone id, then tries the next
            // network.
            @Override
            public void onAdRequestFailed(AdNetworkError adNetworkError) {
                recordRequestError(adRequestParameters.getZoneId(), adNetworkError);
                chooseAdNetwork(activity, adRequestParameters);
            }
        });
    }

    private static void notifyRequestError(final AdRequestParameters adRequestParameters, final String error) {
        adRequestParameters.getAdRequestCallback().error(error);
    }

    private void setRequestState(String zoneId, RequestStateEnum requestStateEnum) {
        WaterfallRegistry.getInstance().setRequestState(zoneId, requestStateEnum);
    }

    private void recordRequestError(String zoneId, AdNetworkError adNetworkError) {
        WaterfallRegistry.getInstance().recordRequestError(zoneId, adNetworkError);
    }

    private void recordFilled(String zoneId, String adNetworkZoneId) {
        WaterfallRegistry.getInstance().recordFilled(zoneId, adNetworkZoneId);
    }
}

/*
 * Starts the SDK as a chain of asynchronous calls. initialize stores ids and asks for the GDPR
 * location, and start follows whatever the answer. The configuration fetch then leads to the ad
 * network list, whose entries are each handed to AdNetworkManager on the main looper. Every step
 * except the last goes on after a failure.
 */
package ir.tapsell.plus;

import android.content.Context;

import ir.tapsell.plus.adnetwork.AdNetworkManager;
import ir.tapsell.plus.banner.StackTraceHolder;
import ir.tapsell.plus.crashreport.SentryManager;
import ir.tapsell.plus.device.DataProvider;
import ir.tapsell.plus.model.AdNetworkListModel;
import ir.tapsell.plus.model.AdNetworkModel;
import ir.tapsell.plus.model.DefaultErrorModel;
import ir.tapsell.plus.model.GdprEnum;
import ir.tapsell.plus.model.LocationEuropean;
import ir.tapsell.plus.model.SdkConfigurationModel;
import ir.tapsell.plus.network.JsonCallback;
import ir.tapsell.plus.network.WebServices;

import java.util.UUID;

import okhttp3.Call;

/**
 * The SDK's start. After initialize, the host requests and shows ads through WaterfallManager.
 */
public class SdkManager {

    /**
     * Stores the app id and a user id, then, in order: the GDPR location answer, user and device
     * info, the crash reporter, the SDK configuration, and each network the app's list names.
     */
    public static void initialize(Context context, String appId) {
        Logger.log(false, "SdkManager", "initialize");
        // The trace of the thread calling initialize is kept before any other work.
        StackTraceHolder.getInstance().setTrace(Thread.currentThread().getStackTrace());
        // Must run before the location call, because GdprManager.setGdprStatus in its callback
        // reads Preferences.getInstance.
        Preferences.init(context);
        DataProvider.getInstance().setAppId(appId);
        // A random UUID is set only when DataProvider has none.
        if (DataProvider.getInstance().getUserId() == null) {
            DataProvider.getInstance().setUserId(UUID.randomUUID().toString());
        }
        WebServices.fetchEuropeanLocation(new JsonCallback<LocationEuropean, DefaultErrorModel>() {
            @Override
            public void onSuccess(Call call, LocationEuropean response) {
                GdprManager.setGdprStatus(response.isEuropean() ? GdprEnum.INSIDE_EU : GdprEnum.OUTSIDE_EU);
                // All three outcomes post start on the main looper. Only success stores a GDPR
                // status, so after a failure the status keeps its earlier value, or UNKNOWN if
                // none was ever stored.
                TaskRunner.post(() -> start(context, appId));
            }

            @Override
            public void onErrorResponse(Call call, DefaultErrorModel response) {
                TaskRunner.post(() -> start(context, appId));
            }

            @Override
            public void onError(Call call, Throwable t) {
                TaskRunner.post(() -> start(context, appId));
            }
        });
    }

    private static void start(Context context, String appId) {
        DataProvider.getInstance().init(context);
        SentryManager.getInstance().init(context);
        // The ad network list is fetched next on any outcome; only success replaces SdkConfig's
        // configuration.
        WebServices.fetchSdkConfigurations(appId, new JsonCallback<SdkConfigurationModel, DefaultErrorModel>() {
            @Override
            public void onSuccess(Call call, SdkConfigurationModel response) {
                SdkConfig.setConfig(response);
                fetchAdNetworks(context, appId);
            }

            @Override
            public void onErrorResponse(Call call, DefaultErrorModel response) {
                fetchAdNetworks(context, appId);
            }

            @Override
            public void onError(Call call, Throwable t) {
                fetchAdNetworks(context, appId);
            }
        });
    }

    private static void fetchAdNetworks(Context context, String appId) {
        WebServices.fetchAdNetworkList(appId, new JsonCallback<AdNetworkListModel, DefaultErrorModel>() {
            @Override
            public void onSuccess(Call call, AdNetworkListModel response) {
                // Networks are initialised in list order; a name the enum lacks arrives as UNKNOWN
                // through AdNetworkModel.getName.
                TaskRunner.post(() -> {
                    for (AdNetworkModel adNetwork : response.getAdNetworks()) {
                        AdNetworkManager.getInstance().initAdNetwork(context, adNetwork.getName(), adNetwork);
                    }
                });
            }

            @Override
            public void onErrorResponse(Call call, DefaultErrorModel response) {
                // Both failure branches only log, and no network is initialised from this call.
                Logger.logError("SdkManager", "ad network list: " + response.getName());
            }

            @Override
            public void onError(Call call, Throwable t) {
                Logger.logError("SdkManager", "ad network list: " + t.getMessage());
            }
        });
    }
}

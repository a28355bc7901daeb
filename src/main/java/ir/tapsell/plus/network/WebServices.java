/*
 * Sends all ad-server, event and error-log calls through one shared OkHttp client. An interceptor
 * rebuilds every request with the User-Agent from DataProvider, and request bodies are the Gson
 * JSON of the given model. Calls are enqueued asynchronously. Fetch methods hand results to the
 * caller's JsonCallback, while report and event sends use a callback that ignores every outcome.
 * Base addresses come from system properties with built-in defaults and are read again on each
 * call.
 */
package ir.tapsell.plus.network;

import android.content.Context;

import com.google.gson.Gson;

import ir.tapsell.plus.Logger;
import ir.tapsell.plus.SdkConfig;
import ir.tapsell.plus.device.DataProvider;
import ir.tapsell.plus.model.AdNetworkListModel;
import ir.tapsell.plus.model.DefaultErrorModel;
import ir.tapsell.plus.model.LocationEuropean;
import ir.tapsell.plus.model.SdkConfigurationModel;
import ir.tapsell.plus.model.WaterfallModel;
import ir.tapsell.plus.model.WaterfallReportModel;
import ir.tapsell.plus.model.WaterfallRequestModel;
import ir.tapsell.plus.sentry.model.SentryEventPayload;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class WebServices {

    private final static MediaType jsonMediaType = MediaType.get("application/json; charset=utf-8");
    /**
     * With NONE, the logging interceptor passes requests through without logging anything.
     */
    private final static HttpLoggingInterceptor.Level loggingLevel = HttpLoggingInterceptor.Level.NONE;
    private final static OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new HttpLoggingInterceptor().setLevel(loggingLevel))
            .addInterceptor(new Interceptor() {
                // Method and body are copied unchanged and only User-Agent is replaced, so any
                // User-Agent set by a caller is overwritten; before init, DataProvider's fallback
                // string is used.
                public Response intercept(Chain chain) throws IOException {
                    Request originalRequest = chain.request();
                    RequestBody requestBody = originalRequest.body();
                    Request request = originalRequest.newBuilder()
                            .header("User-Agent", DataProvider.getInstance().getUserAgent())
                            .method(originalRequest.method(), requestBody)
                            .build();
                    return chain.proceed(request);
                }

            })
            .build();

    /**
     * Fire-and-forget sink for the report, event and error-log sends, so their responses, error
     * bodies and failures are all dropped.
     */
    private final static JsonCallback<Void, DefaultErrorModel> emptyCallback = new JsonCallback<Void, DefaultErrorModel>() {

        @Override
        public void onErrorResponse(Call call, DefaultErrorModel response) {

        }

        @Override
        public void onError(Call call, Throwable t) {

        }

        @Override
        public void onSuccess(Call call, Void response) {

        }
    };

    /**
     * The ad server and API addresses; the system properties ads.server.url and ads.api.url point
     * them elsewhere, e.g. at a local server.
     */
    private static String serverUrl() {
        return System.getProperty("ads.server.url", "https://ads.example/");
    }

    private static String apiUrl() {
        return System.getProperty("ads.api.url", "https://api.ads.example/v2/");
    }

    /**
     * The body is DataProvider's userInfo, so init or loadUserInfo should have run first; if it is
     * still null, Gson writes the JSON literal null.
     */
    public static void fetchAdNetworkList(final String appId, final JsonCallback<AdNetworkListModel, DefaultErrorModel> callback) {
        Logger.info(false, "WebServices", "get ad network list");

        // Server path: /{appId}/ids
        String path = "{appId}/ids".replace("{appId}", appId);
        String url = serverUrl() + path;

        Request request = new Request.Builder()
                .url(url)
                .header("platform", "android")
                .header("sdk-version", String.valueOf(43))
                .post(RequestBody.create(jsonMediaType, new Gson().toJson(DataProvider.getInstance().userInfo)))
                .build();

        // enqueue runs the call on OkHttp's dispatcher threads, so the callback is not invoked on
        // the Android main thread.
        client.newCall(request).enqueue(callback);
    }

    /**
     * secretKey is appended to the query as given; for example, key abc yields serverUrl()
     * followed by config?secretKey=abc.
     */
    public static void fetchSdkConfigurations(final String secretKey, final JsonCallback<SdkConfigurationModel, DefaultErrorModel> callback) {
        Logger.info(false, "WebServices", "getSdkConfigurations");

        // Server path: /config?secretKey={secretKey}
        StringBuilder requestUrl = new StringBuilder();
        requestUrl.append(serverUrl());
        requestUrl.append("config");
        requestUrl.append("?");
        requestUrl.append("secretKey=").append(secretKey);

        Request request = new Request.Builder()
                .url(requestUrl.toString())
                .header("content-type", "application/json")
                .header("platform", "android")
                .header("sdk-version", String.valueOf(43))
                .get()
                .build();

        client.newCall(request).enqueue(callback);
    }

    /**
     * appId and zoneId fill their placeholders in turn; for example, app a1 and zone z9 give
     * waterfall/a1/z9 under serverUrl(). The user-id header uses DataProvider's cached or stored
     * ID.
     */
    public static void fetchWaterfall(String appId,
                                      String zoneId,
                                      WaterfallRequestModel requestInfo,
                                      final JsonCallback<WaterfallModel, DefaultErrorModel> callback) {
        Logger.info(false, "WebServices", "get water fall");

        // Server path: /waterfall/{appId}/{zoneId}
        String path = "waterfall/{appId}/{zoneId}";
        String url = serverUrl() + path
                .replace("{appId}", appId)
                .replace("{zoneId}", zoneId);

        Request request = new Request.Builder()
                .url(url)
                .header("user-id", DataProvider.getInstance().getUserId())
                .header("sdk-version", String.valueOf(43))
                .post(RequestBody.create(jsonMediaType, new Gson().toJson(requestInfo)))
                .build();

        client.newCall(request).enqueue(callback);
    }

    /**
     * The ID goes into the path through String.replace, which throws on a null replacement; that
     * is why RequestReportManager passes an empty string for a null hit ID.
     */
    public static void sendRequestEvent(final String requestId, WaterfallReportModel report) {
        Logger.info(false, "WebServices", "sendRequestEvents() Called.");

        //Server path: /event/request/{requestId}
        String path = "event/request/{requestId}";
        String url = serverUrl() + path.replace("{requestId}", requestId);

        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(jsonMediaType, new Gson().toJson(report)))
                .build();

        client.newCall(request).enqueue(emptyCallback);
    }

    /**
     * The target URL and the auth header come fully formed from the caller rather than from
     * serverUrl(); only the payload is serialized here.
     */
    public static void sendSentryEvent(SentryEventPayload payload,
                                       String sentryEventPath,
                                       String sentryEventAuth) {
        Logger.info(false, "WebServices", "sending sentry event payload");

        Request request = new Request.Builder()
                .url(sentryEventPath)
                .header("X-Sentry-Auth", sentryEventAuth)
                .post(RequestBody.create(jsonMediaType, new Gson().toJson(payload)))
                .build();

        client.newCall(request).enqueue(emptyCallback);
    }

    /**
     * Uses the API base instead of the ad-server base and sends no platform or sdk-version
     * headers.
     */
    public static void fetchEuropeanLocation(final JsonCallback<LocationEuropean, DefaultErrorModel> callback) {
        Logger.info(false, "WebServices", "getSdkConfigurations");

        String requestUrl = apiUrl() + "location/european";

        Request request = new Request.Builder()
                .url(requestUrl)
                .get()
                .build();

        client.newCall(request).enqueue(callback);
    }

    /**
     * The body is whatever SdkConfig.createErrorReport builds from the context, stack trace and
     * error type, posted under the API base.
     */
    public static void sendErrorReport(Context context, String stackTrace, String errorType) {
        Logger.info(false, "WebServices", "sendErrorReport");

        String requestUrl = apiUrl() + "sdk-error-log";

        Request request = new Request.Builder()
                .url(requestUrl)
                .post(RequestBody.create(jsonMediaType, new Gson().toJson(SdkConfig.createErrorReport(context, stackTrace, errorType))))
                .build();

        client.newCall(request).enqueue(emptyCallback);
    }

    /**
     * Same shape as sendRequestEvent, but under event/impression; ShowReportManager calls it with
     * the same empty-string substitution for a null ID.
     */
    public static void sendImpressionEvent(final String requestId, WaterfallReportModel report) {
        Logger.info(false, "WebServices", "send report");

        //Server path: /event/impression/{requestId}
        String path = "event/impression/{requestId}";
        String url = serverUrl() + path.replace("{requestId}", requestId);

        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(jsonMediaType, new Gson().toJson(report)))
                .build();

        client.newCall(request).enqueue(emptyCallback);
    }
}

/*
 * Keeps one process-wide DataProvider that gathers app and device facts for ad requests. init
 * first builds a fresh UserInfoBody from package and build data. Only when the GDPR status is
 * OUTSIDE_EU or USER_APPROVED does it then add the Android ID, carrier name and network type, and
 * set ready. The user agent is read last. The app ID, user ID and advertising ID are loaded lazily
 * from Preferences and cached in fields, and each setter writes both the field and the store.
 */
package ir.tapsell.plus.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

import ir.tapsell.plus.GdprManager;
import ir.tapsell.plus.Logger;
import ir.tapsell.plus.Preferences;
import ir.tapsell.plus.SdkConfig;
import ir.tapsell.plus.banner.StringUtils;
import ir.tapsell.plus.model.AdNetworksInfo;
import ir.tapsell.plus.model.GdprEnum;
import ir.tapsell.plus.model.UserInfoBody;

import java.util.Locale;

public class DataProvider {

    /**
     * getInstance reads this without a lock and only enters the synchronized createInstance while
     * it is still null.
     */
    private static DataProvider instance;
    public UserInfoBody userInfo;
    public AdNetworksInfo adNetworksInfo = new AdNetworksInfo();
    public boolean ready;

    private String userAgent;
    private String carrierName;
    private int networkType;
    private String appId;
    private String userId;
    private String advertisingId;

    public static DataProvider getInstance() {
        if (instance == null) {
            createInstance();
        }
        return instance;
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    private static synchronized void createInstance() {
        if (instance == null) {
            Logger.debug(false, "DataProvider", "make instance");
            instance = new DataProvider();
        }
    }

    /**
     * loadUserInfo must come before loadDeviceInfo, because the latter writes androidId into the
     * object the former creates. With any other GdprEnum value the device fields keep their
     * defaults and ready is left unchanged.
     */
    public void init(final Context context) {
        loadUserInfo(context);

        GdprEnum gdprStatus = GdprManager.getGdprStatus();
        if (gdprStatus == GdprEnum.OUTSIDE_EU || gdprStatus == GdprEnum.USER_APPROVED) {
            loadDeviceInfo(context);
        }

        userAgent = SdkConfig.getUserAgent();
    }

    /**
     * The store is read only while the cached field is null, so if Preferences also returns null,
     * the next call reads it again.
     */
    public String getAppId() {
        if (appId == null) {
            appId = Preferences.getInstance().getString("PREF_APP_ID");
        }
        return appId;
    }

    public void loadUserInfo(Context context) {
        userInfo = buildUserInfo(context);
    }

    public int getNetworkType() {
        return networkType;
    }

    /**
     * Falls back to a fixed agent string when init has not run or SdkConfig gave null; the HTTP
     * client in WebServices stamps this value onto each request it sends.
     */
    public String getUserAgent() {
        return userAgent == null ? "Android-Agent" : userAgent;
    }

    public String getUserId() {
        if (userId == null) {
            userId = Preferences.getInstance().getString("PREF_USER_ID");
        }
        return userId;
    }

    public void markReady() {
        this.ready = true;
    }

    public String getCarrierName() {
        return carrierName;
    }

    /**
     * Updating the cache along with the store lets getUserId return the new value without another
     * Preferences read.
     */
    public void setUserId(String userId) {
        this.userId = userId;
        Preferences.getInstance().putString("PREF_USER_ID", userId);
    }

    /**
     * Also sets ready, so calling this directly after consent is given reaches the same state as
     * the consenting init path.
     */
    public void loadDeviceInfo(Context context) {
        userInfo.androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        AdvertisingIdFetcher.fetch(context);
        carrierName = TelephonyInfo.getOperatorName(context);
        networkType = TelephonyInfo.getNetworkType(context);
        ready = true;
    }

    /**
     * A failing package lookup is swallowed, which leaves appVersionCode and appVersionName unset
     * while every other field is still filled.
     */
    private UserInfoBody buildUserInfo(Context context) {
        UserInfoBody userInfo = new UserInfoBody();

        userInfo.deviceOs = "android";
        userInfo.developmentPlatform = "android";
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Throwable ignored) {
        }
        if (packageInfo != null) {
            userInfo.appVersionCode = packageInfo.versionCode;
            userInfo.appVersionName = packageInfo.versionName;
        }
        userInfo.deviceManufacturer = Build.MANUFACTURER;
        userInfo.deviceBrand = Build.BRAND;
        userInfo.deviceModel = Build.MODEL;
        userInfo.packageName = context.getPackageName();
        userInfo.deviceLanguage = Locale.getDefault().getDisplayLanguage();
        userInfo.deviceOsVersion = Build.VERSION.SDK_INT;

        return userInfo;
    }

    public void setAppId(String appId) {
        this.appId = appId;
        Preferences.getInstance().putString("PREF_APP_ID", appId);
    }

    /**
     * Unlike the other getters, an empty string also counts as missing here, so the store is
     * reread until it holds a non-empty value; the read defaults to null.
     */
    public String getAdvertisingId() {
        if (StringUtils.isEmpty(advertisingId)) {
            advertisingId = Preferences.getInstance().getString("advertising-client-id", null);
        }
        return advertisingId;
    }

}

// Stand-in for the AppLovin SDK type of this name, not the real SDK; for local runs and tests.
package com.applovin.sdk;

import android.content.Context;

/** getInstance(Context) answers null until an instance was started with initializeSdk(). */
public class AppLovinSdk {
    private static volatile AppLovinSdk initialized;

    private final String sdkKey;
    private final AppLovinAdService adService = new AppLovinAdService();

    private AppLovinSdk(String sdkKey) {
        this.sdkKey = sdkKey;
    }

    public static AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
        AppLovinSdk sdk = initialized;
        return sdk != null && sdk.sdkKey.equals(sdkKey) ? sdk : new AppLovinSdk(sdkKey);
    }

    public static AppLovinSdk getInstance(Context context) {
        return initialized;
    }

    public void initializeSdk() {
        initialized = this;
    }

    public AppLovinAdService getAdService() {
        return adService;
    }
}

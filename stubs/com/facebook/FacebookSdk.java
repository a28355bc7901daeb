// Stand-in for the Facebook Audience Network SDK type of this name, not the real SDK; for local runs and tests.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    private static volatile String applicationId;
    private static volatile boolean initialized;
    private static volatile boolean autoLogAppEventsEnabled;

    public static void setApplicationId(String applicationId) {
        FacebookSdk.applicationId = applicationId;
    }

    /**
     * Only sets a flag; the real SDK also reads settings from the manifest.
     */
    public static void sdkInitialize(Context context) {
        initialized = true;
    }

    public static void setAutoLogAppEventsEnabled(boolean enabled) {
        autoLogAppEventsEnabled = enabled;
    }

    public static String getApplicationId() {
        return applicationId;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean getAutoLogAppEventsEnabled() {
        return autoLogAppEventsEnabled;
    }
}

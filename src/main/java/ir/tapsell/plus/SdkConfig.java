/*
 * Static holder for SDK-wide state and helpers: the configuration (null until setConfig runs), a
 * class-presence probe, a blank-string test, the platform user agent and a map for error reports.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.os.Build;

import ir.tapsell.plus.device.DataProvider;
import ir.tapsell.plus.model.SdkConfigurationModel;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * SDK-wide settings: the configuration fetched at start, class checks for optional network
 * libraries, and the body of error reports.
 */
public class SdkConfig {
    private static SdkConfigurationModel config;

    public static SdkConfigurationModel getConfig() {
        return config;
    }

    public static void setConfig(SdkConfigurationModel configuration) {
        config = configuration;
    }

    public static boolean hasClass(String className) {
        try {
            // Class.forName loads and initialises the class; catching Throwable makes linkage
            // errors yield false as well.
            Class.forName(className);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    public static boolean isClassAvailable(String className) {
        return hasClass(className);
    }

    public static boolean isEmpty(String value) {
        // Trims first, so a string of spaces counts as empty.
        return value == null || value.trim().isEmpty();
    }

    public static String getUserAgent() {
        return System.getProperty("http.agent");
    }

    /**
     * The context may be null; the package name is then left out.
     */
    public static Map<String, Object> createErrorReport(Context context, String message, String errorType) {
        // LinkedHashMap keeps the keys in insertion order, so packageName, when present, comes
        // last.
        Map<String, Object> report = new LinkedHashMap<>();
        report.put("errorType", errorType);
        report.put("message", message);
        report.put("appId", DataProvider.getInstance().getAppId());
        report.put("sdkVersion", 43);
        // The device's API level, as an int.
        report.put("osVersion", Build.VERSION.SDK_INT);
        if (context != null) {
            report.put("packageName", context.getPackageName());
        }
        return report;
    }
}

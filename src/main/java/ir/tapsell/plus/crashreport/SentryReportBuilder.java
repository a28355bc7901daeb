/*
 * Builds Sentry event payloads for plain messages and for crashes. It has no fields, and each call
 * gathers fresh data. Every event gets a random id, a local timestamp, fixed platform and client
 * info, and device, app, OS and SDK contexts read from the Context and android.os.Build. It also
 * gets tags with the package name and, when available, the target SDK level. Crash events add one
 * exception entry whose type, message and frames come from the throwable's direct cause when it
 * has one, or from the throwable itself otherwise.
 */
package ir.tapsell.plus.crashreport;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.text.format.Time;
import android.util.Log;

import ir.tapsell.plus.sentry.model.SentryEventPayload;
import ir.tapsell.plus.sentry.model.TagsModel;
import ir.tapsell.plus.sentry.model.contexts.AppContextModel;
import ir.tapsell.plus.sentry.model.contexts.ContextsInterface;
import ir.tapsell.plus.sentry.model.contexts.DeviceContextModel;
import ir.tapsell.plus.sentry.model.contexts.OSContextModel;
import ir.tapsell.plus.sentry.model.contexts.TapsellPlusContextModel;
import ir.tapsell.plus.sentry.model.exception.ExceptionInterface;
import ir.tapsell.plus.sentry.model.exception.ExceptionModel;
import ir.tapsell.plus.sentry.model.message.MessageInterface;
import ir.tapsell.plus.sentry.model.sdk.SDKInterface;
import ir.tapsell.plus.sentry.model.stacktrace.StackFrameModel;
import ir.tapsell.plus.sentry.model.stacktrace.StackTraceInterface;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class SentryReportBuilder {
    /**
     * No exception section is added; the given message becomes the event message unchanged.
     */
    public SentryEventPayload createMessageReport(Context context, String message, LogLevel level) {
        Log.d("SentryReportBuilder", "createMessage");
        return new SentryEventPayload.Builder()
                .setEventId(generateEventId())
                .setTimestamp(getTimestamp())
                .setPlatform(getPlatform())
                .setLevel(level.getValue())
                .setSdk(buildSdkInfo())
                .setContexts(buildContexts(context))
                .setMessage(new MessageInterface.Builder().setMessage(message).build())
                .setTags(buildTags(context))
                .build();
    }

    /**
     * The exception section and the event message follow the same cause-first rule, so they always
     * describe the same throwable.
     */
    public SentryEventPayload createCrashReport(Context context, Throwable throwable, LogLevel level) {
        Log.d("SentryReportBuilder", "createCrashReport");
        return new SentryEventPayload.Builder()
                .setEventId(generateEventId())

                .setTimestamp(getTimestamp())

                .setPlatform(getPlatform())

                .setLevel(level.getValue())

                .setSdk(buildSdkInfo())

                .setException(buildExceptionInterface(throwable))

                .setContexts(buildContexts(context))

                .setMessage(new MessageInterface.Builder().setMessage(getExceptionMessage(throwable)).build())
                .setTags(buildTags(context))
                .build();
    }

    /**
     * Local time with a numeric zone offset such as +0330. The English locale keeps digits and
     * text independent of the device's locale.
     */
    private String getTimestamp() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
        return sdf.format(Calendar.getInstance().getTime());
    }

    private String getPlatform() {
        return "java";
    }

    /**
     * Reports itself as the Sentry Java client, matching the client string used in the auth
     * headers in SentryManager.
     */
    private SDKInterface buildSdkInfo() {
        return new SDKInterface.Builder()
                .setName("sentry.java")
                .setVersion("1.7.14")
                .build();
    }

    /**
     * The list always holds exactly one model; chained causes beyond the first are not listed
     * separately.
     */
    private ExceptionInterface buildExceptionInterface(Throwable throwable) {
        List<ExceptionModel> exceptionModelList = new ArrayList<>();
        exceptionModelList.add(buildExceptionModel(throwable));
        return new ExceptionInterface.Builder()
                .setValues(exceptionModelList)
                .build();
    }

    /**
     * getCanonicalName returns null for anonymous and local classes, so the type can be null
     * there.
     */
    private ExceptionModel buildExceptionModel(Throwable throwable) {
        ExceptionModel exceptionModel;
        if (throwable.getCause() == null) {
            exceptionModel = new ExceptionModel.Builder()
                    .setType(throwable.getClass().getCanonicalName())
                    .setValue(throwable.getMessage())
                    .setStacktrace(buildStackTrace(throwable))
                    .build();
        } else {
            exceptionModel = new ExceptionModel.Builder()
                    .setType(throwable.getCause().getClass().getCanonicalName())
                    .setValue(throwable.getCause().getMessage())
                    .setStacktrace(buildStackTrace(throwable))
                    .build();
        }
        return exceptionModel;
    }

    /**
     * Frames keep getStackTrace order, innermost call first. Every non-native frame is marked
     * in-app regardless of its package. The line number can be negative when it is unknown or the
     * method is native.
     */
    private StackTraceInterface buildStackTrace(Throwable throwable) {
        StackTraceElement[] stackTraceElements;
        if (throwable.getCause() == null) {
            stackTraceElements = throwable.getStackTrace();
        } else {
            stackTraceElements = throwable.getCause().getStackTrace();
        }
        List<StackFrameModel> frameModels = new ArrayList<>();
        for (StackTraceElement stackTraceElement : stackTraceElements) {
            frameModels.add(new StackFrameModel.Builder()
                    .setFilename(stackTraceElement.getFileName())
                    .setFunction(stackTraceElement.getMethodName())
                    .setLineno(stackTraceElement.getLineNumber())
                    .setModule(stackTraceElement.getClassName())
                    .setInApp(!stackTraceElement.isNativeMethod())
                    .build());
        }
        return new StackTraceInterface.Builder()
                .setFrames(frameModels)
                .build();
    }


    /**
     * A random version-4 UUID in its standard hyphenated 36-character form.
     */
    private String generateEventId() {
        return UUID.randomUUID().toString();
    }

    private String getExceptionMessage(Throwable throwable) {
        if (throwable.getCause() == null)
            return throwable.getMessage();
        else
            return throwable.getCause().getMessage();
    }


    /**
     * Each context is built on every call, so memory, battery and connectivity reflect the moment
     * of the report.
     */
    private ContextsInterface buildContexts(Context context) {
        return new ContextsInterface.Builder()
                .setDevice(buildDeviceContext(context))
                .setApp(buildAppContext(context))
                .setOs(buildOsContext())
                .setTapsellSDK(buildTapsellSdkContext())
                .build();
    }

    /**
     * The values are constants and do not read anything at runtime.
     */
    private TapsellPlusContextModel buildTapsellSdkContext() {
        return new TapsellPlusContextModel.Builder()
                .setSdkVersionName("2.0.0-rc2")
                .setSdkVersionCode(43)
                .setSdkBuildType("release")
                .setSdkPlatform("android")
                .build();
    }


    /**
     * The name is empty when the label is a string resource rather than literal text, and the
     * version is empty when the package lookup fails.
     */
    private AppContextModel buildAppContext(Context context) {
        return new AppContextModel.Builder()
                .setAppName(getAppName(context))
                .setAppIdentifier(context.getPackageName())
                .setAppVersion(getAppVersion(context))
                .build();
    }

    /**
     * The kernel version comes from the JVM "os.version" system property.
     */
    private OSContextModel buildOsContext() {
        return new OSContextModel.Builder()
                .setBuild(Build.DISPLAY)
                .setName("Android")
                .setVersion(Build.VERSION.RELEASE)
                .setRooted(isRooted())
                .setKernelVersion(System.getProperty("os.version"))
                .build();
    }

    /**
     * A heuristic: a "test-keys" build tag, or any listed su binary or superuser app path that
     * exists, counts as rooted. An exception on one path, such as a security denial, is skipped so
     * the remaining paths are still checked.
     */
    private boolean isRooted() {
        String buildTags = Build.TAGS;
        if (buildTags != null && buildTags.contains("test-keys")) {
            return true;
        }

        String[] paths = {"/data/local/bin/su", "/data/local/su", "/data/local/xbin/su",
                "/sbin/su", "/su/bin", "/su/bin/su", "/system/app/SuperSU", "/system/app/SuperSU.apk",
                "/system/app/Superuser", "/system/app/Superuser.apk", "/system/bin/failsafe/su",
                "/system/bin/su", "/system/sd/xbin/su", "/system/xbin/daemonsu", "/system/xbin/su"};
        for (String path : paths)
            try {
                if (new File(path).exists())
                    return true;
            } catch (Exception ignored) {
            }
        return false;
    }

    /**
     * Memory fields are set after build because memory info may be unavailable. When it is, those
     * fields stay unset rather than failing the whole context.
     */
    private DeviceContextModel buildDeviceContext(Context context) {
        DeviceContextModel deviceContextModel = new DeviceContextModel.Builder()
                .setName(Build.MODEL)
                .setOrientation(getOrientation(context))
                .setSimulator(isSimulator())
                .setModelId(Build.ID)
                .setManufacturer(Build.MANUFACTURER)
                .setOnline(isOnline(context))
                .setModel(Build.MODEL)
                .setBrand(Build.BRAND)
                .setCharging(isCharging(context))
                .setBatteryLevel(getBatteryLevel(context))
                .setScreenDensity(context.getResources().getDisplayMetrics().density)
                .setScreenDpi(context.getResources().getDisplayMetrics().densityDpi)
                .setTimezone(Time.getCurrentTimezone())
                .build();
        fillMemoryInfo(deviceContextModel, context);
        return deviceContextModel;
    }

    /**
     * Offline when there is no active network or it is not yet connected.
     */
    private boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    /**
     * Registering a null receiver for this sticky broadcast returns the last battery intent
     * without subscribing. Both the charging status and the full status count as charging.
     */
    private boolean isCharging(Context context) {
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        return status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL;
    }

    /**
     * totalMem exists only from API 16 (JELLY_BEAN), so the memory size is left unset on older
     * devices while free memory and the low-memory flag are still filled.
     */
    private void fillMemoryInfo(DeviceContextModel deviceContextModel, Context context) {
        ActivityManager.MemoryInfo memoryInfo = getMemoryInfo(context);
        if (memoryInfo == null) return;
        deviceContextModel.setFreeMemory(memoryInfo.availMem);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            deviceContextModel.setMemorySize(memoryInfo.totalMem);
        deviceContextModel.setLowMemory(memoryInfo.lowMemory);
    }


    /**
     * nonLocalizedLabel is null when the manifest label is a resource reference, and that case
     * yields an empty string.
     */
    private String getAppName(Context context) {
        CharSequence label = context.getApplicationInfo().nonLocalizedLabel;
        if (label != null)
            return label.toString();
        return "";
    }


    /**
     * The returned versionName may itself be null if the manifest declares none.
     */
    private String getAppVersion(Context context) {
        PackageManager manager = context.getPackageManager();
        PackageInfo info;
        try {
            info = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Any exception yields null, which fillMemoryInfo treats as "skip memory fields".
     */
    private ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            return memoryInfo;
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Scaled to a percentage: level 45 with scale 100 gives 45.0, and level 150 with scale 200
     * gives 75.0.
     */
    private float getBatteryLevel(Context context) {
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        return ((float) (level * 100)) / scale;
    }

    /**
     * Orientations other than portrait and landscape (undefined, or square on older APIs) return
     * null. An exception returns an empty string instead.
     */
    private String getOrientation(Context context) {
        try {
            switch (context.getResources().getConfiguration().orientation) {
                case Configuration.ORIENTATION_PORTRAIT:
                    return "portrait";
                case Configuration.ORIENTATION_LANDSCAPE:
                    return "landscape";
            }
            return null;
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * The target-SDK tag is only set when the package lookup succeeds; on failure the same tags
     * are built without it.
     */
    private TagsModel buildTags(Context context){
        TagsModel tagsModel;
        try {
            tagsModel = new TagsModel.Builder()
                    .setAppId(context.getPackageName())
                    .setAppTarget(context.
                            getPackageManager().getPackageInfo(context.getPackageName(), 0)
                            .applicationInfo.targetSdkVersion)
                    .setBrand(Build.BRAND)
                    .setSdkPlatform("android")
                    .setSdkVersion("2.0.0-rc2")
                    .build();
        } catch (PackageManager.NameNotFoundException e) {
            tagsModel = new TagsModel.Builder()
                    .setAppId(context.getPackageName())
                    .setBrand(Build.BRAND)
                    .setSdkPlatform("android")
                    .setSdkVersion("2.0.0-rc2")
                    .build();
        }
        return tagsModel;
    }

    /**
     * Returns true if any emulator marker appears in the fingerprint, model, manufacturer,
     * brand/device pair or product. Returns null only when a check throws, for example on a null
     * Build field.
     */
    private Boolean isSimulator() {
        final String FINGERPRINT = Build.FINGERPRINT;
        try {
            return FINGERPRINT.startsWith("generic")
                    || FINGERPRINT.startsWith("unknown")
                    || Build.MODEL.contains("google_sdk")
                    || Build.MODEL.contains("Emulator")
                    || Build.MODEL.contains("Android SDK built for x86")
                    || Build.MANUFACTURER.contains("Genymotion")
                    || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                    || "google_sdk".equals(Build.PRODUCT);
        } catch (Exception ignored) {
        }
        return null;
    }
}

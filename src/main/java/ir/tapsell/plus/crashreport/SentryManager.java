/*
 * Reports errors and log messages from the SDK to a Sentry endpoint. A single shared instance is
 * created lazily. `init` installs a process-wide uncaught-exception handler. Crashes whose top
 * stack frame lies in the SDK's package are turned into crash events, and every crash is then
 * handed on to the handler that was installed before. Both crash events and explicit messages are
 * sent to the configured Sentry URL with a matching auth header, or to a fixed endpoint and header
 * when the configured URL is absent or does not parse.
 */
package ir.tapsell.plus.crashreport;

import android.content.Context;

import ir.tapsell.plus.Logger;
import ir.tapsell.plus.SdkConfig;
import ir.tapsell.plus.network.WebServices;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SentryManager {
    /**
     * Shared by the message path and the crash handler; each call builds a fresh payload from it.
     */
    public SentryReportBuilder reportBuilder;
    /**
     * Volatile so the unlocked null check in getInstance sees a fully constructed object published
     * by createInstance.
     */
    private static volatile SentryManager instance;

    public SentryManager() {
        reportBuilder = new SentryReportBuilder();
    }

    /**
     * The unsynchronized check is a fast path; createInstance repeats the check under the class
     * lock so racing first calls still end up with one instance.
     */
    public static SentryManager getInstance() {
        if (instance == null)
            createInstance();
        return instance;
    }

    private synchronized static void createInstance() {
        if (instance == null) {
            instance = new SentryManager();
        }
    }

    /**
     * The given context is captured by the installed handler and used for every later crash
     * report. Each call wraps whatever default handler is current at that moment.
     */
    public void init(final Context context) {
        installUncaughtHandler(context);
    }

    /**
     * Any failure while building or sending is caught and logged, so reporting never throws into
     * the caller.
     */
    public void sendMessage(final Context context, final String message, final LogLevel level) {
        try {
            String sentryUrl = getSentryUrl();
            String authHeaderString = buildAuthHeader(sentryUrl);
            if (sentryUrl != null && authHeaderString != null) {
                WebServices.sendSentryEvent(
                        reportBuilder.createMessageReport(context, message, level),
                        sentryUrl,
                        authHeaderString
                );
            } else {
                // Reached when the config has no Sentry URL or the URL fails the pattern in
                // buildAuthHeader.
                WebServices.sendSentryEvent(
                        reportBuilder.createMessageReport(context, message, level),
                        "https://SENTRY_KEY@sentry.crashreports.example/api/64/store/",
                        "Sentry sentry_version=7,sentry_client=sentry-java/1.7.14-548f5,sentry_key=SENTRY_KEY"
                );
            }

        } catch (Throwable t) {
            Logger.error(t.getMessage(), t);
        }
    }

    private void installUncaughtHandler(final Context context) {
        // Captured before replacement so crashes can still be chained to it.
        final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                // Crashes from outside the SDK skip reporting and go straight to the previous
                // handler.
                if (isTapsellCrash(e)) {
                    try {
                        String sentryUrl = getSentryUrl();
                        String authHeaderString = buildAuthHeader(sentryUrl);
                        if (sentryUrl != null && authHeaderString != null) {
                            WebServices.sendSentryEvent(
                                    reportBuilder.createCrashReport(context, e, LogLevel.ERROR),
                                    sentryUrl,
                                    authHeaderString
                            );
                        } else {
                            WebServices.sendSentryEvent(
                                    reportBuilder.createCrashReport(context, e, LogLevel.ERROR),
                                    "https://SENTRY_KEY@sentry.crashreports.example/api/64/store/",
                                    "Sentry sentry_version=7,sentry_client=sentry-java/1.7.14-548f5,sentry_key=SENTRY_KEY"
                            );
                        }

                    } catch (Throwable throwable) {
                        Logger.error(throwable.getMessage(), throwable);
                    }
                }
                // The previous handler is reinstated as the default before delegating. When there
                // was none, nothing further runs here after the report.
                if (previousHandler != null) {
                    Thread.setDefaultUncaughtExceptionHandler(previousHandler);
                    previousHandler.uncaughtException(t, e);
                }
            }
        });
    }

    /**
     * Returns null when the SDK config is not loaded or carries no Sentry URL.
     */
    public String getSentryUrl() {
        String sentryUrl = null;
        if (SdkConfig.getConfig() != null) {
            sentryUrl = SdkConfig.getConfig().getSentryURL();
        }
        return sentryUrl;
    }

    public String buildAuthHeader(String sentryUrl) {
        if (sentryUrl != null) {
            String pattern = "https:\\/\\/([a-z0-9]+)@[a-z]+\\.[a-z]+\\.[a-z]+\\/api\\/\\d+\\/store\\/";
            Pattern r = Pattern.compile(pattern);
            Matcher m = r.matcher(sentryUrl);
            if (m.find()) {
                return "Sentry sentry_version=7,sentry_client=sentry-java/1.7.14-548f5,sentry_key=" + m.group(1);
            }
        }
        return null;
    }

    // A crash counts as the SDK's own when its top stack frame lies in the SDK's package
    public boolean isTapsellCrash(Throwable throwable) {
        StackTraceElement[] stackTraceElements;
        // When a cause exists, its trace is used instead of the wrapper's; only one level of cause
        // is followed.
        if (throwable.getCause() == null) {
            stackTraceElements = throwable.getStackTrace();
        } else {
            stackTraceElements = throwable.getCause().getStackTrace();
        }
        // An empty trace gives no frame to inspect, so it is treated as not the SDK's crash.
        if (stackTraceElements.length == 0) {
            return false;
        }
        for (StackTraceElement stackTraceElement : stackTraceElements) {
            System.out.println(stackTraceElement.toString());
        }
        // The check is a substring match on the frame's full text, which includes class, method
        // and file.
        Logger.log(false, "SentryManager", "tapsell plus sdk crash? " + stackTraceElements[0].toString() + ", status: " + stackTraceElements[0].toString().contains("ir.tapsell.plus"));
        return stackTraceElements[0].toString().contains("ir.tapsell.plus");
    }
}

/*
 * Keeps one process-wide stack-trace string, one frame per line, and hands it out only when the
 * SDK config enables stack traces; WaterfallManager attaches the result to each waterfall request.
 */
package ir.tapsell.plus.banner;

import ir.tapsell.plus.SdkConfig;

public class StackTraceHolder {
    private static StackTraceHolder instance;
    private String trace = "";

    /**
     * Synchronized so concurrent first calls create a single instance.
     */
    public static synchronized StackTraceHolder getInstance() {
        if (instance == null) {
            instance = new StackTraceHolder();
        }
        return instance;
    }

    public String getTrace() {
        return this.trace == null ? "" : this.trace;
    }

    /**
     * Returns empty text when no config is loaded yet or stack traces are disabled.
     */
    public String getTraceIfEnabled() {
        if (SdkConfig.getConfig() != null && SdkConfig.getConfig().isStackTraceEnabled()) {
            return getTrace();
        }
        return "";
    }

    public void setTrace(StackTraceElement[] stackTraces) {
        this.trace = formatTrace(stackTraces);
    }

    private String formatTrace(StackTraceElement[] stackTraceElements) {
        StringBuilder trace = new StringBuilder();
        for (StackTraceElement stackTrace : stackTraceElements) {
            trace.append(stackTrace.toString()).append("\n");
        }
        return trace.toString();
    }
}

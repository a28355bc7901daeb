/*
 * Configuration SdkConfig keeps after a successful fetch: the Sentry URL and a stack-trace switch.
 */
package ir.tapsell.plus.model;

public class SdkConfigurationModel {
    private String sentryURL;
    private boolean stackTraceEnabled;

    public String getSentryURL() {
        return sentryURL;
    }

    public boolean isStackTraceEnabled() {
        return stackTraceEnabled;
    }
}

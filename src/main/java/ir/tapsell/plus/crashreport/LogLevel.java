package ir.tapsell.plus.crashreport;

/**
 * Sentry event level, sent as its lower-case value.
 */
public enum LogLevel {
    ERROR("error");

    private final String value;

    LogLevel(String value) {
        this.value = value;
    }

    /**
     * Use this rather than name(), which gives the upper-case constant name.
     */
    public String getValue() {
        return value;
    }
}

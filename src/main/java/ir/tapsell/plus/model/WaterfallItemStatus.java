package ir.tapsell.plus.model;

/**
 * Outcome of one network in a waterfall report.
 */
public enum WaterfallItemStatus {
    /**
     * Ordered from no attempt to win; ReportManager checks them in reverse order.
     */
    NOT_REQUESTED,
    NO_RESPONSE,
    REQUEST_ERROR,
    FILLED,
    SHOW_ERROR,
    WIN
}

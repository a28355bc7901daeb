package ir.tapsell.plus.model;

/**
 * Where a zone's waterfall run stands.
 */
public enum RequestStateEnum {
    /**
     * No run state recorded for the zone yet.
     */
    UNKNOWN,
    SEND_REQUEST,
    IN_REQUEST,
    IS_READY,
    DELIVERED,
    FINISHED
}

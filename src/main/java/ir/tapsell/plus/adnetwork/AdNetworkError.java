/*
 * Describes a failed request or show by its zone id and a message, with an optional numeric code.
 */
package ir.tapsell.plus.adnetwork;

import ir.tapsell.plus.model.AdNetworkEnum;

public class AdNetworkError {
    private final String zoneId;
    private final String message;
    /**
     * Boxed, so it stays null when the three-argument constructor is used. getErrorCode then
     * returns null, and unboxing that throws NullPointerException.
     */
    private Integer errorCode;

    public AdNetworkError(String zoneId, AdNetworkEnum adNetwork, String message) {
        this.zoneId = zoneId;
        this.message = message;
    }

    public String getZoneId() {
        return zoneId;
    }

    public AdNetworkError(String zoneId, AdNetworkEnum adNetwork, int errorCode, String message) {
        this.zoneId = zoneId;
        this.errorCode = errorCode;
        this.message = message;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}

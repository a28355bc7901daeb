/*
 * Mutable record of a network's run, step by step: request, fill, request error, show, show error
 * and win. Each step has a flag and a timestamp, and the two error steps also have a message and
 * code. Every setter writes only its own field, so the caller keeps flags and times in step, and
 * no order between steps is enforced.
 */
package ir.tapsell.plus.model;

/**
 * What happened to one network zone in a waterfall run, with the time of each step.
 */
public class ZoneModelTracker {
    /**
     * The only value the constructor sets; it is fixed for the tracker's life.
     */
    private final AdNetworkEnum adNetworkEnum;
    /**
     * All six flags start false.
     */
    private boolean hasTriedToRequest;
    private boolean hasFilled;
    private boolean hasErrorInRequest;
    private boolean hasTriedToShow;
    private boolean hasErrorInShow;
    private boolean hasWin;
    /**
     * Timestamps stay 0 until their setter runs; the class fixes no unit or clock.
     */
    private long requestTimestamp;
    private long fillTimestamp;
    private long requestErrorTimestamp;
    private long showTimestamp;
    private long showErrorTimestamp;
    private long winTimestamp;
    private String requestErrorMessage;
    /**
     * Codes are boxed Integers, so null means no code, which is distinct from 0; messages likewise
     * stay null until set.
     */
    private Integer requestErrorCode;
    private String showErrorMessage;
    private Integer showErrorCode;

    public ZoneModelTracker(AdNetworkEnum adNetworkEnum) {
        this.adNetworkEnum = adNetworkEnum;
    }

    public AdNetworkEnum getAdNetworkEnum() {
        return adNetworkEnum;
    }

    public boolean hasTriedToRequest() {
        return hasTriedToRequest;
    }

    /**
     * Sets the flag alone; setRequestTimestamp must be called separately to record when the
     * request happened.
     */
    public void setHasTriedToRequest(boolean hasTriedToRequest) {
        this.hasTriedToRequest = hasTriedToRequest;
    }

    public boolean hasFilled() {
        return hasFilled;
    }

    /**
     * Setting a fill does not clear an earlier request error, so both flags can be true at once.
     */
    public void setHasFilled(boolean hasFilled) {
        this.hasFilled = hasFilled;
    }

    public boolean hasErrorInRequest() {
        return hasErrorInRequest;
    }

    public void setHasErrorInRequest(boolean hasErrorInRequest) {
        this.hasErrorInRequest = hasErrorInRequest;
    }

    public boolean hasTriedToShow() {
        return hasTriedToShow;
    }

    public void setHasTriedToShow(boolean hasTriedToShow) {
        this.hasTriedToShow = hasTriedToShow;
    }

    public boolean hasErrorInShow() {
        return hasErrorInShow;
    }

    public void setHasErrorInShow(boolean hasErrorInShow) {
        this.hasErrorInShow = hasErrorInShow;
    }

    public boolean hasWin() {
        return hasWin;
    }

    /**
     * Nothing checks that the zone filled or was shown before a win is recorded.
     */
    public void setHasWin(boolean hasWin) {
        this.hasWin = hasWin;
    }

    public long getRequestTimestamp() {
        return requestTimestamp;
    }

    public void setRequestTimestamp(long requestTimestamp) {
        this.requestTimestamp = requestTimestamp;
    }

    public long getFillTimestamp() {
        return fillTimestamp;
    }

    public void setFillTimestamp(long fillTimestamp) {
        this.fillTimestamp = fillTimestamp;
    }

    public long getRequestErrorTimestamp() {
        return requestErrorTimestamp;
    }

    public void setRequestErrorTimestamp(long requestErrorTimestamp) {
        this.requestErrorTimestamp = requestErrorTimestamp;
    }

    public long getShowTimestamp() {
        return showTimestamp;
    }

    public void setShowTimestamp(long showTimestamp) {
        this.showTimestamp = showTimestamp;
    }

    public long getShowErrorTimestamp() {
        return showErrorTimestamp;
    }

    public void setShowErrorTimestamp(long showErrorTimestamp) {
        this.showErrorTimestamp = showErrorTimestamp;
    }

    public long getWinTimestamp() {
        return winTimestamp;
    }

    public void setWinTimestamp(long winTimestamp) {
        this.winTimestamp = winTimestamp;
    }

    public String getRequestErrorMessage() {
        return requestErrorMessage;
    }

    /**
     * Stored as given; a later call overwrites the earlier message, so only the last request error
     * is kept.
     */
    public void setRequestErrorMessage(String requestErrorMessage) {
        this.requestErrorMessage = requestErrorMessage;
    }

    public Integer getRequestErrorCode() {
        return requestErrorCode;
    }

    public void setRequestErrorCode(Integer requestErrorCode) {
        this.requestErrorCode = requestErrorCode;
    }

    public String getShowErrorMessage() {
        return showErrorMessage;
    }

    public void setShowErrorMessage(String showErrorMessage) {
        this.showErrorMessage = showErrorMessage;
    }

    public Integer getShowErrorCode() {
        return showErrorCode;
    }

    /**
     * Kept apart from the request error code, so one run can carry both.
     */
    public void setShowErrorCode(Integer showErrorCode) {
        this.showErrorCode = showErrorCode;
    }
}

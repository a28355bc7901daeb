package ir.tapsell.plus.report;

import ir.tapsell.plus.model.WaterfallItemStatus;
import ir.tapsell.plus.model.ZoneModelTracker;

/**
 * Reads a tracker's latest step as a report status, and how long that step took.
 */
public class ReportManager {

    /**
     * Checks from the latest step back, so a fill followed by a failed show reports SHOW_ERROR,
     * and a fill plus a request error reports FILLED.
     */
    WaterfallItemStatus getItemStatus(ZoneModelTracker tracker) {
        if (tracker.hasWin()) {
            return WaterfallItemStatus.WIN;
        } else if (tracker.hasErrorInShow()) {
            return WaterfallItemStatus.SHOW_ERROR;
        } else if (tracker.hasFilled()) {
            return WaterfallItemStatus.FILLED;
        } else if (tracker.hasErrorInRequest()) {
            return WaterfallItemStatus.REQUEST_ERROR;
        } else if (tracker.hasTriedToRequest()) {
            return WaterfallItemStatus.NO_RESPONSE;
        }
        return WaterfallItemStatus.NOT_REQUESTED;
    }

    /**
     * Request steps count from the request, show steps from the show; 0 when nothing ended.
     */
    long getDuration(ZoneModelTracker tracker, WaterfallItemStatus status) {
        // Example: a request at 1000 and a fill at 1350 give FILLED and 350. A step whose
        // timestamp was never set reads as 0, which gives a negative duration.
        switch (status) {
            case WIN:
                return tracker.getWinTimestamp() - tracker.getShowTimestamp();
            case SHOW_ERROR:
                return tracker.getShowErrorTimestamp() - tracker.getShowTimestamp();
            case FILLED:
                return tracker.getFillTimestamp() - tracker.getRequestTimestamp();
            case REQUEST_ERROR:
                return tracker.getRequestErrorTimestamp() - tracker.getRequestTimestamp();
            default:
                return 0;
        }
    }
}

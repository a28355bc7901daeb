/*
 * Per-zone record of one waterfall run: the model from the server or cache, the request state
 * WaterfallManager moves through, and one tracker per ad-network zone id kept in insertion order.
 */
package ir.tapsell.plus.waterfall;

import ir.tapsell.plus.model.RequestStateEnum;
import ir.tapsell.plus.model.WaterfallModel;
import ir.tapsell.plus.model.ZoneModelTracker;

import java.util.LinkedHashMap;

class WaterfallState {
    private WaterfallModel waterfall;
    private RequestStateEnum requestState;
    private final LinkedHashMap<String, ZoneModelTracker> trackers;

    public WaterfallState(String zoneId, WaterfallModel waterfall) {
        this.waterfall = waterfall;
        // SEND_REQUEST is the start value; request() treats it like FINISHED and runs the
        // waterfall again.
        this.requestState = RequestStateEnum.SEND_REQUEST;
        this.trackers = new LinkedHashMap<>();
    }

    public RequestStateEnum getRequestState() {
        return requestState;
    }

    public WaterfallModel getWaterfall() {
        return waterfall;
    }

    public LinkedHashMap<String, ZoneModelTracker> getTrackers() {
        return trackers;
    }

    public void setRequestState(RequestStateEnum state) {
        this.requestState = state;
    }

    public void addTracker(String key, ZoneModelTracker value)  {
        trackers.put(key, value);
    }
}

/*
 * Reads and updates the waterfall model and request state held in a WaterfallState, on behalf of
 * WaterfallRegistry. Each accessor first checks isValid from WaterfallBase and otherwise returns
 * null or UNKNOWN, or does nothing, so callers get a neutral answer instead of an exception.
 */
package ir.tapsell.plus.waterfall;

import ir.tapsell.plus.Logger;
import ir.tapsell.plus.model.RequestStateEnum;
import ir.tapsell.plus.model.WaterfallModel;
import ir.tapsell.plus.model.ZoneModel;

import java.util.List;

class WaterfallLookup extends WaterfallBase {
    private WaterfallModel getWaterfallModel(WaterfallState entry) {
        if(isValid(entry)) {
            return entry.getWaterfall();
        }
        return null;
    }

    public void setRequestState(WaterfallState entry, RequestStateEnum requestStateEnum) {
        if(isValid(entry)) {
            entry.setRequestState(requestStateEnum);
        }
    }

    List<ZoneModel> getZoneList(WaterfallState entry) {
        WaterfallModel waterfallModel = getWaterfallModel(entry);
        if(waterfallModel != null) {
            return waterfallModel.getWaterfall();
        }
        return null;
    }

    public String getRequestId(WaterfallState entry) {
        WaterfallModel waterfallModel = getWaterfallModel(entry);
        if (waterfallModel != null) {
            return waterfallModel.getRequestId();
        }
        return null;
    }

    /**
     * UNKNOWN for an invalid entry makes WaterfallManager.request start a fresh waterfall.
     */
    public RequestStateEnum getRequestState(WaterfallState entry) {
        if(isValid(entry)) {
            return entry.getRequestState();
        }
        return RequestStateEnum.UNKNOWN;
    }

    /**
     * Linear scan in waterfall order: the first zone whose id equals the given ad-network zone id
     * wins, and null comes back when none match or the list is missing.
     */
    public ZoneModel findZone(WaterfallState entry, String adNetworkZoneId) {
        List<ZoneModel> zoneList = getZoneList(entry);
        if (zoneList != null) {
            for (ZoneModel zone : zoneList) {
                if (zone.getZoneId().equals(adNetworkZoneId)) {
                    Logger.log(false, "AdNetwork is ", zone.getName().name());
                    return zone;
                }
            }
        }
        return null;
    }
}

/*
 * Builds the same per-network waterfall report as the request side, but fills the error fields
 * from the show phase and posts it as an impression event. Entries follow the map's insertion
 * order. Status and duration come from the base class, and each non-null tracker gives exactly one
 * entry.
 */
package ir.tapsell.plus.report;

import ir.tapsell.plus.Logger;
import ir.tapsell.plus.model.WaterfallItemStatus;
import ir.tapsell.plus.model.WaterfallReportModel;
import ir.tapsell.plus.model.WaterfallViewInfo;
import ir.tapsell.plus.model.ZoneModelTracker;
import ir.tapsell.plus.network.WebServices;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class ShowReportManager extends ReportManager {

    public void sendReport(String hitId, LinkedHashMap<String, ZoneModelTracker> zoneMap) {
        Logger.debug(false, "ShowReportManager", "sendReport() Called.");
        WaterfallReportModel waterfallReport = buildReport(zoneMap);
        // The empty-string fallback keeps String.replace in sendImpressionEvent from receiving a
        // null requestId.
        WebServices.sendImpressionEvent(hitId == null ? "" : hitId, waterfallReport);
    }

    WaterfallReportModel buildReport(LinkedHashMap<String, ZoneModelTracker> zoneModelTrackers) {
        ArrayList<WaterfallViewInfo> waterfallViewInfoList = new ArrayList<>();
        // A missing map still sends a report, with an empty list. Null trackers are dropped, so
        // the item count can be lower than the map size, such as two items from three entries when
        // one is null.
        if (zoneModelTrackers != null) {
            for (Map.Entry<String, ZoneModelTracker> entry : zoneModelTrackers.entrySet()) {
                ZoneModelTracker tracker = entry.getValue();
                if (tracker == null) {
                    continue;
                }
                WaterfallItemStatus status = getItemStatus(tracker);
                WaterfallViewInfo info = WaterfallViewInfo.WaterfallViewInfoBuilder
                        .aWaterfallViewInfo(getDuration(tracker, status), tracker.getAdNetworkEnum(), status)
                        .withMessage(tracker.getShowErrorMessage())
                        .withErrorCode(tracker.getShowErrorCode())
                        .build();
                waterfallViewInfoList.add(info);
            }
        }

        return new WaterfallReportModel(waterfallViewInfoList);
    }

}

/*
 * Turns the per-network trackers of one ad request into a waterfall report and posts it as a
 * request event under the hit ID. Each non-null tracker adds one entry, in the map's insertion
 * order. Each entry holds its ad network, the status from the base class's getItemStatus, the
 * duration for that status, and the request-phase error message and code.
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

public class RequestReportManager extends ReportManager {

    public void sendReport(String hitId, LinkedHashMap<String, ZoneModelTracker> zoneMap) {
        Logger.debug(false, "RequestReportManager", "sendReport() Called.");
        WaterfallReportModel waterfallReport = buildReport(zoneMap);
        // A null hit ID becomes an empty string because the path substitution in WebServices
        // cannot take null.
        WebServices.sendRequestEvent(hitId == null ? "" : hitId, waterfallReport);
    }

    WaterfallReportModel buildReport(LinkedHashMap<String, ZoneModelTracker> zoneModelTrackers) {
        ArrayList<WaterfallViewInfo> waterfallViewInfoList = new ArrayList<>();
        // A null map yields a report with an empty list, and null tracker values are skipped; for
        // example, three entries with one null value produce two items.
        if (zoneModelTrackers != null) {
            for (Map.Entry<String, ZoneModelTracker> entry : zoneModelTrackers.entrySet()) {
                ZoneModelTracker tracker = entry.getValue();
                if (tracker == null) {
                    continue;
                }
                WaterfallItemStatus status = getItemStatus(tracker);
                WaterfallViewInfo info = WaterfallViewInfo.WaterfallViewInfoBuilder
                        .aWaterfallViewInfo(getDuration(tracker, status), tracker.getAdNetworkEnum(), status)
                        .withMessage(tracker.getRequestErrorMessage())
                        .withErrorCode(tracker.getRequestErrorCode())
                        .build();
                waterfallViewInfoList.add(info);
            }
        }

        return new WaterfallReportModel(waterfallViewInfoList);
    }

}

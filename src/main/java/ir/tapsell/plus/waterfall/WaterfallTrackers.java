/*
 * Keeps the per-network flags of a zone's waterfall run and searches them. The record methods set
 * a flag and a System.currentTimeMillis timestamp on the tracker keyed by an ad-network zone id,
 * and ignore ids with no tracker. The find methods scan the trackers in insertion order, which is
 * the order of the waterfall list, and return the first matching key. WaterfallManager's request
 * and show loops advance through these flags: requested, filled, tried to show.
 */
package ir.tapsell.plus.waterfall;

import ir.tapsell.plus.adnetwork.AdNetworkError;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.ZoneModelTracker;

import java.util.LinkedHashMap;
import java.util.Map;

class WaterfallTrackers extends WaterfallBase {
    private LinkedHashMap<String, ZoneModelTracker> getTrackerMap(WaterfallState entry) {
        if(isValid(entry)) {
            return entry.getTrackers();
        }
        return null;
    }

    void addTracker(WaterfallState entry, String adNetworkZoneId, AdNetworkEnum adNetwork) {
        if (isValid(entry)) {
            entry.addTracker(adNetworkZoneId, new ZoneModelTracker(adNetwork));
        }
    }

    /**
     * The tracker is found by the error's own zone id, so the error is recorded only when that id
     * is one of the tracker keys.
     */
    void recordShowError(WaterfallState entry, AdNetworkError error) {
        if(isValid(entry)) {
            ZoneModelTracker tracker = findTracker(entry, error.getZoneId());
            if (tracker != null) {
                tracker.setHasErrorInShow(true);
                tracker.setShowErrorMessage(error.getMessage());
                tracker.setShowErrorCode(error.getErrorCode());
                tracker.setShowErrorTimestamp(System.currentTimeMillis());
            }
        }
    }

    /**
     * Setting hasTriedToRequest is what moves findUnrequestedZone past this network on the next
     * pass.
     */
    void recordRequest(WaterfallState entry, String adNetworkZoneId) {
        if(isValid(entry)) {
            ZoneModelTracker tracker = findTracker(entry, adNetworkZoneId);
            if (tracker != null) {
                tracker.setHasTriedToRequest(true);
                tracker.setRequestTimestamp(System.currentTimeMillis());
            }
        }
    }

    /**
     * Marked before the network shows, so a failed show is skipped by the next findReadyZone.
     */
    void recordShow(WaterfallState entry, String adNetworkZoneId) {
        if(isValid(entry)) {
            ZoneModelTracker tracker = findTracker(entry, adNetworkZoneId);
            if (tracker != null) {
                tracker.setHasTriedToShow(true);
                tracker.setShowTimestamp(System.currentTimeMillis());
            }
        }
    }

    void recordWin(WaterfallState entry, String adNetworkZoneId) {
        if(isValid(entry)) {
            ZoneModelTracker tracker = findTracker(entry, adNetworkZoneId);
            if (tracker != null) {
                tracker.setHasWin(true);
                tracker.setWinTimestamp(System.currentTimeMillis());
            }
        }
    }

    void recordRequestError(WaterfallState entry, AdNetworkError error) {
        if(isValid(entry)) {
            ZoneModelTracker tracker = findTracker(entry, error.getZoneId());
            if (tracker != null) {
                tracker.setHasErrorInRequest(true);
                tracker.setRequestErrorMessage(error.getMessage());
                tracker.setRequestErrorCode(error.getErrorCode());
                tracker.setRequestErrorTimestamp(System.currentTimeMillis());
            }
        }
    }

    /**
     * Together with the still-unset show flag, this makes the network a candidate for
     * findReadyZone.
     */
    void recordFilled(WaterfallState entry, String adNetworkZoneId) {
        if(isValid(entry)) {
            ZoneModelTracker tracker = findTracker(entry, adNetworkZoneId);
            if (tracker != null) {
                tracker.setHasFilled(true);
                tracker.setFillTimestamp(System.currentTimeMillis());
            }
        }
    }

    private ZoneModelTracker findTracker(WaterfallState entry, String adNetworkZoneId) {
        LinkedHashMap<String, ZoneModelTracker> trackerMap = getTrackerMap(entry);
        if(trackerMap != null) {
            return trackerMap.get(adNetworkZoneId);
        }
        return null;
    }

    /**
     * Example: trackers A (request error), B (filled) and C (filled). This returns B; after
     * recordShow on B it returns C, and once C is also shown it returns null.
     */
    String findReadyZone(WaterfallState entry) {
        if(isValid(entry)) {
            LinkedHashMap<String, ZoneModelTracker> trackerMap = getTrackerMap(entry);
            if (trackerMap != null) {
                for (Map.Entry<String, ZoneModelTracker> trackerEntry:
                        trackerMap.entrySet()) {
                    if (trackerEntry.getValue().hasFilled() && !trackerEntry.getValue().hasTriedToShow()) {
                        return trackerEntry.getKey();
                    }
                }
            }
        }
        return null;
    }

    /**
     * First tracker that filled and was tried for showing, used to find which network's banner to
     * destroy; in the example above, after B is shown this returns B even if C is shown later.
     */
    String findShownZone(WaterfallState entry) {
        if(isValid(entry)) {
            LinkedHashMap<String, ZoneModelTracker> trackerMap = getTrackerMap(entry);
            if (trackerMap != null) {
                for (Map.Entry<String, ZoneModelTracker> trackerEntry:
                        trackerMap.entrySet()) {
                    if (trackerEntry.getValue().hasFilled() && trackerEntry.getValue().hasTriedToShow()) {
                        return trackerEntry.getKey();
                    }
                }
            }
        }
        return null;
    }

    LinkedHashMap<String, ZoneModelTracker> getTrackers(WaterfallState entry) {
        if(isValid(entry)) {
            return getTrackerMap(entry);
        }
        return null;
    }

    /**
     * Picks the first tracker never requested: with A and B requested it returns C, and it returns
     * null once every tracker was tried, which ends the request loop.
     */
    String findUnrequestedZone(WaterfallState entry) {
        if(isValid(entry)) {
            LinkedHashMap<String, ZoneModelTracker> trackerMap = getTrackerMap(entry);
            if (trackerMap != null) {
                for (Map.Entry<String, ZoneModelTracker> trackerEntry :
                        trackerMap.entrySet()) {
                    if (!trackerEntry.getValue().hasTriedToRequest()) {
                        return trackerEntry.getKey();
                    }
                }
            }
        }
        return  null;
    }
}

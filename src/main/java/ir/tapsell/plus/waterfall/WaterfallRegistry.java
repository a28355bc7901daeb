/*
 * Holds the waterfall progress of every publisher zone in one singleton map from zone id to
 * WaterfallState, and WaterfallManager reads and changes that progress through it. Model and
 * request-state access goes through a shared WaterfallLookup, and tracker updates and searches
 * through a shared WaterfallTrackers; both are created lazily. The per-zone methods check that the
 * zone has an entry and otherwise return UNKNOWN or null, or do nothing. addEntry has to run first
 * for a zone, since it creates the state and its trackers.
 */
package ir.tapsell.plus.waterfall;

import ir.tapsell.plus.adnetwork.AdNetworkError;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.RequestStateEnum;
import ir.tapsell.plus.model.WaterfallModel;
import ir.tapsell.plus.model.ZoneModel;
import ir.tapsell.plus.model.ZoneModelTracker;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

class WaterfallRegistry {
    /**
     * Keyed by publisher zone id; each addEntry replaces the value.
     */
    private final HashMap<String, WaterfallState> entries;
    private static WaterfallRegistry instance;
    private static WaterfallLookup lookup;
    private static WaterfallTrackers trackerUpdater;

    protected static WaterfallRegistry getInstance() {
        if (instance == null) {
            instance = new WaterfallRegistry();
        }
        return instance;
    }

    private static WaterfallLookup getLookup() {
        if (lookup == null) {
            lookup = new WaterfallLookup();
        }
        return lookup;
    }

    public static WaterfallTrackers getTrackerUpdater() {
        if (trackerUpdater == null) {
            trackerUpdater = new WaterfallTrackers();
        }
        return trackerUpdater;
    }

    public WaterfallRegistry() {
        this.entries = new HashMap<>();
    }

    private WaterfallState findEntry(String zoneId) {
        return entries.get(zoneId);
    }

    private boolean hasEntry(String zoneId) {
        return entries.containsKey(zoneId);
    }

    /**
     * A zone never requested reports UNKNOWN, which WaterfallManager.request treats as a reason to
     * run the waterfall.
     */
    RequestStateEnum getRequestState(String zoneId) {
        if(hasEntry(zoneId)) {
            return getLookup().getRequestState(findEntry(zoneId));
        }
        return RequestStateEnum.UNKNOWN;
    }

    /**
     * The three zone getters share one pattern: WaterfallTrackers picks an ad-network zone id by
     * tracker flags, then findZone turns it back into the ZoneModel from the waterfall list; a
     * null id matches no zone with an id, so null means nothing qualifies.
     */
    ZoneModel getShownZone(String zoneId) {
        if(hasEntry(zoneId)) {
            return findZone(zoneId, getTrackerUpdater().findShownZone(findEntry(zoneId)));
        }
        return null;
    }

    ZoneModel getUnrequestedZone(String zoneId) {
        if(hasEntry(zoneId)) {
            return findZone(zoneId, getTrackerUpdater().findUnrequestedZone(findEntry(zoneId)));
        }
        return null;
    }

    ZoneModel getReadyZone(String zoneId) {
        if(hasEntry(zoneId)) {
            return findZone(zoneId, getTrackerUpdater().findReadyZone(findEntry(zoneId)));
        }
        return null;
    }

    void recordWin(String zoneId, String adNetworkZoneId) {
        if(hasEntry(zoneId)) {
            getTrackerUpdater().recordWin(findEntry(zoneId), adNetworkZoneId);
        }
    }

    private ZoneModel findZone(String zoneId, String adNetworkZoneId) {
        if(hasEntry(zoneId)) {
            return getLookup().findZone(findEntry(zoneId), adNetworkZoneId);
        }
        return null;
    }

    /**
     * Replaces any earlier state, dropping its trackers, then creates one tracker per zone of the
     * new waterfall in list order; the tracker searches follow that order.
     */
    void addEntry(String zoneId, WaterfallModel waterfallModel) {
        entries.put(zoneId, new WaterfallState(zoneId, waterfallModel));
        registerAdNetworks(zoneId);
    }

    /**
     * Request id of the held waterfall model, sent along with the request and show reports.
     */
    String getChosenRequestId(String zoneId) {
        if(hasEntry(zoneId)) {
            return getLookup().getRequestId(findEntry(zoneId));
        }
        return null;
    }

    void recordShow(String zoneId, String adNetworkZoneId) {
        if(hasEntry(zoneId)) {
            getTrackerUpdater().recordShow(findEntry(zoneId), adNetworkZoneId);
        }
    }

    void recordShowError(String zoneId, AdNetworkError error) {
        if(hasEntry(zoneId)) {
            getTrackerUpdater().recordShowError(findEntry(zoneId), error);
        }
    }

    void recordRequest(String zoneId, String adNetworkZoneId) {
        if (hasEntry(zoneId)) {
            getTrackerUpdater().recordRequest(findEntry(zoneId), adNetworkZoneId);
        }
    }

    void setRequestState(String zoneId, RequestStateEnum requestStateEnum) {
        if(hasEntry(zoneId)) {
            getLookup().setRequestState(findEntry(zoneId), requestStateEnum);
        }
    }

    /**
     * Returns the state's live tracker map, not a copy, so the reports see the current flags.
     */
    LinkedHashMap<String, ZoneModelTracker> getTrackers(String zoneId) {
        if(hasEntry(zoneId)) {
            return getTrackerUpdater().getTrackers(findEntry(zoneId));
        }
        return null;
    }

    /**
     * A zone id appearing twice in the waterfall keeps its first position in the LinkedHashMap but
     * ends up with a fresh tracker, so it is requested only once.
     */
    private void registerAdNetworks(String zoneId) {
        List<ZoneModel> zones = getLookup().getZoneList(findEntry(zoneId));
        if(zones != null) {
            for (ZoneModel zone: zones) {
                registerTracker(
                        zoneId,
                        zone.getZoneId(),
                        zone.getName());
            }
        }
    }

    private void registerTracker(String zoneId, String adNetworkZoneId, AdNetworkEnum adNetworkEnum) {
        if(hasEntry(zoneId)) {
            getTrackerUpdater().addTracker(findEntry(zoneId), adNetworkZoneId, adNetworkEnum);
        }
    }

    void recordRequestError(String zoneId, AdNetworkError error) {
        if(hasEntry(zoneId)) {
            getTrackerUpdater().recordRequestError(findEntry(zoneId), error);
        }
    }

    void recordFilled(String zoneId, String adNetworkZoneId) {
        if(hasEntry(zoneId)) {
            getTrackerUpdater().recordFilled(findEntry(zoneId), adNetworkZoneId);
        }
    }
}

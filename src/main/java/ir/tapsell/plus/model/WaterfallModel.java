package ir.tapsell.plus.model;

import java.util.List;

/**
 * A zone's networks in the order they are tried, and the id its reports are sent under.
 */
public class WaterfallModel {
    private String requestId;
    private List<ZoneModel> waterfall;

    public String getRequestId() {
        return requestId;
    }

    /**
     * Nothing in code sets it, so it stays null unless filled by parsing.
     */
    public List<ZoneModel> getWaterfall() {
        return waterfall;
    }
}

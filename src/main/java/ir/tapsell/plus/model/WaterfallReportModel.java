/*
 * Wraps one run's report lines; the list is kept as passed, not copied.
 */
package ir.tapsell.plus.model;

import java.util.List;

public class WaterfallReportModel {
    private final List<WaterfallViewInfo> waterfall;

    public WaterfallReportModel(List<WaterfallViewInfo> waterfall) {
        this.waterfall = waterfall;
    }

    public List<WaterfallViewInfo> getWaterfall() {
        return waterfall;
    }
}

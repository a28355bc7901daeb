/*
 * Body of a waterfall request. Stack trace, carrier, network type and advertising id are fixed at
 * construction; size can be set later and stays null until setSize runs.
 */
package ir.tapsell.plus.model;

public class WaterfallRequestModel {
    private final String stackTrace;
    private final String carrierName;
    private final int networkType;
    private final String advertisingId;
    private String size;

    public WaterfallRequestModel(String stackTrace, String carrierName, int networkType, String advertisingId) {
        this.stackTrace = stackTrace;
        this.carrierName = carrierName;
        this.networkType = networkType;
        this.advertisingId = advertisingId;
    }

    public void setSize(String size) {
        this.size = size;
    }
}

/*
 * One report line, built through the nested builder. Duration, network and status are required up
 * front; message and error code are optional and stay null when not given.
 */
package ir.tapsell.plus.model;

/**
 * One network's line in a request or impression report.
 */
public class WaterfallViewInfo {
    private long duration;
    private AdNetworkEnum adNetwork;
    private WaterfallItemStatus status;
    private String message;
    /**
     * Boxed so that a missing code stays null, which is distinct from code 0.
     */
    private Integer errorCode;

    public AdNetworkEnum getAdNetwork() {
        return adNetwork;
    }

    public WaterfallItemStatus getStatus() {
        return status;
    }

    /**
     * build returns the same instance on every call, so a with call made after build changes
     * objects already built.
     */
    public static final class WaterfallViewInfoBuilder {
        private final WaterfallViewInfo info = new WaterfallViewInfo();

        public static WaterfallViewInfoBuilder aWaterfallViewInfo(long duration, AdNetworkEnum adNetwork, WaterfallItemStatus status) {
            WaterfallViewInfoBuilder builder = new WaterfallViewInfoBuilder();
            builder.info.duration = duration;
            builder.info.adNetwork = adNetwork;
            builder.info.status = status;
            return builder;
        }

        public WaterfallViewInfoBuilder withMessage(String message) {
            info.message = message;
            return this;
        }

        public WaterfallViewInfoBuilder withErrorCode(Integer errorCode) {
            info.errorCode = errorCode;
            return this;
        }

        public WaterfallViewInfo build() {
            return info;
        }
    }
}

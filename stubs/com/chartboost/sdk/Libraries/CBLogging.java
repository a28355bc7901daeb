// Stand-in for the Chartboost SDK type of this name, not the real SDK; for local runs and tests.
package com.chartboost.sdk.Libraries;

public class CBLogging {
    public enum Level {
        /**
         * Only ALL here; the real enum also has NONE and INTEGRATION.
         */
        ALL
    }
}

// Stand-in for the Chartboost SDK type of this name, not the real SDK; for local runs and tests.
package com.chartboost.sdk.Model;

public class CBError {
    public enum CBImpressionError {
        NOT_STARTED, NO_AD_FOUND
    }
}

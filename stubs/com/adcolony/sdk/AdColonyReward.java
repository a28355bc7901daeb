// Stand-in for the AdColony SDK type of this name, not the real SDK; for local runs and tests.
package com.adcolony.sdk;

public class AdColonyReward {
    private final boolean success;

    AdColonyReward(boolean success) {
        this.success = success;
    }

    public boolean success() {
        return success;
    }
}

// Stand-in for the AdColony SDK type of this name, not the real SDK; for local runs and tests.
package com.adcolony.sdk;

public class AdColonyInterstitial {
    private final String zoneId;
    private final AdColonyInterstitialListener listener;
    private boolean shown;

    AdColonyInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    public String getZoneID() {
        return zoneId;
    }

    /** A shown ad counts as expired. */
    public boolean isExpired() {
        return shown;
    }

    /** Opened, a reward to the reward listener if one is set, closed; false if already shown. */
    public boolean show() {
        // Open, reward and close all run inside show() here; in the AdColony SDK they arrive
        // later, as the ad plays and closes.
        synchronized (this) {
            if (shown) {
                return false;
            }
            shown = true;
        }
        listener.onOpened(this);
        AdColonyRewardListener rewards = AdColony.rewardListener;
        if (rewards != null) {
            rewards.onReward(new AdColonyReward(true));
        }
        listener.onClosed(this);
        return true;
    }
}

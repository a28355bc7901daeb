/*
 * Holds one loaded ad: a zone id fixed at construction, and the Activity it will be shown in,
 * which AdNetworkBase sets just before showing.
 */
package ir.tapsell.plus.adnetwork;

import android.app.Activity;

public class AdNetworkAd {

    private final String zoneId;
    private Activity activity;

    public AdNetworkAd(String zoneId) {
        this.zoneId = zoneId;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public String getZoneId() {
        return zoneId;
    }
}

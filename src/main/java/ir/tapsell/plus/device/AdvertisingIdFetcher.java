/*
 * Starts a new thread on each call, since the advertising id lookup blocks, and stores the id
 * through Preferences.
 */
package ir.tapsell.plus.device;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import ir.tapsell.plus.Logger;
import ir.tapsell.plus.Preferences;

/**
 * Reads the advertising id off the main thread and keeps it under "advertising-client-id".
 */
public class AdvertisingIdFetcher {

    public static void fetch(final Context context) {
        new Thread(() -> {
            try {
                AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
                // With limit ad tracking on, nothing is written, so any id stored earlier stays in
                // place.
                if (!info.isLimitAdTrackingEnabled()) {
                    Preferences.getInstance().putString("advertising-client-id", info.getId());
                }
            } catch (Throwable t) {
                Logger.logError("AdvertisingIdFetcher", "advertising id not available: " + t.getMessage());
            }
        }).start();
    }
}

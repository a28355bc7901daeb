// Stand-in for the Google Mobile Ads SDK type of this name, not the real SDK; for local runs and tests.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

/** The id is made once per process; ad tracking is never limited. */
public class AdvertisingIdClient {
    private static final String ID = UUID.randomUUID().toString();

    /**
     * Runs on any thread; the real client throws when called on the main thread.
     */
    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        if (context == null) {
            throw new IOException("No context to read the advertising id with");
        }
        return new Info(ID);
    }

    public static class Info {
        private final String id;

        Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return false;
        }
    }
}

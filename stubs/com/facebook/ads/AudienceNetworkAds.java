// Stand-in for the Facebook Audience Network SDK type of this name, not the real SDK; for local runs and tests.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static final int NO_FILL = 1001;
    public static final int NOT_INITIALIZED = 2001;

    private static volatile boolean initialized;

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    /** Null if the placement is served: not before initialize(), nor when empty or starting with "nofill". */
    static AdError loadError(String placementId) {
        if (!initialized) {
            return new AdError(NOT_INITIALIZED, "Audience Network is not initialized");
        }
        if (placementId == null || placementId.isEmpty() || placementId.startsWith("nofill")) {
            return new AdError(NO_FILL, "No fill for placement " + placementId);
        }
        return null;
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public static class InitSettingsBuilder {
        private InitListener listener;

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Calls the listener before returning; the real SDK initializes asynchronously.
         */
        public void initialize() {
            initialized = true;
            if (listener != null) {
                listener.onInitialized(new InitResult("Initialized"));
            }
        }
    }

    public static class InitResult {
        private final String message;

        InitResult(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}

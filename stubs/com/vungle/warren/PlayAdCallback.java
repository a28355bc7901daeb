// Stand-in for the Vungle SDK type of this name, not the real SDK; for local runs and tests.
package com.vungle.warren;

public interface PlayAdCallback {
    void onAdStart(String placementId);

    void onAdEnd(String placementId, boolean completed, boolean isCtaClicked);

    void onError(String placementId, Throwable throwable);
}

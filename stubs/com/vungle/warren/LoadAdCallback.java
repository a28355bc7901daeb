// Stand-in for the Vungle SDK type of this name, not the real SDK; for local runs and tests.
package com.vungle.warren;

public interface LoadAdCallback {
    void onAdLoad(String placementId);

    void onError(String placementId, Throwable throwable);
}

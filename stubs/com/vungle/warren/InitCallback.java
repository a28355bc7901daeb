// Stand-in for the Vungle SDK type of this name, not the real SDK; for local runs and tests.
package com.vungle.warren;

public interface InitCallback {
    void onSuccess();

    void onError(Throwable throwable);

    void onAutoCacheAdAvailable(String placementId);
}

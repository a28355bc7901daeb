// Stand-in for the base ad SDK (ir.tapsell.sdk) type of this name, not the real SDK; for local runs and tests.
package ir.tapsell.sdk;

import ir.tapsell.sdk.models.SdkPlatformEnum;

public class TapsellAdRequestOptions {
    public static final int CACHE_TYPE_STREAMED = 1;

    private final int cacheType;
    private SdkPlatformEnum sdkPlatform;

    public TapsellAdRequestOptions(int cacheType) {
        this.cacheType = cacheType;
    }

    public void setSdkPlatform(SdkPlatformEnum sdkPlatform) {
        this.sdkPlatform = sdkPlatform;
    }
}

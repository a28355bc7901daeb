// Stand-in for the Facebook Audience Network SDK type of this name, not the real SDK; for local runs and tests.
package com.facebook.ads;

public interface AdListener {
    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError error);

    void onLoggingImpression(Ad ad);

    void onAdClicked(Ad ad);
}

// Stand-in for the Facebook Audience Network SDK type of this name, not the real SDK; for local runs and tests.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends FullScreenAd<InterstitialAdListener> {

    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    /**
     * Dismisses at once; real interstitials wait for the user to close them.
     */
    @Override
    void showEvents() {
        listener.onInterstitialDisplayed(this);
        listener.onLoggingImpression(this);
        listener.onInterstitialDismissed(this);
    }
}

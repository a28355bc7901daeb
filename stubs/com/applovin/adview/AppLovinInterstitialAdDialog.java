// Stand-in for the AppLovin SDK type of this name, not the real SDK; for local runs and tests.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

public class AppLovinInterstitialAdDialog {
    private AppLovinAdDisplayListener displayListener;
    private AppLovinAdVideoPlaybackListener playbackListener;

    AppLovinInterstitialAdDialog() {
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        this.displayListener = listener;
    }

    public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener listener) {
        this.playbackListener = listener;
    }

    /**
     * Ignored here, so adClicked never fires; the AppLovin SDK reports clicks to this listener.
     */
    public void setAdClickListener(AppLovinAdClickListener listener) {
        // Nobody clicks a stand-in ad.
    }

    /** Displayed, playback began, playback ended, hidden. A null or already shown ad shows nothing. */
    public void showAndRender(AppLovinAd ad) {
        if (ad == null || !AppLovinInterstitialAd.SHOWN.add(ad)) {
            return;
        }
        displayListener.adDisplayed(ad);
        playbackListener.videoPlaybackBegan(ad);
        playbackListener.videoPlaybackEnded(ad, 100, true);
        displayListener.adHidden(ad);
    }
}

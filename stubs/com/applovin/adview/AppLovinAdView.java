// Stand-in for the AppLovin SDK type of this name, not the real SDK; for local runs and tests.
package com.applovin.adview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

/**
 * A text view that reads "Ad" once loaded. Attached to a window it reports adDisplayed, or
 * adFailedToDisplay without an ad; destroy() removes it and reports adHidden.
 */
public class AppLovinAdView extends TextView {
    private final AppLovinSdk sdk;
    private final String zoneId;
    private AppLovinAdLoadListener loadListener;
    private AppLovinAdDisplayListener displayListener;
    private AppLovinAdViewEventListener eventListener;
    private AppLovinAd ad;
    private boolean destroyed;

    /**
     * The size argument is ignored in this stub, unlike the AppLovin SDK, where it sets the
     * banner's size.
     */
    public AppLovinAdView(AppLovinSdk sdk, AppLovinAdSize size, String zoneId, Context context) {
        super(context);
        this.sdk = sdk;
        this.zoneId = zoneId;
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        this.loadListener = listener;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        this.displayListener = listener;
    }

    public void setAdViewEventListener(AppLovinAdViewEventListener listener) {
        this.eventListener = listener;
    }

    public void loadNextAd() {
        if (destroyed) {
            return;
        }
        sdk.getAdService().loadNextAdForZoneId(zoneId, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd received) {
                ad = received;
                setText("Ad");
                loadListener.adReceived(received);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                loadListener.failedToReceiveAd(errorCode);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (ad != null && displayListener != null) {
            displayListener.adDisplayed(ad);
        } else if (ad == null && eventListener != null) {
            eventListener.adFailedToDisplay(null, this, AppLovinAdViewDisplayErrorCode.UNSPECIFIED);
        }
    }

    public void destroy() {
        destroyed = true;
        setText("");
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (ad != null && displayListener != null) {
            displayListener.adHidden(ad);
        }
        ad = null;
    }
}

// Stand-in for the base ad SDK (ir.tapsell.sdk) type of this name, not the real SDK; for local runs and tests.
package ir.tapsell.sdk.bannerads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.tapsell.sdk.Tapsell;
import ir.tapsell.sdk.models.SdkPlatformEnum;

/**
 * A text view that reads "Ad" once filled. Not initialized or destroyed: onError; a zone that is
 * empty or starts with "nofill": onNoAdAvailable.
 */
public class TapsellBannerView extends TextView {
    private TapsellBannerViewEventListener listener;
    private boolean destroyed;

    public TapsellBannerView(Context context, TapsellBannerType type, String zoneId, SdkPlatformEnum platform) {
        super(context);
    }

    public void setEventListener(TapsellBannerViewEventListener listener) {
        this.listener = listener;
    }

    /**
     * Reports before returning; the real banner loads over the network first.
     */
    public void loadAd(Context context, String zoneId, TapsellBannerType type) {
        if (destroyed) {
            listener.onError("Banner view is destroyed");
        } else if (!Tapsell.isInitialized()) {
            listener.onError("Tapsell is not initialized");
        } else if (zoneId == null || zoneId.isEmpty() || zoneId.startsWith("nofill")) {
            listener.onNoAdAvailable();
        } else {
            setText("Ad");
            listener.onRequestFilled();
        }
    }

    public void destroy() {
        destroyed = true;
        setText("");
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (listener != null) {
            listener.onHideBannerView();
        }
    }
}

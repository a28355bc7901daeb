// Stand-in shared by the Facebook Audience Network SDK's full-screen ad types; not the real SDK.
package com.facebook.ads;

/** Loaded once filled; a shown ad is invalidated and cannot be shown again. */
abstract class FullScreenAd<L extends AdListener> implements Ad {
    private final String placementId;
    protected L listener;
    private boolean loaded;
    private boolean shown;

    FullScreenAd(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(L listener) {
        this.listener = listener;
    }

    /**
     * Answers before returning; the real SDK loads and calls back asynchronously.
     */
    public void loadAd() {
        AdError error = AudienceNetworkAds.loadError(placementId);
        if (error != null) {
            listener.onError(this, error);
            return;
        }
        loaded = true;
        shown = false;
        listener.onAdLoaded(this);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return shown;
    }

    /** The type's show events; false without callbacks if not loaded or already shown. */
    public boolean show() {
        if (!loaded || shown) {
            return false;
        }
        shown = true;
        showEvents();
        return true;
    }

    abstract void showEvents();
}

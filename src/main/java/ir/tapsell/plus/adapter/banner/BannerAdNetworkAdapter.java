package ir.tapsell.plus.adapter.banner;

import android.view.ViewGroup;

import ir.tapsell.plus.adnetwork.AdNetworkAd;
import ir.tapsell.plus.adnetwork.AdNetworkLoadCallback;
import ir.tapsell.plus.adapter.base.AdNetworkAdapterBase;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;
import ir.tapsell.plus.model.show.AdNetworkStandardShowParams;

/**
 * Banner adapter. bannerShown records whether a banner from this adapter has already been
 * displayed.
 */
public class BannerAdNetworkAdapter extends AdNetworkAdapterBase {
    private boolean bannerShown = false;

    public boolean isBannerShown() {
        return bannerShown;
    }

    public void setBannerShown(boolean bannerShown) {
        this.bannerShown = bannerShown;
    }

    @Override
    public void loadAd(GeneralAdRequestParams params, AdNetworkLoadCallback loadCallback) {
        super.loadAd(params, loadCallback);
        // Params must be StandardBannerAdRequestParams; any other type throws ClassCastException.
        requestBannerAd((StandardBannerAdRequestParams) params, loadCallback);
    }

    // REQUEST BANNER
    public void requestBannerAd(StandardBannerAdRequestParams params, AdNetworkLoadCallback loadCallback) {
        // Resetting the shown flag lets the next fill be reported as a fresh load result instead
        // of a repeat.
        setLoadListener(loadCallback);
        setBannerShown(false);
    }

    // SHOW BANNER
    @Override
    public void showAd(AdNetworkShowParams adNetworkShowParams) {
        super.showAd(adNetworkShowParams);
        // Show params must be AdNetworkStandardShowParams, or the cast throws.
        showBannerAd((AdNetworkStandardShowParams) adNetworkShowParams);
    }

    public void showBannerAd(AdNetworkStandardShowParams adNetworkShowParams) {
        setAdListener(adNetworkShowParams.getAdNetworksShowCallback());
    }

    //CLEAR BANNER CONTAINER
    public void clearContainer(AdNetworkAd adNetworkAd, ViewGroup bannerContainer) {
        //clear the container
        if (bannerContainer != null)
            bannerContainer.removeAllViews();
    }
}

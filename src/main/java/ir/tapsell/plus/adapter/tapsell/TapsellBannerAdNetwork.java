/*
 * Loads and displays Tapsell standard banners. A request maps the requested size to a Tapsell
 * banner type, then builds a banner view on the UI thread and wires its events to the load and
 * show listeners; a filled request hands the view back inside a TapsellAdResponse. Showing adds
 * that view to the caller's empty container on the UI thread and marks the banner shown, and
 * clearing empties the container and destroys the view.
 */
package ir.tapsell.plus.adapter.tapsell;

import android.view.ViewGroup;

import ir.tapsell.plus.Logger;
import ir.tapsell.plus.TaskRunner;
import ir.tapsell.plus.adnetwork.AdNetworkAd;
import ir.tapsell.plus.adnetwork.AdNetworkError;
import ir.tapsell.plus.adnetwork.AdNetworkLoadCallback;
import ir.tapsell.plus.adapter.banner.BannerAdNetworkAdapter;
import ir.tapsell.plus.banner.BannerSizes;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkStandardShowParams;
import ir.tapsell.sdk.bannerads.TapsellBannerType;
import ir.tapsell.sdk.bannerads.TapsellBannerView;
import ir.tapsell.sdk.bannerads.TapsellBannerViewEventListener;
import ir.tapsell.sdk.models.SdkPlatformEnum;

/**
 * Standard-banner adapter. The banner view fills asynchronously and may refill after display,
 * which is tracked with bannerShown.
 */
public class TapsellBannerAdNetwork extends BannerAdNetworkAdapter {

    @Override
    public void requestBannerAd(StandardBannerAdRequestParams params, AdNetworkLoadCallback loadCallback) {
        // Runs first because it installs the load listener that the failure branch below and the
        // view callbacks report to.
        super.requestBannerAd(params, loadCallback);
        Logger.log(false, "TapsellStandardBanner", "requestStandardBannerAd() Called.");
        TapsellBannerType type = BannerSizes.toTapsellSize(params.getTapsellPlusBannerType());
        // An unsupported size fails at once on the calling thread, with no view created.
        if (type == null) {
            notifyAdFailed(new AdNetworkError(params.getAdNetworkZoneId(), AdNetworkEnum.TAPSELL, "This Banner Size is not Valid for Tapsell!"));
        } else {
            // The banner view is a UI widget, so it is created and loaded on the UI thread.
            TaskRunner.runOnUiThread(() -> loadBannerView(params, type));
        }
    }

    private void loadBannerView(StandardBannerAdRequestParams params, TapsellBannerType type) {
        // A new view is built for each request; the listener below captures it so the fill
        // callback returns this exact view.
        TapsellBannerView bannerView = new TapsellBannerView(params.getActivity(), type, params.getAdNetworkZoneId(), SdkPlatformEnum.TAPSELL_PLUS);

        bannerView.setEventListener(new TapsellBannerViewEventListener() {
            // No-fill and no-network become load failures with fixed messages, while onError
            // passes the SDK's text through.
            @Override
            public void onError(String error) {
                Logger.logError("TapsellStandardBanner", "onError " + error);
                notifyAdFailed(new AdNetworkError(params.getAdNetworkZoneId(), AdNetworkEnum.TAPSELL, error));
            }

            @Override
            public void onHideBannerView() {
                Logger.log(false, "TapsellStandardBanner", "onHideBannerView");
            }

            @Override
            public void onNoAdAvailable() {
                Logger.logError("TapsellStandardBanner", "onNoAdAvailable");
                notifyAdFailed(new AdNetworkError(params.getAdNetworkZoneId(), AdNetworkEnum.TAPSELL, "NoAdAvailable"));
            }

            @Override
            public void onNoNetwork() {
                Logger.logError("TapsellStandardBanner", "onNoNetwork");
                notifyAdFailed(new AdNetworkError(params.getAdNetworkZoneId(), AdNetworkEnum.TAPSELL, "NoNetwork"));
            }

            @Override
            public void onRequestFilled() {
                Logger.log(false, "TapsellStandardBanner", "onRequestFilled");
                // A fill before display is the load result; a fill after displayBanner has set the
                // flag goes to the show listener as opened, with no new response object. Example:
                // request, fill, loaded; show, shown; fill again, opened.
                if (isBannerShown()) {
                    notifyAdOpened(params.getAdNetworkZoneId());
                } else {
                    notifyAdLoaded(new TapsellAdResponse(params.getAdNetworkZoneId(), bannerView));
                }
            }
        });
        // The listener is attached before loading so every event of this load goes through it.
        bannerView.loadAd(params.getActivity(), params.getAdNetworkZoneId(), type);
    }

    @Override
    public void showBannerAd(AdNetworkStandardShowParams adNetworkShowParams) {
        // The superclass stores the show listener first, so the failure notices below reach it.
        super.showBannerAd(adNetworkShowParams);
        Logger.log(false, "TapsellStandardBanner", "showStandardBannerAd() Called.");
        // Non-Tapsell responses and responses without a view fail at once, before anything is
        // posted to the UI thread.
        if (adNetworkShowParams.getAdResponse() instanceof TapsellAdResponse) {
            TapsellAdResponse adResponse = ((TapsellAdResponse) adNetworkShowParams.getAdResponse());
            if (adResponse.getBannerView() != null) {
                TaskRunner.runOnUiThread(() -> displayBanner(adResponse, adNetworkShowParams));
            } else {
                Logger.log(false, "TapsellStandardBanner", "The Ad Is Null to Show!");
                notifyShowFailed(new AdNetworkError(adNetworkShowParams.getAdNetworkZoneId(), AdNetworkEnum.TAPSELL, "The Ad Is Null to Show!"));
            }
        } else {
            AdNetworkEnum adNetwork = AdNetworkEnum.TAPSELL;
            Logger.log(false, "TapsellStandardBanner", "The Ad Response Is Not Instance of " + adNetwork.name());
            notifyShowFailed(new AdNetworkError(adNetworkShowParams.getAdNetworkZoneId(), adNetwork, "The Ad Response Is Not Instance of " + adNetwork.name()));
        }
    }

    private void displayBanner(TapsellAdResponse adResponse, AdNetworkStandardShowParams adNetworkShowParams) {
        // Checked again because this runs later, on the UI thread.
        if (adResponse.getBannerView() == null) {
            notifyShowFailed(new AdNetworkError(adNetworkShowParams.getAdNetworkZoneId(), AdNetworkEnum.TAPSELL, "Banner is not Ready!"));
            return;
        }

        // A container that already holds a view is refused, not cleared; callers empty it first,
        // for example with clearContainer.
        if (adNetworkShowParams.getAdContainer().getChildCount() != 0) {
            notifyShowFailed(new AdNetworkError(adNetworkShowParams.getAdNetworkZoneId(), AdNetworkEnum.TAPSELL, "adContainer should not have child!"));
            return;
        }

        adNetworkShowParams.getAdContainer().addView(adResponse.getBannerView());
        notifyAdShown(adNetworkShowParams.getAdNetworkZoneId());
        // The flag turns on only after a successful add, so later fills of this view count as
        // opened.
        setBannerShown(true);
    }

    @Override
    public void clearContainer(AdNetworkAd adNetworkAd, ViewGroup bannerContainer) {
        super.clearContainer(adNetworkAd, bannerContainer);
        // Destroys the view after the superclass has removed the container's children.
        if (adNetworkAd instanceof TapsellAdResponse) {
            ((TapsellAdResponse) adNetworkAd).getBannerView().destroy();
        }
    }
}

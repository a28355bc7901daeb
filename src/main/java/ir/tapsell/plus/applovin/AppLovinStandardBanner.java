/*
 * Loads AppLovin banners into a view and places that view in a caller's container. requestBannerAd
 * maps the requested banner type to an AppLovin size and, if one exists, hands loadBanner to
 * TaskRunner. loadBanner builds an AppLovinAdView with a fresh id, attaches listeners and starts
 * loading. The first successful load yields a response wrapping the view. showBannerAd adds that
 * view to an empty container and marks the banner as shown, after which later loads on the view
 * report opened instead of loaded. clearContainer destroys the view.
 */
package ir.tapsell.plus.applovin;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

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

import java.util.concurrent.atomic.AtomicInteger;

public class AppLovinStandardBanner extends BannerAdNetworkAdapter {

  @Override
  public void requestBannerAd(final StandardBannerAdRequestParams generalAdRequestParams,
                              final AdNetworkLoadCallback generalAdResponseHandler) {
    super.requestBannerAd(generalAdRequestParams,
        generalAdResponseHandler);

    final String TAG = "AppLovinStandardBanner";
    Logger.log(false, TAG, "requestStandardBannerAd() Called.");

    final AppLovinSdk sdk = AppLovinSdk.getInstance(generalAdRequestParams.getActivity());
    if (sdk == null) {
      Logger.error(TAG, "sdk not initialized");
      notifyAdFailed(new AdNetworkError(generalAdRequestParams.getAdNetworkZoneId(),
          AdNetworkEnum.APPLOVIN, "sdk not initialized"));
      return;
    }

    // A banner type with no AppLovin equivalent maps to null, and the request fails before any
    // view is created.
    final AppLovinAdSize adSize =
        BannerSizes.toAppLovinSize(generalAdRequestParams.getTapsellPlusBannerType());

    if (null == adSize){
      notifyAdFailed(new AdNetworkError(generalAdRequestParams.getAdNetworkZoneId(),
          AdNetworkEnum.APPLOVIN, "This Banner Size is not Valid for AdMob!"));
      return;
    }

    TaskRunner.run(() -> this.loadBanner(sdk, adSize, generalAdRequestParams));
  }

  /**
   * This counter is shared by every banner instance and is read only below JELLY_BEAN_MR1. It
   * starts at 1, so the first id handed out there is 1.
   */
  private static final AtomicInteger viewIdCounter = new AtomicInteger(1);

  /**
   * From API 17 on, the platform generator supplies the id. Below that, the loop reads the
   * counter, computes the next value and retries if another thread changed the counter in between,
   * so no two callers get the same value. For example, a counter at 0x00FFFFFF returns 0x00FFFFFF
   * and resets to 1.
   */
  private static int nextViewId() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      return View.generateViewId();
    }

    for (; ; ) {
      int result = viewIdCounter.get();
      // Keep generated ids within 0x00FFFFFF.
      int newValue = result + 1;
      if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
      if (viewIdCounter.compareAndSet(result, newValue)) {
        return result;
      }
    }
  }

  private void loadBanner(AppLovinSdk sdk, final AppLovinAdSize adSize, final StandardBannerAdRequestParams generalAdRequestParams) {

    // The view is bound to the requested zone and activity when it is created, and this same view
    // is what later goes into the container.
    final AppLovinAdView adView = new AppLovinAdView(sdk, adSize, generalAdRequestParams.getAdNetworkZoneId(), generalAdRequestParams.getActivity());
    adView.setId(AppLovinStandardBanner.nextViewId());

    adView.setAdLoadListener(new AppLovinAdLoadListener() {
      @Override
      public void adReceived(AppLovinAd ad) {
        // Once a banner has been placed, which sets bannerShown, later loads on the view take
        // the first branch and no new response is produced.
        if (AppLovinStandardBanner.this.isBannerShown()) {
          AppLovinStandardBanner.this.notifyAdOpened(generalAdRequestParams.getAdNetworkZoneId());
        } else {
          AppLovinStandardBanner.this.notifyAdLoaded(new AppLovinAdResponse(adView, generalAdRequestParams.getAdNetworkZoneId()));
        }
      }

      @Override
      public void failedToReceiveAd(int errorCode) {
        // Load failures are reported the same way whether or not the banner has already been
        // shown.
        AppLovinStandardBanner.this.notifyAdFailed(new AdNetworkError(generalAdRequestParams.getAdNetworkZoneId(),
            AdNetworkEnum.APPLOVIN, errorCode, "StandardBannerFailedToLoad"));
      }
    });

    adView.setAdDisplayListener(new AppLovinAdDisplayListener() {
      @Override
      public void adDisplayed(AppLovinAd ad) {
        Logger.log(false, "AppLovinStandardBanner", "Banner Displayed");
      }

      @Override
      public void adHidden(AppLovinAd ad) {
        Logger.log(false, "AppLovinStandardBanner", "Banner Hidden");
      }
    });

    // Display errors, fullscreen changes and leaving the app are only logged and reach no notify
    // method.
    adView.setAdViewEventListener(new AppLovinAdViewEventListener() {
      @Override
      public void adClosedFullscreen(AppLovinAd ad, AppLovinAdView adView) {
        Logger.log(false, "AppLovinStandardBanner", "Banner closed fullscreen");
      }

      @Override
      public void adFailedToDisplay(AppLovinAd ad, AppLovinAdView adView, AppLovinAdViewDisplayErrorCode code) {
        Logger.log(false, "AppLovinStandardBanner", "Banner failed to display with error code" + code);
      }

      @Override
      public void adLeftApplication(AppLovinAd ad, AppLovinAdView adView) {
        Logger.log(false, "AppLovinStandardBanner", "Banner left application");
      }

      @Override
      public void adOpenedFullscreen(AppLovinAd ad, AppLovinAdView adView) {
        Logger.log(false, "AppLovinStandardBanner", "Banner opened fullscreen");
      }
    });

    // Loading starts only after every listener is attached, so the first result reaches the load
    // listener above.
    adView.loadNextAd();
  }

  @Override
  public void showBannerAd(AdNetworkStandardShowParams generalAdStandardShowParams) {
    super.showBannerAd(generalAdStandardShowParams);

    // The cast happens before the TaskRunner hop. A null response passes the cast and is then
    // rejected in showBanner.
    final AppLovinAdResponse appLovinAdResponse = (AppLovinAdResponse) generalAdStandardShowParams.getAdResponse();

    TaskRunner.run(() -> this.showBanner(appLovinAdResponse, generalAdStandardShowParams));
  }

  private void showBanner(AppLovinAdResponse appLovinAdResponse, AdNetworkStandardShowParams adNetworkStandardShowParams) {
    if (null == appLovinAdResponse || null == appLovinAdResponse.getAdView()) {
      this.notifyShowFailed(new AdNetworkError(adNetworkStandardShowParams.getAdNetworkZoneId(),
          AdNetworkEnum.APPLOVIN, "Banner is not Ready!"));
      return;
    }

    // A container that already has a child is refused, not replaced, so any view already in it
    // stays in place.
    if (adNetworkStandardShowParams.getAdContainer().getChildCount() == 0) {
      adNetworkStandardShowParams.getAdContainer()
          .addView(appLovinAdResponse.getAdView());
      this.notifyAdShown(adNetworkStandardShowParams.getAdNetworkZoneId());
      // This is set only after the view is added, and from then on later loads on this adapter
      // take the notifyAdOpened branch.
      this.setBannerShown(true);
    } else {
      this.notifyShowFailed(new AdNetworkError(adNetworkStandardShowParams.getAdNetworkZoneId(),
          AdNetworkEnum.APPLOVIN, "adContainer should not have child!"));
    }
  }

  @Override
  public void clearContainer(AdNetworkAd adResponse, ViewGroup adContainer) {
    super.clearContainer(adResponse, adContainer);

    // Responses from other networks are left untouched here; only an AppLovin response has its
    // view destroyed.
    if (adResponse instanceof AppLovinAdResponse) {
      ((AppLovinAdResponse) adResponse).getAdView().destroy();
    }
  }
}

/*
 * Loads and shows AppLovin interstitials for a zone. requestAd looks up the SDK and builds a load
 * listener. That listener either wraps the received AppLovinAd in an AppLovinAdResponse or reports
 * a failure with AppLovin's error code, and the zone load itself is handed to TaskRunner.
 * handleShow checks the SDK and the stored response, creates a new dialog for each show, attaches
 * display, click and playback listeners, and renders the stored ad through TaskRunner. Only
 * display and hide events reach the notify methods; clicks and playback are only logged.
 */
package ir.tapsell.plus.applovin;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import ir.tapsell.plus.Logger;
import ir.tapsell.plus.TaskRunner;
import ir.tapsell.plus.adnetwork.AdNetworkError;
import ir.tapsell.plus.adnetwork.AdNetworkLoadCallback;
import ir.tapsell.plus.adapter.standard.StandardAdNetworkAdapter;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

public class AppLovinInterstitial extends StandardAdNetworkAdapter {

  @Override
  public void requestAd(final GeneralAdRequestParams generalAdRequestParams,
                        AdNetworkLoadCallback generalAdResponseHandler) {
    super.requestAd(generalAdRequestParams,
        generalAdResponseHandler);

    final String TAG = "AppLovinInterstitial";

    Logger.log(false, TAG, "requestInterstitialAd() Called.");

    final AppLovinSdk sdk = AppLovinSdk.getInstance(generalAdRequestParams.getActivity());
    // With no SDK instance the request fails at once, and no listener is built.
    if (sdk == null) {
      Logger.error(TAG, "sdk not initialized");
      notifyAdFailed(new AdNetworkError(generalAdRequestParams.getAdNetworkZoneId(),
          AdNetworkEnum.APPLOVIN, "sdk not initialized"));
      return;
    }

    // Create an ad listener
    final AppLovinAdLoadListener interstitialListener = new AppLovinAdLoadListener() {

      @Override
      public void adReceived(AppLovinAd appLovinAd) {
        Logger.log(false, TAG, "onInterstitialLoaded");
        // The zone id comes from the request params captured by this listener, so the response is
        // tied to the zone that was requested.
        notifyAdLoaded(new AppLovinAdResponse(appLovinAd, generalAdRequestParams.getAdNetworkZoneId()));
      }

      @Override
      public void failedToReceiveAd(int errorCode) {
        Logger.error(TAG, "onInterstitialFailedToLoad " + errorCode);
        notifyAdFailed(new AdNetworkError(generalAdRequestParams.getAdNetworkZoneId(),
            AdNetworkEnum.APPLOVIN, errorCode, "onInterstitialFailedToLoad"));
      }

    };

    // The load is deferred through TaskRunner, so its outcome reaches the caller only through the
    // listener above.
    TaskRunner.run(() -> loadAd(sdk, generalAdRequestParams, interstitialListener));
  }

  /**
   * The listener is passed straight to AppLovin's ad service for this zone; adReceived or
   * failedToReceiveAd on it is the only path back.
   */
  private static void loadAd(AppLovinSdk sdk, GeneralAdRequestParams generalAdRequestParams, AppLovinAdLoadListener interstitialListener) {
    // Load an interstitial ad
    sdk.getAdService().loadNextAdForZoneId(
        generalAdRequestParams.getAdNetworkZoneId(),
        interstitialListener
    );
  }

  /**
   * A click is only logged and calls no notify method, so nothing upstream learns of clicks.
   */
  private static void onAdClicked(AppLovinAd appLovinAd) {
    Logger.log(true, "AppLovinInterstitial", "onInterstitialClicked");
  }

  private static void showAd(AppLovinInterstitialAdDialog adDialog, AppLovinAdResponse adResponse) {
    adDialog.showAndRender(adResponse.getAd());
  }

  @Override
  public void handleShow(AdNetworkShowParams generalAdShowParams) {
    super.handleShow(generalAdShowParams);

    final String TAG = "AppLovinInterstitial";

    Logger.log(false, TAG, "showInterstitialAd() Called.");

    final AppLovinSdk sdk = AppLovinSdk.getInstance(generalAdShowParams.getActivity());
    if (sdk == null) {
      Logger.error(TAG, "sdk not initialized");
      notifyShowFailed(new AdNetworkError(generalAdShowParams.getAdNetworkZoneId(),
          AdNetworkEnum.APPLOVIN, "sdk not initialized"));
      return;
    }

    // A null response or one from another network fails this instanceof test, which keeps the cast
    // below from throwing.
    if (!(generalAdShowParams.getAdResponse() instanceof AppLovinAdResponse)) {
      Logger.log(false, TAG, "The Ad Response Is Not Instance of " + AdNetworkEnum.APPLOVIN.name());
      notifyShowFailed(new AdNetworkError(generalAdShowParams.getAdNetworkZoneId(),
          AdNetworkEnum.APPLOVIN,
          "The Ad Response Is Not Instance of " + AdNetworkEnum.APPLOVIN.name()));
      return;
    }

    final AppLovinAdResponse adResponse =
        (AppLovinAdResponse) generalAdShowParams.getAdResponse();

    // A response built by the rewarded or banner constructor passes the type check but holds no
    // AppLovinAd, so it stops here.
    if (adResponse.getAd() == null) {
      Logger.log(false, TAG, "The Ad Is Null to Show!");
      notifyShowFailed(new AdNetworkError(generalAdShowParams.getAdNetworkZoneId(),
          AdNetworkEnum.APPLOVIN,
          "The Ad Is Null to Show!"));
      return;
    }

    // A new dialog is made for every show, and its listeners are attached before showAndRender so
    // that they are in place when rendering starts.
    final AppLovinInterstitialAdDialog dialog =
        AppLovinInterstitialAd.create(sdk, generalAdShowParams.getActivity());

    dialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
      @Override
      public void adDisplayed(AppLovinAd ad) {
        Logger.log(false, TAG, "onInterstitialDisplayed");
        notifyAdShown(generalAdShowParams.getAdNetworkZoneId());
      }

      @Override
      public void adHidden(AppLovinAd ad) {
        Logger.log(false, TAG, "onInterstitialHidden");
        notifyAdClosed(generalAdShowParams.getAdNetworkZoneId());
      }
    });
    dialog.setAdClickListener(AppLovinInterstitial::onAdClicked);
    dialog.setAdVideoPlaybackListener(new AppLovinAdVideoPlaybackListener() {
      @Override
      public void videoPlaybackBegan(AppLovinAd appLovinAd) {
        Logger.log(false, TAG, "onInterstitialVideoPlaybackBegan");
      }

      @Override
      public void videoPlaybackEnded(AppLovinAd appLovinAd, double percentViewed, boolean fullyWatched) {
        Logger.log(false, TAG, "onInterstitialVideoPlaybackEnded");
      }

    });

    // Rendering is deferred through TaskRunner; anything after this point reaches the caller only
    // through the listeners set above.
    TaskRunner.run(() -> AppLovinInterstitial.showAd(dialog, adResponse));
  }
}

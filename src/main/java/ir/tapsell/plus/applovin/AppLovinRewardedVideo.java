/*
 * Loads and shows AppLovin incentivized video for a zone. requestAd creates an
 * AppLovinIncentivizedInterstitial for the zone and preloads it through TaskRunner. On success the
 * response wraps that same object, not the received AppLovinAd, because the show goes through the
 * object's own show call. handleShow checks the SDK, the response type, the stored object and its
 * readiness. It then builds reward, playback, display and click listeners and shows through
 * TaskRunner. Display and hide map to shown and closed, a verified reward maps to rewarded, and a
 * failed validation maps to a show failure.
 */
package ir.tapsell.plus.applovin;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import ir.tapsell.plus.Logger;
import ir.tapsell.plus.TaskRunner;
import ir.tapsell.plus.adnetwork.AdNetworkError;
import ir.tapsell.plus.adnetwork.AdNetworkLoadCallback;
import ir.tapsell.plus.adapter.rewarded.RewardedAdNetworkAdapter;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

import java.util.Map;

public class AppLovinRewardedVideo extends RewardedAdNetworkAdapter {

  @Override
  public void requestAd(final GeneralAdRequestParams generalAdRequestParams,
                        AdNetworkLoadCallback generalAdResponseHandler) {
    super.requestAd(generalAdRequestParams
        , generalAdResponseHandler);

    final String TAG = "AppLovinRewardedVideo";

    Logger.log(false, TAG, "requestRewardedVideoAd");

    final AppLovinSdk sdk = AppLovinSdk.getInstance(generalAdRequestParams.getActivity());

    if (sdk == null) {
      Logger.error(TAG, "sdk not initialized");
      notifyAdFailed(new AdNetworkError(generalAdRequestParams.getAdNetworkZoneId(),
          AdNetworkEnum.APPLOVIN, "sdk not initialized"));
      return;
    }

    // The object is created before the listener so that adReceived can capture it and put it into
    // the response.
    final AppLovinIncentivizedInterstitial incentivizedAd =
        AppLovinIncentivizedInterstitial.create(generalAdRequestParams.getAdNetworkZoneId(), sdk);

    final AppLovinAdLoadListener videoListener = new AppLovinAdLoadListener() {

      @Override
      public void adReceived(AppLovinAd appLovinAd) {
        Logger.log(false, TAG, "onRewardedVideoAdLoaded");
        // The received AppLovinAd is not kept; only incentivizedAd goes into the response, and
        // handleShow shows through it.
        notifyAdLoaded(new AppLovinAdResponse(incentivizedAd,
            generalAdRequestParams.getAdNetworkZoneId()));
      }

      @Override
      public void failedToReceiveAd(int errorCode) {
        Logger.error(TAG, "onRewardedVideoAdFailedToLoad " + errorCode);
        notifyAdFailed(new AdNetworkError(generalAdRequestParams.getAdNetworkZoneId(),
            AdNetworkEnum.APPLOVIN, errorCode, "onRewardedVideoAdFailedToLoad"));
      }

    };

    // Preloading is deferred through TaskRunner, and its result reaches the caller only through
    // videoListener.
    TaskRunner.run(() -> preloadAd(incentivizedAd, videoListener));
  }

  private static void preloadAd(AppLovinIncentivizedInterstitial incentivizedAd, AppLovinAdLoadListener videoListener) {
    // preload an incentivised ad
    incentivizedAd.preload(videoListener);
  }

  private static void onAdClicked(AppLovinAd appLovinAd) {
    Logger.log(true, "AppLovinRewardedVideo", "Ad Click");
  }

  /**
   * The activity is taken from the response object, not from the show params. The listeners are
   * passed in the order the show call takes them: reward, playback, display, click.
   */
  private static void showAd(AppLovinAdResponse adResponse, AppLovinAdRewardListener rewardListener, AppLovinAdVideoPlaybackListener videoPlaybackListener, AppLovinAdDisplayListener displayListener, AppLovinAdClickListener clickListener) {
    adResponse.getIncentivizedAd().show(adResponse.getActivity(),
        rewardListener,
        videoPlaybackListener,
        displayListener,
        clickListener
    );
  }

  @Override
  public void handleShow(AdNetworkShowParams generalAdShowParams) {
    super.handleShow(generalAdShowParams);

    final String TAG = "AppLovinRewardedVideo";

    Logger.log(false, TAG, "showRewardedVideoAd() Called.");

    final AppLovinSdk sdk = AppLovinSdk.getInstance(generalAdShowParams.getActivity());
    if (sdk == null) {
      Logger.error(TAG, "sdk not initialized");
      notifyShowFailed(new AdNetworkError(generalAdShowParams.getAdNetworkZoneId(),
          AdNetworkEnum.APPLOVIN, "sdk not initialized"));
      return;
    }

    if (!(generalAdShowParams.getAdResponse() instanceof AppLovinAdResponse)) {
      Logger.log(false, TAG, "The Ad Response Is Not Instance of " + AdNetworkEnum.APPLOVIN.name());
      notifyShowFailed(new AdNetworkError(generalAdShowParams.getAdNetworkZoneId(),
          AdNetworkEnum.APPLOVIN,
          "The Ad Response Is Not Instance of " + AdNetworkEnum.APPLOVIN.name()));
      return;
    }

    final AppLovinAdResponse adResponse =
        (AppLovinAdResponse) generalAdShowParams.getAdResponse();

    // An interstitial or banner response passes the type check but holds no incentivized object,
    // so it fails here.
    if (adResponse.getIncentivizedAd() == null) {
      Logger.log(false, TAG, "The Ad Is Null to Show!");
      notifyShowFailed(new AdNetworkError(generalAdShowParams.getAdNetworkZoneId(),
          AdNetworkEnum.APPLOVIN,
          "The Ad Is Null to Show!"));
      return;
    }

    final AppLovinAdRewardListener rewardListener = new AppLovinAdRewardListener() {
      @Override
      public void userRewardVerified(AppLovinAd appLovinAd, Map response) {
        Logger.log(false, TAG, "userRewardVerified");
        // Only a verified reward reaches notifyAdRewarded. Over quota, rejected and declined outcomes
        // are only logged.
        notifyAdRewarded(generalAdShowParams.getAdNetworkZoneId());
      }

      @Override
      public void userOverQuota(AppLovinAd appLovinAd, Map response) {
        Logger.log(false, TAG, "Reward validation request exceeded quota with response: " + response);

      }

      @Override
      public void userRewardRejected(AppLovinAd appLovinAd, Map response) {
        Logger.log(false, TAG, "Reward validation request was rejected with response: " + response);

      }

      @Override
      public void validationRequestFailed(AppLovinAd appLovinAd, int errorCode) {
        Logger.log(false, TAG, "Reward validation request failed with error code: " + errorCode);
        notifyShowFailed(new AdNetworkError(generalAdShowParams.getAdNetworkZoneId(),
            AdNetworkEnum.APPLOVIN, errorCode, "validationRequestFailed"));
      }

      @Override
      public void userDeclinedToViewAd(AppLovinAd appLovinAd) {
        Logger.log(false, TAG, "User declined to view ad");
      }
    };

    final AppLovinAdVideoPlaybackListener videoPlaybackListener = new AppLovinAdVideoPlaybackListener() {
      @Override
      public void videoPlaybackBegan(AppLovinAd ad) {
        Logger.log(false, TAG, "Video Started");
      }

      @Override
      public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
        Logger.log(false, TAG, "Video Ended");
      }
    };

    final AppLovinAdDisplayListener displayListener = new AppLovinAdDisplayListener() {

      @Override
      public void adDisplayed(AppLovinAd ad) {
        Logger.log(false, TAG, "Ad Displayed");
        notifyAdShown(generalAdShowParams.getAdNetworkZoneId());
      }

      @Override
      public void adHidden(AppLovinAd ad) {
        Logger.log(false, TAG, "Ad Dismissed");
        notifyAdClosed(generalAdShowParams.getAdNetworkZoneId());
      }
    };

    // As in the interstitial, clicks are only logged.
    final AppLovinAdClickListener adClickListener = AppLovinRewardedVideo::onAdClicked;

    // Readiness is checked on the calling thread after the listeners are built but before the
    // TaskRunner hop. An ad that is not ready fails the show without any listener ever being
    // attached.
    if (!adResponse.getIncentivizedAd().isAdReadyToDisplay()) {
      Logger.error(TAG, "Ad is not ready to display.");
      notifyShowFailed(new AdNetworkError(generalAdShowParams.getAdNetworkZoneId(),
          AdNetworkEnum.APPLOVIN, "Ad is not ready to display."));
      return;
    }

    // The listeners are final locals captured here, so each show gets its own set bound to this
    // show's zone id.
    TaskRunner.run(() -> AppLovinRewardedVideo.showAd(adResponse, rewardListener, videoPlaybackListener, displayListener, adClickListener));
  }

}

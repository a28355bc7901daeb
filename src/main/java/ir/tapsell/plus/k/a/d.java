package ir.tapsell.plus.k.a;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyZone;

import ir.tapsell.plus.f;
import ir.tapsell.plus.i;
import ir.tapsell.plus.adnetwork.g;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

/**
 * Rewarded video built on AdColony interstitials; the reward arrives through a global reward
 * listener.
 */
public class d extends ir.tapsell.plus.k.e.k.a {

    @Override
    public void b(GeneralAdRequestParams params, g callback) {
        super.b(params, callback);
        String className = "AdColonyRewardedVideo";

        f.a(false, className, "requestRewardedVideoAd() Called.");

        AdColonyAppOptions adColonyAppOptions = new AdColonyAppOptions();

        // When this flag is set, GDPR is marked as required and consent is given as "1"; otherwise
        // no privacy options are sent.
        boolean ready = ir.tapsell.plus.l.b.d().c_3;
        if (ready) {
            adColonyAppOptions.setPrivacyFrameworkRequired("GDPR", true)
                    .setPrivacyConsentString("GDPR", "1");
        }

        AdColony.configure(params.getActivity(), adColonyAppOptions,
                ir.tapsell.plus.l.b.d().b.adColonyId, params.getAdNetworkZoneId());

        // Unlike the interstitial path, the request itself is handed to i.a after configure.
        i.a(() -> a(params));
    }

    private void a(GeneralAdRequestParams params) {
        String className = "AdColonyRewardedVideo";

        AdColony.requestInterstitial(params.getAdNetworkZoneId(), new AdColonyInterstitialListener() {
            @Override
            public void onClicked(AdColonyInterstitial ad) {
                super.onClicked(ad);
                f.a(false, className, "onRewardedVideoAdClicked");
            }

            @Override
            public void onClosed(AdColonyInterstitial ad) {
                super.onClosed(ad);
                f.a(false, className, "onRewardedVideoAdClosed");
                // Close and open use ad.getZoneID(), whereas fill and no-fill use the zone from
                // the original request.
                d.this.a(ad.getZoneID());
            }

            @Override
            public void onExpiring(AdColonyInterstitial ad) {
                super.onExpiring(ad);
                f.a(false, className, "onRewardedVideoAdExpiring");
                // An ad that is about to expire triggers a new request with the same listener, so
                // the new fill replaces the cached ad.
                AdColony.requestInterstitial(ad.getZoneID(), this);
            }

            @Override
            public void onOpened(AdColonyInterstitial ad) {
                super.onOpened(ad);
                f.a(false, className, "onRewardedVideoAdOpened Called!");
                d.this.b(ad.getZoneID());
            }

            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                f.a(false, className, "onRewardedVideoAdRequestFilled");
                d.this.a(new a(ad, params.getAdNetworkZoneId()));
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                super.onRequestNotFilled(zone);
                f.a(false, className, "onRewardedVideoAdRequestNotFilled");

                d.this.a(new ir.tapsell.plus.k.e.a(params.getAdNetworkZoneId(), AdNetworkEnum.AD_COLONY,
                        "onRewardedVideoAdRequestNotFilled"));
            }

        });
    }

    private void a(AdNetworkShowParams showParams, AdColonyReward reward) {
        String className = "AdColonyRewardedVideo";
        f.a(false, className, "onRewarded");
        // Only a successful reward is forwarded for the zone; an unsuccessful one is just logged.
        if(reward.success()) {
            d(showParams.getAdNetworkZoneId());
        }
    }

    private static void a(a ad) {
        ad.c().show();
    }

    @Override
    public void b(AdNetworkShowParams adNetworkShowParams) {
        super.b(adNetworkShowParams);

        String className = "AdColonyRewardedVideo";
        f.a(false, className, "showRewardedVideoAd() Called.");

        // The checks run in order: wrong response type, then a null ad, then an expired ad. Each
        // one reports an error and stops before the reward listener is set.
        if (!(adNetworkShowParams.getAdResponse() instanceof a)) {
            AdNetworkEnum networkId = AdNetworkEnum.AD_COLONY;
            f.a(false, className, "The Ad Response Is Not Instance of " + networkId.name());
            b(new ir.tapsell.plus.k.e.a(adNetworkShowParams.getAdNetworkZoneId(),
                    networkId, "The Ad Response Is Not Instance of " + networkId.name()));
            return;
        }

        a adResponse = (a) adNetworkShowParams.getAdResponse();

        if (adResponse.c() == null) {
            f.a(false, className, "The Ad Is Null to Show!");
            b(new ir.tapsell.plus.k.e.a(adNetworkShowParams.getAdNetworkZoneId(),
                    AdNetworkEnum.AD_COLONY, "The Ad Is Null to Show!"));
            return;
        }

        if (adResponse.c().isExpired()) {
            f.a(false, className, "The Ad is Expired!");
            b(new ir.tapsell.plus.k.e.a(adNetworkShowParams.getAdNetworkZoneId(),
                    AdNetworkEnum.AD_COLONY, "The Ad is Expired!"));
            return;
        }

        // The listener is set just before show(), and it is global, so only the most recent show's
        // parameters receive rewards.
        AdColony.setRewardListener(reward -> a(adNetworkShowParams, reward));

        i.a(() -> a(adResponse));
    }
}

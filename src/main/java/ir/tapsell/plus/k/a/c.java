package ir.tapsell.plus.k.a;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;

import ir.tapsell.plus.f;
import ir.tapsell.plus.i;
import ir.tapsell.plus.adnetwork.g;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

/**
 * Requests and shows AdColony interstitials and forwards each SDK event to the base handler.
 */
public class c extends ir.tapsell.plus.k.e.i.a {

    @Override
    public void b(GeneralAdRequestParams params, g callback) {
        super.b(params, callback);
        String className = "AdColonyInterstitial";

        f.a(false, className, "requestInterstitialAd() Called.");

        AdColonyAppOptions adColonyAppOptions = new AdColonyAppOptions();

        // When this flag is set, GDPR is marked as required and consent is given as "1"; otherwise
        // no privacy options are sent.
        boolean ready = ir.tapsell.plus.l.b.d().c_3;
        if (ready) {
            adColonyAppOptions.setPrivacyFrameworkRequired("GDPR", true)
                    .setPrivacyConsentString("GDPR", "1");
        }

        // Configure runs on every request with the current activity, the app id and only this
        // zone.
        AdColony.configure(params.getActivity(), adColonyAppOptions,
                ir.tapsell.plus.l.b.d().b.adColonyId, params.getAdNetworkZoneId());

        AdColony.requestInterstitial(params.getAdNetworkZoneId(), new AdColonyInterstitialListener() {
            @Override
            public void onClicked(AdColonyInterstitial ad) {
                super.onClicked(ad);
                f.a(false, className, "onInterstitialAdClicked");
            }

            @Override
            public void onClosed(AdColonyInterstitial ad) {
                super.onClosed(ad);
                f.a(false, className, "onInterstitialAdClosed");
                // Close and open both report the zone from the original request, not
                // ad.getZoneID().
                c.this.a(params.getAdNetworkZoneId());
            }

            @Override
            public void onExpiring(AdColonyInterstitial ad) {
                super.onExpiring(ad);
                f.a(false, className, "onInterstitialAdExpiring");
                // An ad that is about to expire triggers a new request with the same listener. The
                // new ad then arrives through onRequestFilled and replaces the cached one.
                AdColony.requestInterstitial(ad.getZoneID(), this);
            }

            @Override
            public void onOpened(AdColonyInterstitial ad) {
                super.onOpened(ad);
                f.a(false, className, "onInterstitialAdOpened");
                c.this.b(params.getAdNetworkZoneId());
            }

            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                f.a(false, className, "onInterstitialAdRequestFilled");

                // onRequestFilled does not call super, unlike the other callbacks. The ad is
                // wrapped together with its zone id so the show step can check its type.
                c.this.a(new a(ad, params.getAdNetworkZoneId()));
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                super.onRequestNotFilled(zone);
                f.a(false, className, "onInterstitialAdRequestNotFilled");

                // A no-fill is reported as an error for this zone and not retried.
                c.this.a(new ir.tapsell.plus.k.e.a(params.getAdNetworkZoneId(), AdNetworkEnum.AD_COLONY,
                        "onInterstitialAdRequestNotFilled"));
            }
        });
    }

    private static void a(a ad) {
        ad.c().show();
    }

    @Override
    public void b(AdNetworkShowParams adNetworkShowParams) {
        super.b(adNetworkShowParams);
        String className = "AdColonyInterstitial";
        f.a(false, className, "showInterstitialAd() Called.");

        // The checks run in order: wrong response type, then a null ad, then an expired ad. Each
        // one reports an error and stops before show() is reached.
        if (!(adNetworkShowParams.getAdResponse() instanceof a)) {
            AdNetworkEnum networkId = AdNetworkEnum.AD_COLONY;
            f.a(false, className, "The Ad Response Is Not Instance of " + networkId.name());

            b(new ir.tapsell.plus.k.e.a(adNetworkShowParams.getAdNetworkZoneId(), networkId,
                    "The Ad Response Is Not Instance of " + networkId.name()));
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

        // show() is handed to i.a, which takes the runnable; the shown code does not reveal which
        // thread runs it.
        i.a(() -> a(adResponse));
    }
}

package ir.tapsell.plus.k.a;

import android.app.Activity;

import ir.tapsell.plus.f;
import ir.tapsell.plus.j;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.AdTypeEnum;
import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.plus.model.show.ShowParameter;

/**
 * AdColony ad network.
 */
public class b extends ir.tapsell.plus.k.e.b {
    public b() {
        super();
        // Tags this adapter as AdColony so its requests and results are attributed to that
        // network.
        a(AdNetworkEnum.AD_COLONY);
    }

    @Override
    public boolean a(Activity activity,
                     AdRequestParameters adRequestParameters,
                     ir.tapsell.plus.k.e.d adRequestCallback) {
        // The check is by class name, so a build without the AdColony library reports the failure
        // here instead of crashing later.
        if (!j.b("com.adcolony.sdk.AdColony")) {
            f.a("AdColonyImp", "adcolony imp error");
            return false;
        }
        return true;
    }

    @Override
    public void c() {
        super.c();
        // Registers the interstitial handler; the base setup must run first.
        a(AdTypeEnum.INTERSTITIAL,
                new c());
    }

    @Override
    public void e() {
        super.e();
        // Rewarded video registers its own handler, which is also built on AdColony interstitials.
        a(AdTypeEnum.REWARDED_VIDEO,
                new d());
    }

    @Override
    public boolean a(Activity activity, ShowParameter showParameter) {

        // Same library-presence check as the request path, but a show failure is also reported
        // with the activity.
        if(!j.b("com.adcolony.sdk.AdColony") ) {
            String error = "adcolony imp error";
            f.a("AdColonyImp", error);
            ir.tapsell.plus.m.b.a(activity, error, "PLUS_SHOW_ERROR");
            return false;
        }
        return true;
    }
}

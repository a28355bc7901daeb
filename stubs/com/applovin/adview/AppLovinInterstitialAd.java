// Stand-in for the AppLovin SDK type of this name, not the real SDK; for local runs and tests.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinSdk;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class AppLovinInterstitialAd {
    /** Ads already shown, by this dialog or as a rewarded ad; none is shown twice. */
    static final Set<AppLovinAd> SHOWN = Collections.newSetFromMap(Collections.synchronizedMap(new WeakHashMap<>()));

    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog();
    }
}

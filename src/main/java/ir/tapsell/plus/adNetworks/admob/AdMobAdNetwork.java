package ir.tapsell.plus.adNetworks.admob;

import android.content.Context;

import ir.tapsell.plus.adnetwork.AdNetworkBase;
import ir.tapsell.plus.model.AdNetworkEnum;

/**
 * AdMob network entry; it registers no ad types, so its requests fail as not supported.
 */
public class AdMobAdNetwork extends AdNetworkBase {

    public AdMobAdNetwork(Context context) {
        // The context is not used. Only the network tag is set.
        setAdNetwork(AdNetworkEnum.AD_MOB);
    }
}

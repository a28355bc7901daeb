/*
 * Translates the SDK's own TapsellPlusBannerType into the size types of AdMob, AppLovin and the
 * Tapsell SDK, and into a text label used in waterfall requests. Each mapping is a switch that
 * returns null for any type it has no case for, so each target covers a different subset of sizes.
 * A null type throws NullPointerException from the switch.
 */
package ir.tapsell.plus.banner;

import com.applovin.sdk.AppLovinAdSize;
import com.google.android.gms.ads.AdSize;

import ir.tapsell.plus.TapsellPlusBannerType;
import ir.tapsell.sdk.bannerads.TapsellBannerType;

public class BannerSizes {

    /**
     * Has no case for BANNER_250x250, so that type yields null here.
     */
    public static AdSize toAdMobSize(TapsellPlusBannerType bannerType) {
        switch (bannerType) {
            case BANNER_320x50:
                return AdSize.BANNER;
            case BANNER_300x250:
                return AdSize.MEDIUM_RECTANGLE;
            case BANNER_728x90:
                return AdSize.LEADERBOARD;
            case BANNER_320x100:
                return AdSize.LARGE_BANNER;
            case BANNER_468x60:
                return AdSize.FULL_BANNER;
        }
        return null;
    }

    /**
     * Covers only three sizes; BANNER_320x100, BANNER_468x60 and BANNER_250x250 all fall through
     * to null.
     */
    public static com.applovin.sdk.AppLovinAdSize toAppLovinSize(TapsellPlusBannerType bannerType) {
        switch (bannerType) {
            case BANNER_320x50:
                return AppLovinAdSize.BANNER;
            case BANNER_300x250:
                return AppLovinAdSize.MREC;
            case BANNER_728x90:
                return AppLovinAdSize.LEADER;
        }
        return null;
    }

    /**
     * The label is width and height joined by an asterisk, e.g. BANNER_300x250 gives "300*250";
     * WaterfallManager puts it on the waterfall request for standard banners.
     */
    public static String toSizeLabel(TapsellPlusBannerType bannerType) {
        switch (bannerType) {
            case BANNER_320x50:
                return "320*50";
            case BANNER_300x250:
                return "300*250";
            case BANNER_250x250:
                return "250*250";
            case BANNER_728x90:
                return "728*90";
            case BANNER_468x60:
                return "468*60";
            case BANNER_320x100:
                return "320*100";
        }
        return null;
    }

    /**
     * BANNER_728x90 and BANNER_468x60 have no case here and map to null.
     */
    public static TapsellBannerType toTapsellSize(TapsellPlusBannerType bannerType) {
        switch (bannerType) {
            case BANNER_320x50:
                return TapsellBannerType.BANNER_320x50;
            case BANNER_300x250:
                return TapsellBannerType.BANNER_300x250;
            case BANNER_250x250:
                return TapsellBannerType.BANNER_250x250;
            case BANNER_320x100:
                return TapsellBannerType.BANNER_320x100;
        }
        return null;
    }
}

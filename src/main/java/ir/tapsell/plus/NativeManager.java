package ir.tapsell.plus;

import android.app.Activity;
import android.view.ViewGroup;

import ir.tapsell.sdk.nativeads.TapsellNativeBanner;

/**
 * Places a loaded native banner into the host's holder, replacing what it showed before.
 */
public class NativeManager {

    public static void showNativeBanner(Activity activity, ViewGroup adHolder, String zoneId, TapsellNativeBanner nativeBanner) {
        // Clearing first leaves the new banner as the holder's only child. zoneId is not used.
        adHolder.removeAllViews();
        adHolder.addView(nativeBanner.createView(activity));
    }
}

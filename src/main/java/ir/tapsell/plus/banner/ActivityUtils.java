/*
 * Tells whether an activity is null, finishing or already destroyed.
 */
package ir.tapsell.plus.banner;

import android.app.Activity;

public class ActivityUtils {

    public static boolean isActivityDead(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}

package ir.tapsell.plus;

import ir.tapsell.plus.model.GdprEnum;

/**
 * Keeps the user's GDPR status; it is UNKNOWN until the location answer is stored.
 */
public class GdprManager {
    private static final String PREF_GDPR_STATUS = "PREF_GDPR_STATUS";

    public static GdprEnum getGdprStatus() {
        String status = Preferences.getInstance().getString(PREF_GDPR_STATUS);
        // Null means nothing is stored yet. A stored string that names no GdprEnum constant makes
        // valueOf throw.
        return status == null ? GdprEnum.UNKNOWN : GdprEnum.valueOf(status);
    }

    public static void setGdprStatus(GdprEnum status) {
        // The constant's name is stored because getGdprStatus reads it back with valueOf. This
        // needs Preferences.init first.
        Preferences.getInstance().putString(PREF_GDPR_STATUS, status.name());
    }
}

/*
 * Reads the mobile operator name and the data network type from the system TelephonyManager. The
 * network type is returned only when READ_PHONE_STATE is granted; otherwise it is
 * NETWORK_TYPE_UNKNOWN.
 */
package ir.tapsell.plus.device;

import android.Manifest.permission;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;

public class TelephonyInfo {

    public static String getOperatorName(Context context) {
        return readOperatorName(getTelephonyManager(context));
    }

    public static int getNetworkType(Context context) {
        return resolveNetworkType(getTelephonyManager(context), context);
    }

    private static TelephonyManager getTelephonyManager(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * The permission is checked before either network-type call. On API 24 (N) and later
     * getDataNetworkType is used, and earlier releases fall back to getNetworkType.
     */
    @SuppressLint("MissingPermission")
    private static int resolveNetworkType(final TelephonyManager telephonyManager, Context context) {
        if (ActivityCompat.checkSelfPermission(context, permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return TelephonyManager.NETWORK_TYPE_UNKNOWN;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return telephonyManager.getDataNetworkType();
        } else {
            return telephonyManager.getNetworkType();
        }
    }

    /**
     * No permission check is made here, so unlike the network type the operator name is read
     * unconditionally.
     */
    private static String readOperatorName(final TelephonyManager telephonyManager) {
        return telephonyManager.getNetworkOperatorName();
    }

}

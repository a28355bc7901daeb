/*
 * Base application that records itself as a static instance, loads weighted typefaces from assets
 * for the styled views, and offers runtime permission checks and a network check. Subclasses
 * supply the font family name through getFontName, and every asset path is built from it. The
 * static typefaces are null until onCreate runs, so views that read them depend on the application
 * being created first.
 */
package com.braretec.applicationn.components;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public abstract class ApplicationCore extends android.app.Application {
    /**
     * Shared by all styled views; filled once in onCreate from files under assets/fonts.
     */
    public static Typeface tfRegular;
    public static Typeface tfMedium;
    public static Typeface tfBold;
    public static Typeface tfExtraBold;
    public static Typeface tfIcomoon;
    private volatile Context mContext;

    /**
     * Set in onCreate, so getInstance returns null before the application is created.
     */
    private static volatile ApplicationCore mInstance;

    public abstract String getFontName();
    public abstract void install();

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // Kept separately from the Application object and can be replaced through setContext,
        // which changes what getContext returns for the asset loading below.
        mContext = getApplicationContext();

        // With getFontName returning "Rubik", this reads "fonts/Rubik_Regular.ttf"; the other
        // weights follow the same "<name>_<suffix>.ttf" pattern.
        tfRegular = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + getFontName() + "_Regular.ttf");
        tfMedium = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + getFontName() + "_Medium.ttf");
        tfBold = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + getFontName() + "_Bold.ttf");
        tfExtraBold = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + getFontName() + "_Bold.ttf");
        tfIcomoon = Typeface.createFromAsset(getContext().getAssets(), "fonts/icomoon.ttf");
    }

    public static synchronized ApplicationCore getInstance() {
        return mInstance;
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Passes the same un-suffixed file, for example "fonts/Rubik.ttf", for each of the five
     * default typeface names, unlike the weighted files loaded in onCreate.
     */
    protected void overrideFont() {
        FontsOverride.setDefaultFont(this, "DEFAULT", "fonts/" + getFontName() + ".ttf");
        FontsOverride.setDefaultFont(this, "DEFAULT_BOLD", "fonts/" + getFontName() + ".ttf");
        FontsOverride.setDefaultFont(this, "MONOSPACE", "fonts/" + getFontName() + ".ttf");
        FontsOverride.setDefaultFont(this, "SERIF", "fonts/" + getFontName() + ".ttf");
        FontsOverride.setDefaultFont(this, "SANS_SERIF", "fonts/" + getFontName() + ".ttf");
    }

    /**
     * Returns true below API 23 or when both storage permissions are already granted. Otherwise it
     * returns false; with force false it also asks for only the missing permissions, and the
     * answer arrives later in the activity's permission-result callback.
     */
    public boolean permissionAccessExternalStorage(Activity act, boolean force) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int p1, p2;
            List<String> permission = new ArrayList<String>();
            p1 = ContextCompat.checkSelfPermission(act, Manifest.permission.READ_EXTERNAL_STORAGE);
            p2 = ContextCompat.checkSelfPermission(act, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (p1 != PackageManager.PERMISSION_GRANTED) {
                permission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            if (p2 != PackageManager.PERMISSION_GRANTED) {
                permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (!permission.isEmpty()) {
                if (force) {
                    return false;
                }
                // Request code 2 is also used by the contacts and phone checks, so a result
                // callback cannot tell these requests apart by code alone.
                ActivityCompat.requestPermissions(act, permission.toArray(new String[permission.size()]), 2);
                return false;
            }
        }
        return true;
    }

    /**
     * Same pattern as the storage check, applied to reading and writing contacts.
     */
    public boolean permissionAccessReadAndWriteContacts(Activity act, boolean force) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int p1, p2;
            List<String> permission = new ArrayList<String>();
            p1 = ContextCompat.checkSelfPermission(act, Manifest.permission.READ_CONTACTS);
            p2 = ContextCompat.checkSelfPermission(act, Manifest.permission.WRITE_CONTACTS);

            if (p1 != PackageManager.PERMISSION_GRANTED) {
                permission.add(Manifest.permission.READ_CONTACTS);
            }

            if (p2 != PackageManager.PERMISSION_GRANTED) {
                permission.add(Manifest.permission.WRITE_CONTACTS);
            }

            if (!permission.isEmpty()) {
                if (force) {
                    return false;
                }
                ActivityCompat.requestPermissions(act, permission.toArray(new String[permission.size()]), 2);
                return false;
            }
        }
        return true;
    }

    /**
     * Single-permission form of the same check: true if CALL_PHONE is granted or the platform is
     * below API 23.
     */
    public boolean permissionAccessCallPhone(Activity act, boolean force) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permission = new ArrayList<String>();
            int p = ContextCompat.checkSelfPermission(act, Manifest.permission.CALL_PHONE);
            if (p != PackageManager.PERMISSION_GRANTED) {
                permission.add(Manifest.permission.CALL_PHONE);
            }

            if (!permission.isEmpty()) {
                if (force) {
                    return false;
                }
                ActivityCompat.requestPermissions(act, permission.toArray(new String[permission.size()]), 2);
                return false;
            }
        }
        return true;
    }

    /**
     * True whenever the system reports any active network; the network is not probed further.
     */
    public boolean isConnect() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo() != null;
    }
}

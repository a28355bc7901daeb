/*
 * A single process-wide wrapper around one private SharedPreferences file of string values. Each
 * init call replaces the instance, and getInstance returns null before the first.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's key-value store, backed by SharedPreferences; init must run before getInstance.
 */
public class Preferences {
    private static Preferences instance;
    private final SharedPreferences sharedPreferences;

    private Preferences(Context context) {
        sharedPreferences = context.getSharedPreferences("tapsell_plus_preferences", Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        // The application context is stored so the instance does not keep an activity alive.
        instance = new Preferences(context.getApplicationContext());
    }

    public static Preferences getInstance() {
        return instance;
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, while the new value is visible to reads at once.
        sharedPreferences.edit().putString(key, value).apply();
    }
}

// Stand-in for the Unity Ads SDK type of this name, not the real SDK; for local runs and tests.
package com.unity3d.ads.metadata;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** set() stages a value; commit() makes it readable through getCommitted(). */
public class MetaData {
    private static final Map<String, Object> committed = new ConcurrentHashMap<>();

    private final Map<String, Object> staged = new HashMap<>();

    public MetaData(Context context) {
    }

    public void set(String key, Object value) {
        staged.put(key, value);
    }

    public void commit() {
        committed.putAll(staged);
    }

    public static Object getCommitted(String key) {
        return committed.get(key);
    }
}

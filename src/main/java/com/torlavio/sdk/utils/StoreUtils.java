/*
 * Keeps the SDK's values in one private SharedPreferences file named mar_sdk, shared by the
 * real-name records and the daily play minutes. Writes use apply, so a following get sees the new
 * value at once while the disk write happens in the background. getString gives null for an absent
 * key, and getInt gives the default passed in.
 */
package com.torlavio.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's values kept on the device. */
public class StoreUtils {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("mar_sdk", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return prefs(context).getBoolean(key, def);
    }

    public static int getInt(Context context, String key, int def) {
        return prefs(context).getInt(key, def);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}

/*
 * Passes SDK debug and warning messages straight to android.util.Log under the caller's tag.
 */
package com.torlavio.sdk.log;

public class Log {
    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, msg);
    }
}

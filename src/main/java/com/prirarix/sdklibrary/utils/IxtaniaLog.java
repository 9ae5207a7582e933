/*
 * Static wrappers that pass tag and message straight to android.util.Log at debug, info and error
 * level. The private constructor keeps it from being instantiated.
 */
package com.prirarix.sdklibrary.utils;

import android.util.Log;

/**
 * The kits' log: plain android.util.Log.
 */
public final class IxtaniaLog {

    private IxtaniaLog() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}

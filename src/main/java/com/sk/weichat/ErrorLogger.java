/*
 * Writes a message and its throwable to the Android error log under the ErrorLogger tag.
 */
package com.sk.weichat;

import android.util.Log;

public class ErrorLogger {
    public static void report(String message, Throwable e) {
        Log.e("ErrorLogger", message, e);
    }
}

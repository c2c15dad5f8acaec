/*
 * Logs each exception at error level under one fixed tag, with its stack trace; an exception with
 * no message is logged with the text null.
 */
package org.garlenix.supporting_modules.utils.io;

import android.util.Log;

/**
 * Writes caught exceptions to the log.
 */
public class LogCatManager {

    private static final String TAG = "Guidelines";

    public static void printLog(Exception e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}

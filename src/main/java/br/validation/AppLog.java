/*
 * Sends messages to Android's info log under one static tag, br.com.android until setTag replaces
 * it; both logging methods synchronize on the class.
 */
package br.validation;

import android.util.Log;

/**
 * Unifies the application's logging under a single tag.
 */
public final class AppLog {
    public static String tag = "br.com.android";

    public static void setTag(String newTag) {
        tag = newTag;
    }

    public static synchronized void log(String logMessage) {
        logInternal(logMessage);
    }

    private static synchronized void logInternal(String logMessage) {
        Log.i(tag, logMessage);
    }
}

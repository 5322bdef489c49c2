/*
 * Writes download logs to Logcat at ERROR level under the tag DownloadLog, every method gated by
 * the static enabled flag.
 */
package com.lg.ndownload;

import android.util.Log;

public class DownloadLogger {

    private static final String TAG = "DownloadLog";
    public static boolean enabled = true;

    public DownloadLogger() {
    }

    public static void logForConfig(DownloadConfig config, String log) {
        if (enabled) print(config.getId() + " " + log);
    }

    public static void logAll(DownloadConfig config, String... logs) {
        if (enabled) {
            StringBuilder sb = new StringBuilder();
            for (String part : logs) {
                // Each part gets a leading space; with id "7" and parts "a", "b" the line reads "7
                // a b".
                sb.append(" ").append(part);
            }
            logForConfig(config, sb.toString());
        }
    }

    public static void print(String log) {
        if (enabled) Log.println(Log.ERROR, TAG, log);
    }
}

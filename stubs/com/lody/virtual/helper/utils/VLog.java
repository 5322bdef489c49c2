/* Stand-in for the virtual-app engine's logger: writes to the Android log. */
package com.lody.virtual.helper.utils;

import android.util.Log;

public final class VLog {
    private VLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}

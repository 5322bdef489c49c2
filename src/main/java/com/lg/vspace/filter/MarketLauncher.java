/*
 * Looks up this process by pid in the system's list of running app processes, and answers true
 * only when that entry's importance is IMPORTANCE_FOREGROUND.
 */
package com.lg.vspace.filter;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/** Whether this app's process is the one in front of the user. */
public final class MarketLauncher {
    private MarketLauncher() {
    }

    public static boolean isForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        // A missing ActivityManager or a missing list gives false, and so does a pid that is not
        // found in the list.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == Process.myPid()) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}

package com.lg.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/** Whether a context can still be used for UI work. */
public final class ContextUtils {
    private ContextUtils() {
    }

    /** False for a null context and for an activity that is finishing or destroyed. */
    public static boolean isValidContext(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == null) {
                break;
            }
            context = base;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }
}

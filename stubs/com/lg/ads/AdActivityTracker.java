/*
 * Stand-in for the ad module's tracker of its full-screen ad activities (see AdConfig): it follows
 * the activities of the ad module's package; as the stand-in shows no ad, none is ever in front.
 */
package com.lg.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class AdActivityTracker {
    private static boolean showInApp;
    private static final Application.ActivityLifecycleCallbacks CALLBACKS = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (isAdActivity(activity)) {
                showInApp = true;
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (isAdActivity(activity)) {
                showInApp = false;
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    private AdActivityTracker() {
    }

    private static boolean isAdActivity(Activity activity) {
        return activity.getClass().getName().startsWith("com.lg.ads.");
    }

    public static void registerAdListener(Application application) {
        application.registerActivityLifecycleCallbacks(CALLBACKS);
    }

    public static void unregister(Application application) {
        application.unregisterActivityLifecycleCallbacks(CALLBACKS);
    }

    public static boolean isShowInApp() {
        return showInApp;
    }
}

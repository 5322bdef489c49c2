/*
 * Wraps a Context so that the application context it hands out returns, for the window service, a
 * WindowManager whose addView swallows any exception while every other call is passed straight
 * through. Only that route is changed: getSystemService on the outer wrapper is not overridden, so
 * asking it directly for the window service gets the base context's manager. Each
 * getApplicationContext call builds a fresh wrapper, and each window-service request builds a
 * fresh SafeWindowManager around the real one.
 */
package com.lg.common.toast;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Region;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;

final class ToastContextWrapper extends ContextWrapper {

    ToastContextWrapper(@NonNull Context base) {
        super(base);
    }

    @Override
    public Context getApplicationContext() {
        return new ApplicationContextWrapper(getBaseContext().getApplicationContext());
    }

    private final class ApplicationContextWrapper extends ContextWrapper {
        private ApplicationContextWrapper(@NonNull Context base) {
            super(base);
        }

        @Override
        public Object getSystemService(@NonNull String name) {
            if (Context.WINDOW_SERVICE.equals(name)) {
                // The cast assumes the base context returns a WindowManager for this name.
                return new SafeWindowManager((WindowManager) getBaseContext().getSystemService(name));
            }

            // Any other service name reaches the base context unchanged.
            return super.getSystemService(name);
        }
    }

    private final class SafeWindowManager implements WindowManager {
        @NonNull
        private final WindowManager windowManager;

        private SafeWindowManager(@NonNull WindowManager base) {
            windowManager = base;
        }

        @Override
        public void addView(View view, ViewGroup.LayoutParams params) {
            try {
                // Only addView is guarded; removeView and the other methods below let exceptions
                // from the real manager propagate to the caller.
                windowManager.addView(view, params);
            } catch (Exception ignore) {
                // Failures while adding the view are swallowed instead of crashing the caller.
            }
        }

        @Override
        public void removeView(View view) {
            windowManager.removeView(view);
        }

        @Override
        public void updateViewLayout(View view, ViewGroup.LayoutParams params) {
            windowManager.updateViewLayout(view, params);
        }

        @Override
        public Display getDefaultDisplay() {
            return windowManager.getDefaultDisplay();
        }

        @Override
        public void removeViewImmediate(View view) {
            windowManager.removeViewImmediate(view);
        }

        @Override
        public void requestAppKeyboardShortcuts(KeyboardShortcutsReceiver receiver, int deviceId) {
            windowManager.requestAppKeyboardShortcuts(receiver, deviceId);
        }

        @Override
        public Region getCurrentImeTouchRegion() {
            return windowManager.getCurrentImeTouchRegion();
        }
    }
}

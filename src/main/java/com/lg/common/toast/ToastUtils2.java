package com.lg.common.toast;

import android.os.Looper;
import android.widget.Toast;

import com.lg.common.AppExecutors;

import com.lg.common.app.AppHolder;

import java.util.Map;

/** Short toasts of the app, shown through ToastHandler on the main thread (callers may be on any). */
public final class ToastUtils2 {
    private ToastUtils2() {
    }

    public static void showToast(String message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastHandler.getInstance().showToast(AppHolder.application, message, Toast.LENGTH_SHORT);
        } else {
            AppExecutors.mainThread().execute(() -> showToast(message));
        }
    }

    /** Each "{key}" in the message becomes that key's value. */
    public static void showToastWithParams(String message, Map<?, ?> params) {
        String text = message;
        if (params != null) {
            for (Map.Entry<?, ?> entry : params.entrySet()) {
                text = text.replace("{" + entry.getKey() + "}", String.valueOf(entry.getValue()));
            }
        }
        showToast(text);
    }
}

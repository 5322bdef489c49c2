package com.lg.common.k;

import android.widget.Toast;

import com.lg.common.app.AppHolder;

import java.util.Map;

/** Short toasts of the app, shown through ToastHandler. */
public final class ToastUtils2 {
    private ToastUtils2() {
    }

    public static void showToast(String message) {
        ToastHandler.getInstance().showToast(AppHolder.application, message, Toast.LENGTH_SHORT);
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

package com.lg.common.toast;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * A toast whose view runs in a {@link ToastContextWrapper}, so a failure to add its window (a
 * known fault of API 25) is caught instead of crashing the app.
 */
public final class ToastCompat extends Toast {

    private ToastCompat(Context context) {
        super(context);
    }

    public static ToastCompat makeText(Context context, CharSequence text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        ToastCompat compat = new ToastCompat(context);
        View view = toast.getView();
        if (view != null) {
            setContextCompat(view, new ToastContextWrapper(context));
            compat.setView(view);
        } else {
            compat.setText(text); // API 30+: a text toast has no view of its own
        }
        compat.setDuration(duration);
        return compat;
    }

    private static void setContextCompat(View view, Context context) {
        try {
            java.lang.reflect.Field field = View.class.getDeclaredField("mContext");
            field.setAccessible(true);
            field.set(view, context);
        } catch (ReflectiveOperationException ignored) {
            // the view keeps its own context
        }
    }
}

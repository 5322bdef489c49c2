/*
 * Hides the soft keyboard through InputMethodManager, using a view's window token.
 */
package com.lg.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Hides the soft keyboard. */
public final class KeyboardUtils {
    private KeyboardUtils() {
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view the decor view is used. Any view in the window gives the same
        // window token, which is all hideSoftInputFromWindow needs.
        hideSoftInputForView(activity, focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static void hideSoftInputForView(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when either the service or the view is missing.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}

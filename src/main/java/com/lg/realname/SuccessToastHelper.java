/*
 * Inflates dialog_tip, hides the icon on failure, shows a titleless dialog and schedules its
 * dismissal 2000 ms later. Unlike the other helpers it stays cancelable, so back can close it
 * sooner.
 */
package com.lg.realname;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.lg.common.AppExecutors;
import com.lg.realname.dialog.TipDialogBinding;

/** A short tip over the game (dialog_tip), with the success icon when success; it goes after 2 s. */
public final class SuccessToastHelper {
    public static final SuccessToastHelper INSTANCE = new SuccessToastHelper();

    private SuccessToastHelper() {
    }

    public Dialog show(Activity activity, boolean success, String message) {
        TipDialogBinding binding = TipDialogBinding.inflate(activity.getLayoutInflater());
        // GONE rather than INVISIBLE, so a failure tip leaves no space for the icon.
        binding.tipIconIv.setVisibility(success ? View.VISIBLE : View.GONE);
        binding.tipTv.setText(message);
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        dialog.show();
        AppExecutors.mainThread().executeDelayed(() -> {
            // Skips dismiss when back or the caller has already closed the dialog before the two
            // seconds pass.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }, 2000L);
        return dialog;
    }
}

/*
 * Builds a titleless dialog from CertificatingDialogBinding, shows it, and returns it so the
 * caller can dismiss it when it chooses. Back presses and outside touches cannot close it, so the
 * back-to-game button is the only way out shown.
 */
package com.lg.realname;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import com.lg.realname.dialog.CertificatingDialogBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The dialog while an identity is being certified; its button goes back to the game through onBack. */
public final class CertificatingDialogHelper {
    public static final CertificatingDialogHelper INSTANCE = new CertificatingDialogHelper();

    private CertificatingDialogHelper() {
    }

    public Dialog show(Activity activity, Function0<Unit> onBack) {
        CertificatingDialogBinding binding = CertificatingDialogBinding.inflate(activity.getLayoutInflater());
        Dialog dialog = new Dialog(activity);
        // Must come before setContentView, since window features can't be requested once content
        // is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(false);
        binding.backGameTv.setOnClickListener(view -> {
            // Dismissed before onBack runs, so the callback sees the dialog already gone.
            dialog.dismiss();
            onBack.invoke();
        });
        dialog.show();
        return dialog;
    }
}

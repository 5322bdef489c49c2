/*
 * A class with no instances: show builds a dialog that cannot be cancelled from the binding's
 * layout. Each button dismisses it and then reports its choice, so the callback runs with the
 * dialog already gone.
 */
package com.lg.vspace.ui.dialog.protocol;

import android.app.Activity;
import android.app.Dialog;

import com.lg.vspace.R;
import com.lg.vspace.binding.DialogNoAllowPrivacyPolicyBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Shown after the protocol is refused: review gives true, leave gives false. */
public final class ProtocolConfirmDialog {
    private ProtocolConfirmDialog() {
    }

    public static void show(Activity activity, Function1<? super Boolean, Unit> callback) {
        Dialog dialog = new Dialog(activity, R.style.default_dialog_style);
        DialogNoAllowPrivacyPolicyBinding binding = DialogNoAllowPrivacyPolicyBinding.inflate(activity.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        // Back and outside taps cannot close it, so it goes away only through one of the two
        // buttons, each of which reports a choice.
        dialog.setCancelable(false);
        binding.reviewButton.setOnClickListener(v -> {
            // Dismissing first lets the callback open the next dialog or finish the activity
            // without this one still on screen.
            dialog.dismiss();
            callback.invoke(true);
        });
        binding.backButton.setOnClickListener(v -> {
            dialog.dismiss();
            callback.invoke(false);
        });
        dialog.show();
    }
}

/*
 * A class with no instances: show puts the protocol layout in a dialog that cannot be cancelled.
 * The agree and refuse texts each dismiss it and then pass their answer to the callback.
 */
package com.lg.vspace.ui.dialog.protocol;

import android.app.Activity;
import android.app.Dialog;

import com.lg.vspace.R;
import com.lg.vspace.binding.DialogPrivacyProtocolBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The first-run dialog of the user protocol and privacy policy: agree gives true, refuse false. */
public final class ProtocolDialog {
    private ProtocolDialog() {
    }

    public static void show(Activity activity, Function1<? super Boolean, Unit> callback) {
        Dialog dialog = new Dialog(activity, R.style.default_dialog_style);
        DialogPrivacyProtocolBinding binding = DialogPrivacyProtocolBinding.inflate(activity.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        // Without this, back or an outside tap would close it and the callback would never get an
        // answer.
        dialog.setCancelable(false);
        binding.agreeTv.setOnClickListener(v -> {
            // The dialog is gone before the callback runs, so the callback can show the follow-up
            // dialog at once.
            dialog.dismiss();
            callback.invoke(true);
        });
        binding.refuseTv.setOnClickListener(v -> {
            dialog.dismiss();
            callback.invoke(false);
        });
        dialog.show();
    }
}

/*
 * Asks for a name for a new cloud save, using the upload layout without filling in the name field.
 * Confirm trims the input and shows a toast, keeping the dialog open, when the name is blank.
 * Otherwise it closes and passes the name to the listener from setUploadListener. Cancel only
 * closes.
 */
package com.lg.cloud.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.lg.cloud.R;
import com.lg.cloud.base.BaseDialog;
import com.lg.cloud.databinding.DialogArchiveUploadBinding;
import com.lg.common.toast.ToastUtils2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Asks the name of the save to upload; confirm hands it (trimmed, not blank) to the upload listener. */
public final class ArchiveUploadDialog extends BaseDialog<DialogArchiveUploadBinding> {
    /**
     * A no-op default: a confirm tap with no listener closes the dialog and does nothing else.
     */
    private Function1<? super String, Unit> uploadListener = name -> Unit.INSTANCE;

    public ArchiveUploadDialog(@NonNull Context context) {
        super(context);
    }

    public void setUploadListener(@NonNull Function1<? super String, Unit> listener) {
        uploadListener = listener;
    }

    @NonNull
    @Override
    public DialogArchiveUploadBinding getBinding(@NonNull LayoutInflater layoutInflater) {
        return DialogArchiveUploadBinding.inflate(layoutInflater);
    }

    @Override
    protected void initEvent() {
        getDialogBinding().cancelTv.setOnClickListener(v -> dismiss());
        getDialogBinding().confirmTv.setOnClickListener(v -> {
            String name = getDialogBinding().nameEt.getText().toString().trim();
            if (name.isEmpty()) {
                ToastUtils2.showToast(getMainBodyContext().getString(R.string.cloud_archive_name_empty));
                return;
            }
            // The dialog is dismissed first, so whatever the listener starts runs after the dialog
            // is gone.
            dismiss();
            uploadListener.invoke(name);
        });
    }
}

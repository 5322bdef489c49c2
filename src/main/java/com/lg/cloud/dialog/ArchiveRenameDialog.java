/*
 * Shows the upload dialog's layout with the rename title and the save's current name in the name
 * field. Confirm trims the field; a blank name shows a toast and keeps the dialog open. Any other
 * name closes the dialog and goes to the listener from setOnConfirmClickListener. Cancel only
 * closes it.
 */
package com.lg.cloud.dialog;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.lg.cloud.R;
import com.lg.cloud.base.BaseDialog;
import com.lg.cloud.databinding.DialogArchiveUploadBinding;
import com.lg.common.toast.ToastUtils2;
import com.lg.vspace.archive.data.ArchiveEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Asks a save's new name (the name form of the upload dialog, filled with the current name). */
public final class ArchiveRenameDialog extends BaseDialog<DialogArchiveUploadBinding> {
    private final ArchiveEntity archive;
    /**
     * A no-op by default, so a confirm tap with no listener set only closes the dialog.
     */
    private Function1<? super String, Unit> confirmListener = name -> Unit.INSTANCE;

    public ArchiveRenameDialog(@NonNull Activity activity, @NonNull ArchiveEntity archive) {
        super(activity);
        this.archive = archive;
    }

    public void setOnConfirmClickListener(@NonNull Function1<? super String, Unit> listener) {
        confirmListener = listener;
    }

    @NonNull
    @Override
    public DialogArchiveUploadBinding getBinding(@NonNull LayoutInflater layoutInflater) {
        return DialogArchiveUploadBinding.inflate(layoutInflater);
    }

    @Override
    protected void initView() {
        // The shared layout carries the upload title, so it is replaced here with the rename
        // title.
        getDialogBinding().titleTv.setText(R.string.cloud_archive_rename_title);
        getDialogBinding().nameEt.setText(archive.getName());
    }

    @Override
    protected void initEvent() {
        getDialogBinding().cancelTv.setOnClickListener(v -> dismiss());
        getDialogBinding().confirmTv.setOnClickListener(v -> {
            // Trimming first makes a name of only spaces, e.g. "   ", count as empty.
            String name = getDialogBinding().nameEt.getText().toString().trim();
            if (name.isEmpty()) {
                ToastUtils2.showToast(getMainBodyContext().getString(R.string.cloud_archive_name_empty));
                return;
            }
            // The dialog is dismissed before the listener runs, so anything the listener opens
            // comes after it.
            dismiss();
            confirmListener.invoke(name);
        });
    }
}

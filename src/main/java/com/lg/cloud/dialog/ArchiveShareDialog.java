/*
 * Collects the name and description a save is shared under, with the name field starting at the
 * save's name. Cancel logs its button text and closes. Confirm trims the name, shows a toast and
 * stays open when the name is blank. Otherwise it logs its button text, closes, and hands the
 * trimmed name and trimmed description to the listener from setOnConfirmClickListener. Both log
 * calls carry the game and save ids and names passed to the constructor.
 */
package com.lg.cloud.dialog;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.lg.cloud.R;
import com.lg.cloud.base.BaseDialog;
import com.lg.cloud.databinding.DialogArchiveShareBinding;
import com.lg.common.toast.ToastUtils2;
import com.lg.core.common.log.GameEventLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Asks the name (the save's, to start with) and description a save is shared under; each button is logged. */
public final class ArchiveShareDialog extends BaseDialog<DialogArchiveShareBinding> {
    private final String gameId;
    private final String gameName;
    private final String archiveId;
    private final String archiveName;
    /**
     * A no-op until a listener is set, so confirming without one only logs and closes.
     */
    private Function2<? super String, ? super String, Unit> confirmListener = (name, desc) -> Unit.INSTANCE;

    public ArchiveShareDialog(@NonNull Activity activity, @NonNull String gameId, @NonNull String gameName,
                              @NonNull String archiveId, @NonNull String archiveName) {
        super(activity);
        this.gameId = gameId;
        this.gameName = gameName;
        this.archiveId = archiveId;
        this.archiveName = archiveName;
    }

    public void setOnConfirmClickListener(@NonNull Function2<? super String, ? super String, Unit> listener) {
        confirmListener = listener;
    }

    @NonNull
    @Override
    public DialogArchiveShareBinding getBinding(@NonNull LayoutInflater layoutInflater) {
        return DialogArchiveShareBinding.inflate(layoutInflater);
    }

    @Override
    protected void initView() {
        getDialogBinding().nameEt.setText(archiveName);
    }

    @Override
    protected void initEvent() {
        getDialogBinding().cancelTv.setOnClickListener(v -> {
            // The logged label is the text the button shows, not a fixed key.
            log(getDialogBinding().cancelTv.getText().toString());
            dismiss();
        });
        getDialogBinding().confirmTv.setOnClickListener(v -> {
            String name = getDialogBinding().nameEt.getText().toString().trim();
            // A blank name is rejected before logging, so a rejected tap leaves no click event.
            if (name.isEmpty()) {
                ToastUtils2.showToast(getMainBodyContext().getString(R.string.cloud_archive_name_empty));
                return;
            }
            log(getDialogBinding().confirmTv.getText().toString());
            dismiss();
            // Only the name is checked; the description may be empty. It is read from the bound
            // view after dismiss.
            confirmListener.invoke(name, getDialogBinding().shareInfoTv.getText().toString().trim());
        });
    }

    /**
     * Arguments go out as game id, game name, save name, save id, then button text; the save name
     * comes before the save id here, unlike in the constructor.
     */
    private void log(String buttonText) {
        GameEventLogger.logCloudSaveShareDialogClick(gameId, gameName, archiveName, archiveId, buttonText);
    }
}

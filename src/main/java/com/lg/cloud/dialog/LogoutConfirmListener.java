/*
 * Callback for the confirm button of the sign-out confirmation. It logs the tap with the running
 * game's id and the button text, calls logout on the login manager, then switches the cloud save
 * dialog to its signed-out view.
 */
package com.lg.cloud.dialog;

import com.lg.core.common.log.GameEventLogger;
import com.lg.login.LoginManager;
import com.lody.virtual.client.core.VirtualCore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Sign out confirmed (the confirm dialog closes itself): logged, signed out, and the signed-out tabs shown. */
final class LogoutConfirmListener extends Lambda<Unit> implements Function0<Unit> {
    private final String confirmText;
    private final CloudArchiveDialog dialog;

    LogoutConfirmListener(String confirmText, CommonDialog commonDialog, CloudArchiveDialog dialog) {
        super(0);
        this.confirmText = confirmText;
        this.dialog = dialog;
    }

    @Override
    public Unit invoke() {
        GameEventLogger.logLogoutDialogClick(VirtualCore.get().getGameId(), confirmText);
        LoginManager.INSTANCE.logout();
        CloudArchiveDialog.access$showLoggedOutView(dialog);
        return Unit.INSTANCE;
    }
}

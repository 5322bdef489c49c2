/*
 * Callback for the cancel button of the sign-out confirmation: it records the tap with the running
 * game's id and the cancel button's text, and changes nothing else.
 */
package com.lg.cloud.dialog;

import com.lg.core.common.log.GameEventLogger;
import com.lody.virtual.client.core.VirtualCore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Sign out cancelled: logged. */
final class LogoutCancelListener extends Lambda<Unit> implements Function0<Unit> {
    private final String cancelText;

    LogoutCancelListener(String cancelText) {
        super(0);
        this.cancelText = cancelText;
    }

    @Override
    public Unit invoke() {
        GameEventLogger.logLogoutDialogClick(VirtualCore.get().getGameId(), cancelText);
        return Unit.INSTANCE;
    }
}

package com.lg.cloud.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** The signed-in user changed (signed in or out through the partner app): the dialog checks it again. */
final class AuthorizationChangeListener extends Lambda<Unit> implements Function0<Unit> {
    private final CloudArchiveDialog dialog;

    AuthorizationChangeListener(CloudArchiveDialog dialog) {
        super(0);
        this.dialog = dialog;
    }

    @Override
    public Unit invoke() {
        CloudArchiveDialog.access$checkUserInfo(dialog);
        return Unit.INSTANCE;
    }
}

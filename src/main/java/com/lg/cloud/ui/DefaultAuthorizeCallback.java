/*
 * A shared callback that takes no arguments, does nothing and returns Unit. LoginPage's
 * three-argument create uses it when no authorize action is supplied.
 */
package com.lg.cloud.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DefaultAuthorizeCallback extends Lambda<Unit> implements Function0<Unit> {
    public static final com.lg.cloud.ui.DefaultAuthorizeCallback INSTANCE = new DefaultAuthorizeCallback();
    
    DefaultAuthorizeCallback() {
        super(0);
    }
    
    @java.lang.Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}

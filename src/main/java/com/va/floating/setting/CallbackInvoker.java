/*
 * When invoked, runs the callback that SettingManager holds for an activity's unique id at that
 * moment, and does nothing if that callback was removed meanwhile.
 */
package com.va.floating.setting;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CallbackInvoker extends Lambda implements Function0 {
    final String uniqueId;

    @Override
    public Object invoke() {
        runCallback();
        return Unit.INSTANCE;
    }

    public final void runCallback() {
        Function0<Unit> callback = SettingManager.getCallbackMap().get(uniqueId);
        if (callback != null) {
            callback.invoke();
        }
    }

    CallbackInvoker(String uniqueId) {
        // Arity 0 matches Function0.
        super(0);
        this.uniqueId = uniqueId;
    }
}

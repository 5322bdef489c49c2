package com.va.floating.setting;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = {"\0\b\n\0\n\u0002\u0010\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002"}, d2 = {"<anonymous>", "", "invoke"}, k = 3, mv = {1, 7, 1}, xi = 48)
final class CallbackInvoker extends Lambda implements Function0 {
    final String uniqueId;

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        Function0<Unit> callback = SettingManager.getCallbackMap().get(uniqueId);
        if (callback != null) {
            callback.invoke();
        }
    }

    CallbackInvoker(String uniqueId) {
        super(0);
        this.uniqueId = uniqueId;
    }
}

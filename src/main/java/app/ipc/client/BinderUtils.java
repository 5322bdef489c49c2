package app.ipc.client;

import android.os.IBinder;
import android.os.IInterface;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class BinderUtils {

    @NotNull
    public static final BinderUtils INSTANCE;

    private BinderUtils() {
        super();
    }

    public final boolean isAlive(@NotNull IInterface binder) {
        Intrinsics.checkNotNullParameter(binder, "binder");
        boolean alive = false;
        IBinder remote = binder.asBinder();
        if ((remote) != null) {
            if (remote.isBinderAlive()) {
                alive = true;
            }
        }
        return alive;
    }

    static {
        BinderUtils instance = new BinderUtils();
        INSTANCE = instance;
    }
}

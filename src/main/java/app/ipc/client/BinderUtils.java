package app.ipc.client;

import android.os.IBinder;
import android.os.IInterface;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006\u00a8\u0006\u0007", d2 = {"Lcom/lg/vclient/remote/IInterfaceUtils;",
        "", "()V", "isAlive", "", "binder", "Landroid/os/IInterface;", "aidl_release"}, k = 1, mv = {1, 7, 1}, xi = 48)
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

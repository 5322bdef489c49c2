package app.ipc.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import app.communication.aidl.CommunicationManager;

import com.lg.vspace.remote.model.VGameInstallerResult;
import com.lody.virtual.client.e.l_2;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(d1 = "\0B\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\r\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u00c6\u0002\u0018\u00002\u00020\u0001:\u0001'B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0016\u0010\u0017\u001a\u00020\u00182\u0006\u0010\u0019\u001a\u00020\u00042\u0006\u0010\u001a\u001a\u00020\u001bJ\u0016\u0010\u001c\u001a\u00020\u00182\u0006\u0010\u0019\u001a\u00020\u00042\u0006\u0010\u001a\u001a\u00020\u001bJ\u001a\u0010\u001d\u001a\u00020\u00182\u0006\u0010\u001e\u001a\u00020\u001f2\b\u0010 \u001a\u0004\u0018\u00010!H\u0002J\u0006\u0010\"\u001a\u00020\u0018J\u0014\u0010#\u001a\u0004\u0018\u00010\u00122\b\u0010 \u001a\u0004\u0018\u00010!H\u0002J\u0016\u0010$\u001a\u00020\u00182\u0006\u0010\u0019\u001a\u00020\u00042\u0006\u0010%\u001a\u00020&R\u001a\u0010\u0003\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\bR\u001a\u0010\t\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\n\u0010\u0006\"\u0004\b\u000b\u0010\bR\u001a\u0010\f\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\r\u0010\u0006\"\u0004\b\u000e\u0010\bR\u000e\u0010\u000f\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0010\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u001c\u0010\u0011\u001a\u0004\u0018\u00010\u0012X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0013\u0010\u0014\"\u0004\b\u0015\u0010\u0016\u00a8\u0006(", d2 = {"Lcom/lg/vclient/remote/AIDLManager;",
        "", "()V", "CLIENT_SERVICE_ACTION", "", "getCLIENT_SERVICE_ACTION", "()Ljava/lang/String;",
        "setCLIENT_SERVICE_ACTION", "(Ljava/lang/String;)V", "CLIENT_SERVICE_CONNECT_CLASS",
        "getCLIENT_SERVICE_CONNECT_CLASS", "setCLIENT_SERVICE_CONNECT_CLASS", "CLIENT_SERVICE_PACKAGE",
        "getCLIENT_SERVICE_PACKAGE", "setCLIENT_SERVICE_PACKAGE", "CONNECT_PACKAGE_NAME", "TAG", "asInterface",
        "Lcom/lg/vclient/interfaces/ICommunicationManager;", "getAsInterface",
        "()Lcom/lg/vclient/interfaces/ICommunicationManager;", "setAsInterface",
        "(Lcom/lg/vclient/interfaces/ICommunicationManager;)V", "archiveUnzipCompleted", "", "packageName", "isSuccess",
        "", "archiveinPackageCompleted", "connectBinderPoolService", "context", "Landroid/content/Context;", "listener",
        "Lcom/lg/vclient/remote/AIDLManager$ServiceConnectionListener;", "connectionCompleted", "getService",
        "installGameCompleted", "params", "Lcom/lg/vspace/remote/model/VGameInstallerResult;",
        "ServiceConnectionListener", "aidl_release"}, k = 1, mv = {1, 7, 1}, xi = 48)
public final class AidlManager {

    @NotNull
    public static final String CONNECT_PACKAGE_KEY = "connect_package_name";
    @NotNull
    public static final AidlManager INSTANCE = new AidlManager();
    /** 通信服务所在包名 */
    @NotNull
    private static String clientServicePackage = "com.gh.gamecenter";

    @NotNull
    private static String clientServiceAction;

    @NotNull
    private static String clientServiceClass;

    @Nullable
    private static CommunicationManager communicationService;

    @Metadata(d1 = "\0\u0010\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\b`\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H&\u00a8\u0006\u0004", d2 = {"Lcom/lg/vclient/remote/AIDLManager$ServiceConnectionListener;",
            "", "onServiceConnected", "", "aidl_release"}, k = 1, mv = {1, 7, 1}, xi = 48)
    public static interface ServiceConnectionListener {

        public abstract void onServiceConnected();
    }

    @Metadata(d1 = "\0\u0011\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0*\u0001\0\b\n\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H\u0016\u00a8\u0006\u0004", d2 = {"com/lg/vclient/remote/AIDLManager$archiveUnzipCompleted$service$1",
            "Lcom/lg/vclient/remote/AIDLManager$ServiceConnectionListener;", "onServiceConnected", "", "aidl_release"}, k = 1, mv = {1,
            7, 1}, xi = 48)
    public static final class ArchiveUnzipListener implements ServiceConnectionListener {

        final String packageName;
        final boolean isSuccess;

        ArchiveUnzipListener(final String packageName, final boolean isSuccess) {
            this.packageName = packageName;
            this.isSuccess = isSuccess;
        }

        @Override
        public void onServiceConnected() {
            try {
                final CommunicationManager service = AidlManager.fetchService(AidlManager.INSTANCE, null);
                if ((service) != null) {
                    service.onInstallFinished(packageName, isSuccess);
                }
            } catch (Throwable throwable) {
                throw AidlManager.sneakyThrow(throwable);
            }
        }

    }

    @Metadata(d1 = "\0\u0011\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0*\u0001\0\b\n\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H\u0016\u00a8\u0006\u0004", d2 = {"com/lg/vclient/remote/AIDLManager$archiveinPackageCompleted$service$1",
            "Lcom/lg/vclient/remote/AIDLManager$ServiceConnectionListener;", "onServiceConnected", "", "aidl_release"}, k = 1, mv = {1,
            7, 1}, xi = 48)
    public static final class ArchiveInPackageListener implements ServiceConnectionListener {

        final String packageName;
        final boolean isSuccess;

        ArchiveInPackageListener(final String packageName, final boolean isSuccess) {
            this.packageName = packageName;
            this.isSuccess = isSuccess;
        }

        @Override
        public void onServiceConnected() {
            try {
                final CommunicationManager service = AidlManager.fetchService(AidlManager.INSTANCE, null);
                if ((service) != null) {
                    service.onUninstallFinished(packageName, isSuccess);
                }
            } catch (Throwable throwable) {
                throw AidlManager.sneakyThrow(throwable);
            }
        }

    }

    @Metadata(d1 = "\0\u0011\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0*\u0001\0\b\n\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H\u0016\u00a8\u0006\u0004", d2 = {"com/lg/vclient/remote/AIDLManager$connectionCompleted$service$1",
            "Lcom/lg/vclient/remote/AIDLManager$ServiceConnectionListener;", "onServiceConnected", "", "aidl_release"}, k = 1, mv = {1,
            7, 1}, xi = 48)
    public static final class ConnectionCompletedListener implements ServiceConnectionListener {

        ConnectionCompletedListener() {
        }

        @Override
        public void onServiceConnected() {
            try {
                final CommunicationManager service = AidlManager.fetchService(AidlManager.INSTANCE, null);
                if ((service) != null) {
                    service.onServiceReady();
                }
            } catch (Throwable throwable) {
                throw AidlManager.sneakyThrow(throwable);
            }
        }

    }

    @NotNull
    private static final String serverName = "vsserver";

    private AidlManager() {
        super();
    }

    /**
     * 连接binder池
     *
     * @param context  上下文
     * @param listener 远程连接成功后回调
     */
    private final synchronized void bindClientService(final Context context, final AidlManager.ServiceConnectionListener listener) {
        final Intent intent = new Intent();
        intent.setPackage(AidlManager.clientServicePackage);
        intent.setAction(AidlManager.clientServiceAction);
        intent.setComponent(new ComponentName(AidlManager.clientServicePackage, AidlManager.clientServiceClass));

        final ServiceConnection serviceConnection = new BindingServiceConnection(listener);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            context.startService(intent);
        }
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private final CommunicationManager ensureService(AidlManager.ServiceConnectionListener listener) {
        if ((AidlManager.communicationService == null) || ((!BinderUtils.INSTANCE.isAlive(AidlManager.communicationService)))) {
            synchronized (this) {
                Context context = l_2.i().s();
                Intrinsics.checkNotNullExpressionValue(context, "get().context");
                AidlManager.INSTANCE.bindClientService(context, listener);
            }
        }
        return communicationService;
    }

    public static final CommunicationManager fetchService(final AidlManager manager, final AidlManager.ServiceConnectionListener listener) {
        return manager.ensureService(listener);
    }

    /**
     * Rethrows the given throwable unchanged without declaring it, so checked exceptions
     * from remote calls pass through the listeners.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * 安装解压完成时
     *
     * @param packageName 包名
     * @param isSuccess 结果
     */
    public final void archiveUnzipCompleted(@NotNull String packageName, boolean isSuccess) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        try {
            CommunicationManager service = ensureService(new AidlManager.ArchiveUnzipListener(packageName, isSuccess));
            if ((service) != null) {
                service.onInstallFinished(packageName, isSuccess);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param packageName 包名
     * @param isSuccess 结果
     */
    public final void archiveinPackageCompleted(@NotNull String packageName, boolean isSuccess) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        try {
            AidlManager.ServiceConnectionListener serviceConnectionListener = new AidlManager.ArchiveInPackageListener(packageName, isSuccess);
            CommunicationManager service = ensureService(serviceConnectionListener);
            if ((service) != null) {
                service.onUninstallFinished(packageName, isSuccess);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 连接成功时
     */
    public final void connectionCompleted() {
        try {
            AidlManager.ServiceConnectionListener listener = new AidlManager.ConnectionCompletedListener();
            CommunicationManager service = ensureService(listener);
            if ((service) != null) {
                service.onServiceReady();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    public final CommunicationManager getCommunicationService() {
        return communicationService;
    }

    @NotNull
    public final String getClientServiceAction() {
        return clientServiceAction;
    }

    @NotNull
    public final String getClientServiceClass() {
        return clientServiceClass;
    }

    @NotNull
    public final String getClientServicePackage() {
        return clientServicePackage;
    }

    /**
     * 安装游戏时
     *
     * @param packageName 安装游戏包名
     * @param params 安装结果
     */
    public final void installGameCompleted(@NotNull String packageName, @NotNull VGameInstallerResult params) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(params, "params");
        try {
            CommunicationManager service;
            ServiceConnectionListener serviceConnectionListener = new InstallGameListener(packageName, params);
            service = ensureService(serviceConnectionListener);
            if ((service) != null) {
                service.onInstallResult(packageName, params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setCommunicationService(@Nullable CommunicationManager service) {
        communicationService = service;
    }

    public final void setClientServiceAction(@NotNull String action) {
        Intrinsics.checkNotNullParameter(action, "<set-?>");
        clientServiceAction = action;
    }

    public final void setClientServiceClass(@NotNull String className) {
        Intrinsics.checkNotNullParameter(className, "<set-?>");
        clientServiceClass = className;
    }

    public final void setClientServicePackage(@NotNull String packageName) {
        Intrinsics.checkNotNullParameter(packageName, "<set-?>");
        clientServicePackage = packageName;
    }

    static {
        clientServiceAction = clientServicePackage + ".aidl.CommunicationService";
        clientServiceClass = clientServicePackage + ".aidl.CommunicationService";

    }

    @Metadata(d1 = "\0\u0011\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0*\u0001\0\b\n\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H\u0016\u00a8\u0006\u0004", d2 = {"com/lg/vclient/remote/AIDLManager$installGameCompleted$service$1",
            "Lcom/lg/vclient/remote/AIDLManager$ServiceConnectionListener;", "onServiceConnected", "", "aidl_release"}, k = 1, mv = {1,
            7, 1}, xi = 48)
    public static final class InstallGameListener implements ServiceConnectionListener {

        final String packageName;

        final VGameInstallerResult params;

        InstallGameListener(final String packageName, final VGameInstallerResult params) {
            this.packageName = packageName;
            this.params = params;
        }

        @Override
        public void onServiceConnected() {
            try {
                CommunicationManager service = AidlManager.fetchService(AidlManager.INSTANCE, null);
                if ((service) != null) {
                    service.onInstallResult(packageName, params);
                }
            } catch (Throwable throwable) {
                throw AidlManager.sneakyThrow(throwable);
            }
        }

    }

    @Metadata(d1 = "\0\u001f\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002*\u0001\0\b\n\u0018\u00002\u00020\u0001J\u0018\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u0007H\u0016J\u0010\u0010\b\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H\u0016\u00a8\u0006\t", d2 = {"com/lg/vclient/remote/AIDLManager$connectBinderPoolService$serviceConnection$1",
            "Landroid/content/ServiceConnection;", "onServiceConnected", "", "name", "Landroid/content/ComponentName;",
            "service", "Landroid/os/IBinder;", "onServiceDisconnected", "aidl_release"}, k = 1, mv = {1, 7, 1}, xi = 48)
    public static final class BindingServiceConnection implements ServiceConnection {

        final ServiceConnectionListener listener;

        BindingServiceConnection(ServiceConnectionListener listener) {
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(@NotNull final ComponentName name, @NotNull final IBinder service) {
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(service, "service");
            AidlManager manager = AidlManager.INSTANCE;
            manager.setCommunicationService(CommunicationManager.Stub.asInterface(service));
            ServiceConnectionListener it = listener;
            if ((it) != null) {
                it.onServiceConnected();
            }
            try {
                if ((manager.getCommunicationService()) != null) {
                    CommunicationManager connectedService = manager.getCommunicationService();
                    Intrinsics.checkNotNull(connectedService);
                    if (connectedService.asBinder().isBinderAlive()) {
                        connectedService = manager.getCommunicationService();
                        Intrinsics.checkNotNull(connectedService);
                        connectedService.asBinder().linkToDeath((IBinder.DeathRecipient) (new IBinder.DeathRecipient() {
                            @Override
                            public void binderDied() {
                                synchronized (this) {
                                    CommunicationManager deadService = AidlManager.INSTANCE.getCommunicationService();
                                    Intrinsics.checkNotNull(deadService);
                                    deadService.asBinder().unlinkToDeath((IBinder.DeathRecipient) this, 0);
                                }

                            }
                        }), 0);
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onServiceDisconnected(@NotNull final ComponentName name) {
            Intrinsics.checkNotNullParameter(name, "name");
            String message = "onServiceDisconnected : " + name;
            AidlManager.INSTANCE.setCommunicationService((CommunicationManager) null);
        }


    }
}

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
import com.lody.virtual.client.core.VirtualCore;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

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

    public static interface ServiceConnectionListener {

        public abstract void onServiceConnected();
    }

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
        // A connection that could not bind is released at once.
        if (!context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
            context.unbindService(serviceConnection);
        }
    }

    private final CommunicationManager ensureService(AidlManager.ServiceConnectionListener listener) {
        if ((AidlManager.communicationService == null) || ((!BinderUtils.INSTANCE.isAlive(AidlManager.communicationService)))) {
            synchronized (this) {
                Context context = VirtualCore.get().getContext();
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
            if (listener != null) {
                listener.onServiceConnected();
            }
            try {
                if ((manager.getCommunicationService()) != null) {
                    CommunicationManager connectedService = manager.getCommunicationService();
                    Intrinsics.checkNotNull(connectedService);
                    if (connectedService.asBinder().isBinderAlive()) {
                        connectedService = manager.getCommunicationService();
                        Intrinsics.checkNotNull(connectedService);
                        connectedService.asBinder().linkToDeath(new IBinder.DeathRecipient() {
                            @Override
                            public void binderDied() {
                                synchronized (this) {
                                    CommunicationManager deadService = AidlManager.INSTANCE.getCommunicationService();
                                    // The disconnect callback may have cleared the service first.
                                    if (deadService != null) {
                                        deadService.asBinder().unlinkToDeath(this, 0);
                                    }
                                }

                            }
                        }, 0);
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onServiceDisconnected(@NotNull final ComponentName name) {
            Intrinsics.checkNotNullParameter(name, "name");
            AidlManager.INSTANCE.setCommunicationService(null);
            // Released, so a restarted service does not reconnect it and replay its notification;
            // the next notification binds anew.
            VirtualCore.get().getContext().unbindService(this);
        }


    }
}

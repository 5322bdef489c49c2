/*
 * Defines a Binder callback interface for install, uninstall, install-result and service-ready
 * notifications, with the Stub and Proxy pair that carries these calls between processes. A caller
 * holding an IBinder goes through Stub.asInterface, which hands back either the local
 * implementation or a Proxy. Each Proxy method writes the interface token and its arguments into a
 * Parcel and sends them with a transaction code. The receiving Stub.onTransact checks the token,
 * reads the arguments in the same order and calls the matching abstract method. A default
 * implementation held in a static field can take over a call when transact reports the code as
 * unhandled.
 */
package app.communication.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.lg.vspace.remote.model.VGameInstallerResult;

public abstract interface CommunicationManager extends IInterface {
    public abstract void onInstallFinished(String pkg, boolean isInstall) throws RemoteException;

    public abstract void onUninstallFinished(String pkg, boolean isUninstall) throws RemoteException;

    public abstract void onInstallResult(String pkg, VGameInstallerResult result) throws RemoteException;

    public abstract void onServiceReady() throws RemoteException;

    public static abstract class Stub extends Binder
            implements CommunicationManager {
        /**
         * Both sides check this descriptor, the proxy through writeInterfaceToken and the stub
         * through enforceInterface, so they must use the same string or enforceInterface throws a
         * SecurityException.
         */
        private static final String DESCRIPTOR = "com.lg.vclient.interfaces.ICommunicationManager";
        /**
         * These transaction codes are shared by Proxy and onTransact, but onTransact matches them
         * as the literals 1 to 4, so renumbering only one side would route calls to the wrong
         * method.
         */
        static final int TRANSACTION_onInstallFinished = 1;
        static final int TRANSACTION_onUninstallFinished = 2;
        static final int TRANSACTION_onInstallResult = 3;
        static final int TRANSACTION_onServiceReady = 4;

        public Stub() {
            // Registers this object under the descriptor so that queryLocalInterface in
            // asInterface finds it when the caller and the stub share a process.
            attachInterface(this, "com.lg.vclient.interfaces.ICommunicationManager");
        }

        /**
         * Returns null for a null binder and the object itself when the binder is local and
         * implements this interface. Otherwise it returns a new Proxy that marshals every call
         * over the binder.
         */
        public static CommunicationManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.lg.vclient.interfaces.ICommunicationManager");
            if ((iin != null) && ((iin instanceof CommunicationManager))) {
                return (CommunicationManager) iin;
            }
            return new CommunicationManager.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query with the interface name, without
                // enforcing a token.
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.lg.vclient.interfaces.ICommunicationManager");
                    return true;
                case 1: {
                    data.enforceInterface("com.lg.vclient.interfaces.ICommunicationManager");
                    String packageName = data.readString();
                    // Booleans travel as ints: the proxy writes 1 or 0, and any nonzero value
                    // reads as true.
                    boolean isSuccess = data.readInt() != 0;
                    onInstallFinished(packageName, isSuccess);
                    // Marks the reply as successful so the proxy's readException returns without
                    // throwing.
                    reply.writeNoException();
                    return true;
                }
                case 2: {
                    data.enforceInterface("com.lg.vclient.interfaces.ICommunicationManager");
                    String packageName = data.readString();
                    boolean isSuccess = data.readInt() != 0;
                    onUninstallFinished(packageName, isSuccess);
                    reply.writeNoException();
                    return true;
                }
                case 3: {
                    data.enforceInterface("com.lg.vclient.interfaces.ICommunicationManager");
                    String packageName = data.readString();
                    VGameInstallerResult result;
                    // A leading int says whether a result follows. A flag of 0 yields a null
                    // result and nothing more is read, which matches the proxy writing 0 alone for
                    // a null result.
                    if (data.readInt() != 0) {
                        result = VGameInstallerResult.CREATOR.createFromParcel(data);
                    } else {
                        result = null;
                    }
                    onInstallResult(packageName, result);
                    reply.writeNoException();
                    return true;
                }
                case 4:
                    data.enforceInterface("com.lg.vclient.interfaces.ICommunicationManager");
                    onServiceReady();
                    reply.writeNoException();
                    return true;
            }
            // The descriptor query and codes 1 to 4 are handled above, and every other code falls
            // through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy
                implements CommunicationManager {
            /**
             * Binder of the remote Stub; every call goes through its transact.
             */
            private IBinder remote;
            /**
             * One field serves all Proxy instances. Stub.setDefaultImpl sets it once and
             * getDefaultImpl reads it.
             */
            public static CommunicationManager sDefaultImpl;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return "com.lg.vclient.interfaces.ICommunicationManager";
            }

            @Override
            public void onInstallFinished(String pkg, boolean isInstall) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.lg.vclient.interfaces.ICommunicationManager");
                    _data.writeString(pkg);
                    _data.writeInt(isInstall ? 1 : 0);
                    // Flag 0 makes a blocking two-way call, so _reply holds the outcome once
                    // transact returns. A false return means the remote side did not handle the
                    // code, and only then is the default implementation tried; without one,
                    // readException still runs on the reply.
                    boolean _status = this.remote.transact(CommunicationManager.Stub.TRANSACTION_onInstallFinished, _data, _reply, 0);
                    if (!_status) {
                        if (getDefaultImpl() != null) {
                            getDefaultImpl().onInstallFinished(pkg, isInstall);
                            return;
                        }
                    }
                    // Rethrows any exception the remote side wrote into the reply.
                    _reply.readException();
                } finally {
                    // Runs on every path, including the early return to the default
                    // implementation, so both obtained parcels are always recycled.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onUninstallFinished(String pkg, boolean isUninstall) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.lg.vclient.interfaces.ICommunicationManager");
                    _data.writeString(pkg);
                    _data.writeInt(isUninstall ? 1 : 0);
                    boolean _status = this.remote.transact(CommunicationManager.Stub.TRANSACTION_onUninstallFinished, _data, _reply, 0);
                    if (!_status) {
                        if (getDefaultImpl() != null) {
                            getDefaultImpl().onUninstallFinished(pkg, isUninstall);
                            return;
                        }
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onInstallResult(String pkg, VGameInstallerResult result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.lg.vclient.interfaces.ICommunicationManager");
                    _data.writeString(pkg);
                    // Writes the same presence flag that onTransact reads: 1 followed by the
                    // parcelled result, or 0 alone for null.
                    if (result != null) {
                        _data.writeInt(1);
                        result.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = this.remote.transact(CommunicationManager.Stub.TRANSACTION_onInstallResult, _data, _reply, 0);
                    if (!_status) {
                        if (getDefaultImpl() != null) {
                            getDefaultImpl().onInstallResult(pkg, result);
                            return;
                        }
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onServiceReady() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.lg.vclient.interfaces.ICommunicationManager");
                    // No arguments follow the token, and the stub only checks the token before
                    // calling onServiceReady.
                    boolean _status = this.remote.transact(CommunicationManager.Stub.TRANSACTION_onServiceReady, _data, _reply, 0);
                    if (!_status) {
                        if (getDefaultImpl() != null) {
                            getDefaultImpl().onServiceReady();
                            return;
                        }
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public static CommunicationManager getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Accepts a default only once: a call made after a non-null default is stored throws.
         * Passing null stores nothing and returns false, so a real default can still be set
         * afterwards.
         */
        public static boolean setDefaultImpl(CommunicationManager impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }
    }

    /**
     * Its methods do nothing and asBinder returns null, so installing it through setDefaultImpl
     * turns an unhandled transaction into a silent no-op.
     */
    class DefaultImpl implements CommunicationManager {

        @Override
        public void onInstallFinished(String pkg, boolean isInstall) throws RemoteException {
        }

        @Override
        public void onUninstallFinished(String pkg, boolean isUninstall) throws RemoteException {

        }

        @Override
        public void onInstallResult(String pkg, VGameInstallerResult result) throws RemoteException {

        }

        @Override
        public void onServiceReady() throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}

/*
 * Declares the calls the partner app makes on this app, with the Binder code for both ends. Stub
 * is what the service extends: it decodes each incoming transaction, calls the matching method,
 * then writes the exception marker and the result. Proxy is what a client in another process gets
 * from asInterface: it writes the arguments after the interface token and reads the reply in the
 * same order. The two sides must agree on argument order, transaction numbers and null markers, so
 * a new call takes the next number on both ends.
 */
package com.lg.vspace.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.lg.vspace.remote.model.AppInstallerInfo;
import com.lg.vspace.remote.model.VGameInstallerParams;
import com.lg.vspace.remote.model.VGameInstallerResult;

import java.util.List;

/**
 * The Binder interface this app offers the partner app (written as AIDL generates it). The
 * descriptor and the transaction numbers (declaration order, from 1) are the wire format; a
 * parcelable travels after an int null marker (0 = null).
 */
public interface AppManager extends IInterface {
    boolean checkGameInstalled(String pkgName) throws RemoteException;

    boolean cleanGameData(String pkgName) throws RemoteException;

    boolean uninstallGame(String pkgName) throws RemoteException;

    VGameInstallerResult installGame(String source, VGameInstallerParams params) throws RemoteException;

    boolean checkPermission(String permissionName) throws RemoteException;

    long getAppOccupiedSpace(String pkgName) throws RemoteException;

    AppInstallerInfo getInstalledGameInfo(String pkgName, int flags) throws RemoteException;

    int launchGame(String pkgName) throws RemoteException;

    List<AppInstallerInfo> getInstalledGamesInfo() throws RemoteException;

    void finishAllActivity() throws RemoteException;

    boolean checkArchiveExist(String pkgName, String archiveConfigStr) throws RemoteException;

    abstract class Stub extends Binder implements AppManager {
        /**
         * Every call sends this first and enforceInterface checks it; it is also the answer to
         * INTERFACE_TRANSACTION.
         */
        static final String DESCRIPTOR = "com.lg.vspace.ipc.AppManager";
        static final int TRANSACTION_checkGameInstalled = 1;
        static final int TRANSACTION_cleanGameData = 2;
        static final int TRANSACTION_uninstallGame = 3;
        static final int TRANSACTION_installGame = 4;
        static final int TRANSACTION_checkPermission = 5;
        static final int TRANSACTION_getAppOccupiedSpace = 6;
        static final int TRANSACTION_getInstalledGameInfo = 7;
        static final int TRANSACTION_launchGame = 8;
        static final int TRANSACTION_getInstalledGamesInfo = 9;
        static final int TRANSACTION_finishAllActivity = 10;
        /**
         * Must stay the highest number: onTransact's range check uses it as the upper bound, and
         * its default case handles it.
         */
        static final int TRANSACTION_checkArchiveExist = 11;

        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface return it within
            // the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static AppManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // In the service's own process the Stub itself is returned, so calls are direct and
            // nothing is parceled; any other process gets a Proxy around the binder.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof AppManager) {
                return (AppManager) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The descriptor query is answered before enforceInterface, because that query carries
            // no token.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside 1 to 11 are passed to Binder's own handling and are not dispatched
            // here.
            if (code < TRANSACTION_checkGameInstalled || code > TRANSACTION_checkArchiveExist) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws SecurityException when the caller's token is not DESCRIPTOR, before any
            // argument is read.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_checkGameInstalled: {
                    boolean result = checkGameInstalled(data.readString());
                    reply.writeNoException();
                    // Booleans travel as an int, 1 for true and 0 for false; Proxy.callBoolean
                    // reads any nonzero value as true.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_cleanGameData: {
                    boolean result = cleanGameData(data.readString());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_uninstallGame: {
                    boolean result = uninstallGame(data.readString());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_installGame: {
                    String source = data.readString();
                    // A 0 marker means the client sent null params, and installGame then receives
                    // null.
                    VGameInstallerParams params = data.readInt() != 0 ? VGameInstallerParams.CREATOR.createFromParcel(data) : null;
                    VGameInstallerResult result = installGame(source, params);
                    reply.writeNoException();
                    writeParcelable(reply, result);
                    return true;
                }
                case TRANSACTION_checkPermission: {
                    boolean result = checkPermission(data.readString());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getAppOccupiedSpace: {
                    long result = getAppOccupiedSpace(data.readString());
                    reply.writeNoException();
                    reply.writeLong(result);
                    return true;
                }
                case TRANSACTION_getInstalledGameInfo: {
                    String pkgName = data.readString();
                    // Arguments are read in the order Proxy writes them: the package name first,
                    // then the flags int.
                    AppInstallerInfo result = getInstalledGameInfo(pkgName, data.readInt());
                    reply.writeNoException();
                    writeParcelable(reply, result);
                    return true;
                }
                case TRANSACTION_launchGame: {
                    int result = launchGame(data.readString());
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_getInstalledGamesInfo: {
                    List<AppInstallerInfo> result = getInstalledGamesInfo();
                    reply.writeNoException();
                    // writeTypedList writes -1 for a null list, and otherwise the count followed
                    // by each item; Proxy reads this back with createTypedArrayList.
                    reply.writeTypedList(result);
                    return true;
                }
                case TRANSACTION_finishAllActivity: {
                    finishAllActivity();
                    reply.writeNoException();
                    return true;
                }
                // Only code 11, checkArchiveExist, can reach this case, because the range check
                // above has already sent every other number away.
                default: {
                    String pkgName = data.readString();
                    boolean result = checkArchiveExist(pkgName, data.readString());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
            }
        }

        static void writeParcelable(Parcel parcel, android.os.Parcelable value) {
            // Writes 1 followed by the object, or only 0 for null; each reader checks that int
            // before calling the CREATOR.
            if (value != null) {
                parcel.writeInt(1);
                value.writeToParcel(parcel, 0);
            } else {
                parcel.writeInt(0);
            }
        }

        private static class Proxy implements AppManager {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /** Sends one call: the token and the arguments, then hands back the checked reply. */
            private Parcel call(int code, Parcel data) throws RemoteException {
                // The request parcel is recycled in finally on every path. The reply is recycled
                // here only on failure; otherwise the caller owns it and must recycle it.
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    // Rethrows an exception the service wrote in place of writeNoException's
                    // marker, so the reply is only returned when the call succeeded.
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            private static Parcel args(String... strings) {
                Parcel data = Parcel.obtain();
                // The token goes first so the Stub's enforceInterface accepts the call; the
                // strings follow in argument order.
                data.writeInterfaceToken(DESCRIPTOR);
                for (String s : strings) {
                    data.writeString(s);
                }
                return data;
            }

            private boolean callBoolean(int code, Parcel data) throws RemoteException {
                Parcel reply = call(code, data);
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public boolean checkGameInstalled(String pkgName) throws RemoteException {
                return callBoolean(TRANSACTION_checkGameInstalled, args(pkgName));
            }

            @Override
            public boolean cleanGameData(String pkgName) throws RemoteException {
                return callBoolean(TRANSACTION_cleanGameData, args(pkgName));
            }

            @Override
            public boolean uninstallGame(String pkgName) throws RemoteException {
                return callBoolean(TRANSACTION_uninstallGame, args(pkgName));
            }

            @Override
            public VGameInstallerResult installGame(String source, VGameInstallerParams params) throws RemoteException {
                Parcel data = args(source);
                // params go after source, with the 1/0 null marker the Stub checks before it calls
                // createFromParcel.
                writeParcelable(data, params);
                Parcel reply = call(TRANSACTION_installGame, data);
                try {
                    return reply.readInt() != 0 ? VGameInstallerResult.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public boolean checkPermission(String permissionName) throws RemoteException {
                return callBoolean(TRANSACTION_checkPermission, args(permissionName));
            }

            @Override
            public long getAppOccupiedSpace(String pkgName) throws RemoteException {
                Parcel reply = call(TRANSACTION_getAppOccupiedSpace, args(pkgName));
                try {
                    return reply.readLong();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public AppInstallerInfo getInstalledGameInfo(String pkgName, int flags) throws RemoteException {
                Parcel data = args(pkgName);
                data.writeInt(flags);
                Parcel reply = call(TRANSACTION_getInstalledGameInfo, data);
                try {
                    return reply.readInt() != 0 ? AppInstallerInfo.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public int launchGame(String pkgName) throws RemoteException {
                Parcel reply = call(TRANSACTION_launchGame, args(pkgName));
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public List<AppInstallerInfo> getInstalledGamesInfo() throws RemoteException {
                // With no strings, args() still writes the interface token, which every call
                // needs.
                Parcel reply = call(TRANSACTION_getInstalledGamesInfo, args());
                try {
                    return reply.createTypedArrayList(AppInstallerInfo.CREATOR);
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void finishAllActivity() throws RemoteException {
                // There is no result, but the reply still has to be checked for an exception and
                // then recycled.
                call(TRANSACTION_finishAllActivity, args()).recycle();
            }

            @Override
            public boolean checkArchiveExist(String pkgName, String archiveConfigStr) throws RemoteException {
                // The two strings are written in the order the Stub's default case reads them: the
                // package name, then the save config.
                return callBoolean(TRANSACTION_checkArchiveExist, args(pkgName, archiveConfigStr));
            }
        }
    }
}

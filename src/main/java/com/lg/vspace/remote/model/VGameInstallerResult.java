/*
 * Result of an install request (package name, status code and flag bits), returned to remote
 * callers as a Parcelable. Status starts at 0, which equals STATUS_SUCCESS, so a result built
 * without a status reads as success. The static factories build error results with or without a
 * package name, and the three fields are parceled in a fixed order.
 */
package com.lg.vspace.remote.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lody.virtual.remote.VAppInstallerResult;

public class VGameInstallerResult extends VAppInstallerResult implements Parcelable {
    public String packageName;
    /**
     * 0 matches STATUS_SUCCESS, so the no-argument constructor produces a success result.
     */
    public int status = 0;
    public int flags;

    /**
     * Single-bit values, so both can be set together, giving 3.
     */
    public static final int FLAG_BIT_0 = 1;
    public static final int FLAG_BIT_1 = 2;
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_ERROR_2 = 2;
    public static final int STATUS_ERROR_3 = 3;
    public static final int STATUS_ERROR_4 = 4;
    public static final int STATUS_ERROR_5 = 5;
    public static final int STATUS_ERROR_6 = 6;
    public static final int STATUS_ERROR_7 = 7;
    public static final int STATUS_ERROR_8 = 8;

    public VGameInstallerResult() {
    }

    public VGameInstallerResult(int status) {
        this.status = status;
    }

    public VGameInstallerResult(int status, int flags) {
        this.status = status;
        this.flags = flags;
    }

    public VGameInstallerResult(String packageName, int status, int flags) {
        this.packageName = packageName;
        this.status = status;
        this.flags = flags;
    }

    public VGameInstallerResult(String packageName, int status) {
        this.packageName = packageName;
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order here is package name, status, flags, and the Parcel constructor reads in the
        // same order.
        parcel.writeString(this.packageName);
        parcel.writeInt(this.status);
        parcel.writeInt(this.flags);
    }

    /**
     * Leaves packageName null and flags 0.
     */
    public static VGameInstallerResult ofErrorCode(int status) {
        return new VGameInstallerResult(status);
    }

    /**
     * Leaves flags 0.
     */
    public static VGameInstallerResult ofPackageError(String packageName, int status) {
        return new VGameInstallerResult(packageName, status);
    }

    /**
     * Must stay in step with writeToParcel, since the values carry no names.
     */
    protected VGameInstallerResult(Parcel in) {
        this.packageName = in.readString();
        this.status = in.readInt();
        this.flags = in.readInt();
    }

    public static final Creator<VGameInstallerResult> CREATOR = new Creator<VGameInstallerResult>() {
        @Override
        public VGameInstallerResult createFromParcel(Parcel source) {
            return new VGameInstallerResult(source);
        }

        @Override
        public VGameInstallerResult[] newArray(int size) {
            return new VGameInstallerResult[size];
        }
    };
}

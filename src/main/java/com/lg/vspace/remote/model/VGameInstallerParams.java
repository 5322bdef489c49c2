/*
 * Install options handed to the virtual core's installPackage: a bit set of flags, a mode, and an
 * optional ABI override. The getters and setters override those of VAppInstallerParams, so the
 * core reads these values through the base type. Parceling covers the three fields of this class
 * in a fixed order that the Parcel constructor mirrors.
 */
package com.lg.vspace.remote.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lody.virtual.remote.VAppInstallerParams;

public class VGameInstallerParams extends VAppInstallerParams implements Parcelable {
    /**
     * Defaults: no flags and mode 1 (MODE_PRIMARY), kept by any constructor that does not set
     * them.
     */
    private int installFlags = 0;
    private int installMode = 1;
    /**
     * Stays null unless setCpuAbiOverride is called, because no constructor sets it.
     */
    private String cpuAbiOverride;

    /**
     * The flag values are distinct powers of two, so they can be combined with bitwise OR; for
     * example 1 | 4 gives 5, and each bit can be tested with AND.
     */
    public static final int FLAG_OPTION_1 = 1;
    public static final int FLAG_OPTION_2 = 2;
    public static final int FLAG_OPTION_4 = 4;
    public static final int FLAG_OPTION_8 = 8;
    public static final int FLAG_OPTION_16 = 16;
    public static final int MODE_PRIMARY = 1;
    public static final int MODE_SECONDARY = 2;

    /**
     * Leaves the mode at its default of 1.
     */
    public VGameInstallerParams(int installFlags) {
        this.installFlags = installFlags;
    }

    public VGameInstallerParams(int installFlags, int installMode) {
        this.installFlags = installFlags;
        this.installMode = installMode;
    }

    // cpuAbiMode is accepted but not stored
    public VGameInstallerParams(int installFlags, int installMode, int cpuAbiMode) {
        this.installFlags = installFlags;
        this.installMode = installMode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getInstallFlags() {
        return installFlags;
    }

    @Override
    public int getMode() {
        return installMode;
    }

    @Override
    public String getCpuAbiOverride() {
        return cpuAbiOverride;
    }

    @Override
    public void setInstallFlags(int flags) {
        installFlags = flags;
    }

    @Override
    public void setMode(int mode) {
        installMode = mode;
    }

    @Override
    public void setCpuAbiOverride(String cpuAbiOverride) {
        this.cpuAbiOverride = cpuAbiOverride;
    }

    /**
     * Only this class's three fields are written, in the order flags, mode, ABI override.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.installFlags);
        parcel.writeInt(this.installMode);
        parcel.writeString(this.cpuAbiOverride);
    }

    public VGameInstallerParams() {}

    /**
     * Reads in the same order writeToParcel writes.
     */
    protected VGameInstallerParams(Parcel in) {
        this.installFlags = in.readInt();
        this.installMode = in.readInt();
        this.cpuAbiOverride = in.readString();
    }

    public static final Creator<VGameInstallerParams> CREATOR = new Creator<VGameInstallerParams>() {
        @Override
        public VGameInstallerParams createFromParcel(Parcel in) {
            return new VGameInstallerParams(in);
        }

        @Override
        public VGameInstallerParams[] newArray(int size) {
            return new VGameInstallerParams[size];
        }
    };
}

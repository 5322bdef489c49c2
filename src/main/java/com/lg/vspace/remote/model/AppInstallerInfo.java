/*
 * Carries one installed app's identity, ABI, version and timing data across a Binder call as a
 * Parcelable. Parcel stores values without names, so writeToParcel and the Parcel constructor must
 * handle the same fields in the same order and with the same widths. CREATOR is what the receiving
 * side uses to rebuild instances and arrays of them.
 */
package com.lg.vspace.remote.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AppInstallerInfo implements Parcelable {
    public String packageName;
    public String name;
    public String versionName;
    public boolean dynamic;
    public int flags;
    public long versionCode;
    public int appId;
    public String primaryCpuAbi;
    public String secondaryCpuAbi;
    public boolean is64bit;
    public long firstInstallTime;
    public long lastUpdateTime;
    /**
     * Total play time as returned by the play-time database for this package.
     */
    public long appTotalPlayTime;

    /**
     * The parameter order differs from the field order: name, versionName and versionCode come
     * after is64bit, so positional callers must follow this signature and not the field list.
     */
    public AppInstallerInfo(String packageName, boolean dynamic, int flags, int appId, String primaryCpuAbi, String secondaryCpuAbi, boolean is64bit, String name,
                            String versionName, long versionCode, long firstInstallTime, long lastUpdateTime, long appTotalPlayTime) {
        this.packageName = packageName;
        this.dynamic = dynamic;
        this.flags = flags;
        this.appId = appId;
        this.primaryCpuAbi = primaryCpuAbi;
        this.secondaryCpuAbi = secondaryCpuAbi;
        this.is64bit = is64bit;

        this.name = name;
        this.versionName = versionName;
        this.versionCode = versionCode;

        this.firstInstallTime = firstInstallTime;
        this.lastUpdateTime = lastUpdateTime;
        this.appTotalPlayTime = appTotalPlayTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.packageName);
        // Each boolean takes one byte, and reading treats any nonzero byte as true.
        dest.writeByte(this.dynamic ? (byte) 1 : (byte) 0);
        dest.writeInt(this.flags);
        dest.writeInt(this.appId);
        dest.writeString(this.primaryCpuAbi);
        dest.writeString(this.secondaryCpuAbi);
        dest.writeByte(this.is64bit ? (byte) 1 : (byte) 0);
        dest.writeString(this.name);
        dest.writeString(this.versionName);
        // Version code is written as a long so that a value from getLongVersionCode fits without
        // truncation.
        dest.writeLong(this.versionCode);
        dest.writeLong(this.firstInstallTime);
        dest.writeLong(this.lastUpdateTime);
        dest.writeLong(this.appTotalPlayTime);
    }

    /**
     * Reads in exactly the order writeToParcel writes, so a new field must be added at the same
     * position in both methods or every later field is misread.
     */
    protected AppInstallerInfo(Parcel in) {
        this.packageName = in.readString();
        this.dynamic = in.readByte() != 0;
        this.flags = in.readInt();
        this.appId = in.readInt();
        this.primaryCpuAbi = in.readString();
        this.secondaryCpuAbi = in.readString();
        this.is64bit = in.readByte() != 0;
        this.name = in.readString();
        this.versionName = in.readString();
        this.versionCode = in.readLong();
        this.firstInstallTime = in.readLong();
        this.lastUpdateTime = in.readLong();
        this.appTotalPlayTime = in.readLong();
    }

    public static final Creator<AppInstallerInfo> CREATOR = new Creator<AppInstallerInfo>() {
        @Override
        public AppInstallerInfo createFromParcel(Parcel source) {
            return new AppInstallerInfo(source);
        }

        @Override
        public AppInstallerInfo[] newArray(int size) {
            // Creates an array of nulls sized for the framework to fill.
            return new AppInstallerInfo[size];
        }
    };
}

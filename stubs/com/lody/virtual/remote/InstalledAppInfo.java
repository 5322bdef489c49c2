/* Stand-in for the virtual-app engine's record of an installed game. */
package com.lody.virtual.remote;

public class InstalledAppInfo {
    public String packageName;
    public String apkPath;
    public boolean dynamic;
    public int flags;
    public int appId;
    public String primaryCpuAbi;
    public String secondaryCpuAbi;
    public boolean is64bit;
    public long installTime;
    public long updateTime;
}

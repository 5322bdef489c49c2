/* Stand-in for the virtual-app engine's install parameters. */
package com.lody.virtual.remote;

public class VAppInstallerParams {
    private int installFlags;
    private int mode;
    private String cpuAbiOverride;

    public VAppInstallerParams() {
    }

    public int getInstallFlags() {
        return installFlags;
    }

    public int getMode() {
        return mode;
    }

    public String getCpuAbiOverride() {
        return cpuAbiOverride;
    }

    public void setInstallFlags(int installFlags) {
        this.installFlags = installFlags;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setCpuAbiOverride(String cpuAbiOverride) {
        this.cpuAbiOverride = cpuAbiOverride;
    }
}

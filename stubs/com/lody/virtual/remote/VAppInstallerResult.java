/* Stand-in for the virtual-app engine's install result (status 0 = success). */
package com.lody.virtual.remote;

public class VAppInstallerResult {
    public String packageName;
    public int status;
    public int flags;

    public VAppInstallerResult() {
    }
}

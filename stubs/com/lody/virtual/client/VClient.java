/* Stand-in for the virtual-app engine's in-game client: holds the running game's device config. */
package com.lody.virtual.client;

import com.lody.virtual.remote.VDeviceConfig;

public final class VClient {
    private static final VClient INSTANCE = new VClient();
    private final VDeviceConfig deviceConfig = new VDeviceConfig();

    public static VClient get() {
        return INSTANCE;
    }

    public VDeviceConfig getDeviceConfig() {
        return deviceConfig;
    }
}

/* Stand-in for the virtual-app engine's device-info manager: keeps each user's device-info protection switch. */
package com.lody.virtual.client.ipc;

import com.lody.virtual.client.VClient;

public final class VDeviceManager {
    private static final VDeviceManager INSTANCE = new VDeviceManager();

    public static VDeviceManager get() {
        return INSTANCE;
    }

    public void setEnable(int userId, boolean enable) {
        VClient.get().getDeviceConfig().enable = enable;
    }
}

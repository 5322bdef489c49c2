/* Stand-in for the virtual-app engine's device config: whether device info is hidden from the game. */
package com.lody.virtual.remote;

public class VDeviceConfig {
    public boolean enable;
}

/*
 * Switches a privacy protection mode on or off for the current virtual user and remembers the
 * choice. Each switch updates a static cached flag, the VirtualCore privacy setting, the device
 * manager's enable flag for the caller's user id, and a stored integer, all in one step. Reading
 * the state first seeds the cache from the client's device config. If no choice was ever stored,
 * it then takes the game setting loaded by SettingManager and applies it.
 */
package com.va.floating.privacy;

import com.lg.common.utils.SPUtils;
import com.lody.virtual.client.VClient;
import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.client.ipc.VDeviceManager;
import com.lody.virtual.os.VUserHandle;
import com.va.floating.setting.SettingManager;

public final class PrivacyManager {

    public static final PrivacyManager INSTANCE = new PrivacyManager();

    // Stored value: 1 = protection on, 2 = protection off, 0 = never stored.
    private static final String KEY_PRIVACY_STATE = "privacy_state";


    /**
     * Null until the first getPrivacyState call, and shared by every caller through the static
     * field.
     */
    private static Boolean mPrivacyState;

    private PrivacyManager() {
    }

    public boolean showPrivacyIcon() {
        return true;
    }

    private void privacyProtectionOn() {
        mPrivacyState = true;
        VirtualCore.get().setPrivacyProtect(true);
        VDeviceManager.get().setEnable(VUserHandle.myUserId(), true);
        SPUtils.setInt(KEY_PRIVACY_STATE, 1);
    }

    private void privacyProtectionOff() {
        mPrivacyState = false;
        VirtualCore.get().setPrivacyProtect(false);
        VDeviceManager.get().setEnable(VUserHandle.myUserId(), false);
        SPUtils.setInt(KEY_PRIVACY_STATE, 2);
    }

    /**
     * @return {@code true} if enabled.
     */
    public boolean getPrivacyState() {
        if (mPrivacyState == null) {
            mPrivacyState = VClient.get().getDeviceConfig().enable;
        }
        // A stored 0 means no choice was saved yet, so the game setting overrides the device
        // config value and setPrivacyState stores 1 or 2.
        if (SPUtils.getIntWithDefault(KEY_PRIVACY_STATE, 0) == 0) {
            mPrivacyState = SettingManager.INSTANCE.getPrivacyProtection();
            Boolean privacyState = mPrivacyState;
            setPrivacyState(privacyState != null ? privacyState : false);
        }

        Boolean privacyState = mPrivacyState;
        return privacyState != null ? privacyState : false;
    }

    /**
     * @param state {@code true} for open.
     */
    public void setPrivacyState(boolean state) {
        if (state) {
            privacyProtectionOn();
        } else {
            privacyProtectionOff();
        }
    }

}

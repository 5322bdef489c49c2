/*
 * Loads a game's configuration flags from a content provider and keeps them in static fields for
 * other classes, such as PrivacyManager, to read. initGameConfig registers a per-activity callback
 * and queries the provider on an IO thread. It then posts a CallbackInvoker to the UI thread,
 * which looks the callback up by activity id. The map holds each callback until
 * removeGameConfigCallback drops it.
 */
package com.va.floating.setting;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.lg.common.ThreadUtilsKt;
import com.lg.vspace.common.constants.SettingDbConstants;
import com.lody.virtual.client.core.VirtualCore;


import java.util.LinkedHashMap;

public final class SettingManager {
    private static boolean speedStatus = false;
    private static boolean googleStatus = false;
    private static boolean privacyProtection = false;
    @org.jetbrains.annotations.NotNull()
    private static java.lang.String archiveConfigUrl = "";
    @org.jetbrains.annotations.NotNull()
    private static final java.util.Map<java.lang.String, kotlin.jvm.functions.Function0<kotlin.Unit>> callbackMap = new LinkedHashMap<>();
    @org.jetbrains.annotations.NotNull()
    public static final com.va.floating.setting.SettingManager INSTANCE = new SettingManager();

    private SettingManager() {
        super();
    }

    public final boolean getSpeedStatus() {
        return speedStatus;
    }

    public final void setSpeedStatus(boolean speedStatus) {
        SettingManager.speedStatus = speedStatus;
    }

    public final boolean getGoogleStatus() {
        return googleStatus;
    }

    public final void setGoogleStatus(boolean googleStatus) {
        SettingManager.googleStatus = googleStatus;
    }

    public final boolean getPrivacyProtection() {
        return privacyProtection;
    }

    public final void setPrivacyProtection(boolean privacyProtection) {
        SettingManager.privacyProtection = privacyProtection;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getArchiveConfigUrl() {
        return archiveConfigUrl;
    }

    public final void setArchiveConfigUrl(@org.jetbrains.annotations.NotNull()
    java.lang.String archiveConfigUrl) {
        SettingManager.archiveConfigUrl = archiveConfigUrl;
    }

    private final java.lang.String getUniqueId(android.app.Activity activity) {
        // Uses the identity hash rather than hashCode, so each activity instance gets its own key
        // even if its class overrides hashCode; for example, hash 12345 gives the key "12345".
        return java.lang.String.valueOf(System.identityHashCode(activity));
    }

    public final void getSetting(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.NotNull()
    java.lang.String gameId) {
        ContentResolver contentResolver = context.getContentResolver();
        // Ext packages read the ext game config URI, and all others read the main one.
        Uri uri = Uri.parse(VirtualCore.get().isExtPackage(context.getPackageName())
                ? SettingDbConstants.URI_EXT_GAME_CONFIG_STRING
                : SettingDbConstants.URI_GAME_CONFIG_STRING);
        java.lang.String[] projection = {"gameId", "gameName", "gameIcon", "gamePackageName", "speedStatus",
                "googleStatus", "privacyProtection", "archiveConfigUrl"};
        // Only the first matching row is read; a null cursor or an empty result leaves all four
        // fields at their previous values.
        try (Cursor cursor = contentResolver.query(uri, projection, "gameId = ?", new java.lang.String[]{gameId}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // A missing column throws from getColumnIndexOrThrow and is printed, so fields
                // assigned before it keep their new values and later ones keep their old values.
                try {
                    // Stored ints map to booleans where only 1 is true, so 0 or 2 both read as
                    // false.
                    speedStatus = cursor.getInt(cursor.getColumnIndexOrThrow("speedStatus")) == 1;
                    googleStatus = cursor.getInt(cursor.getColumnIndexOrThrow("googleStatus")) == 1;
                    privacyProtection = cursor.getInt(cursor.getColumnIndexOrThrow("privacyProtection")) == 1;
                    archiveConfigUrl = cursor.getString(cursor.getColumnIndexOrThrow("archiveConfigUrl"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final void removeGameConfigCallback(@org.jetbrains.annotations.NotNull()
    android.app.Activity activity) {
        // Builds the same identity key, so it only removes the entry if given the same activity
        // instance that was passed to initGameConfig.
        callbackMap.remove(getUniqueId(activity));
    }

    @kotlin.jvm.JvmStatic()
    public static final void initGameConfig(@org.jetbrains.annotations.NotNull()
    android.app.Activity activity, @org.jetbrains.annotations.NotNull()
    java.lang.String gameId, @org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        java.lang.String uniqueId = INSTANCE.getUniqueId(activity);
        // A second call for the same activity replaces its earlier callback.
        callbackMap.put(uniqueId, callback);
        // Load the config in the background, then run the callback registered for this activity.
        // The trailing (1, null) pair makes the first argument take its default value.
        ThreadUtilsKt.runOnIoThread$default(false, () -> {
            INSTANCE.getSetting(activity.getApplicationContext(), gameId);
            // The callback is looked up by id when this runs on the UI thread, so one removed
            // before then is skipped; here the (1, null) pair makes the delay take its default.
            ThreadUtilsKt.runOnUiThread$default(0L, new CallbackInvoker(uniqueId), 1, null);
            return kotlin.Unit.INSTANCE;
        }, 1, null);
    }

    @org.jetbrains.annotations.NotNull()
    public static final java.util.Map<java.lang.String, kotlin.jvm.functions.Function0<kotlin.Unit>> getCallbackMap() {
        // Returns the live map itself, not a copy, and CallbackInvoker reads it directly.
        return callbackMap;
    }
}

package com.va.floating.setting;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.lg.common.ThreadUtilsKt;
import com.lody.virtual.client.e.l_2;

import kotlin.Metadata;

import java.util.LinkedHashMap;

@Metadata(d1 = {"\0:\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0010%\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\f\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0004\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0016\u0010\u0019\u001a\u00020\f2\u0006\u0010\u001a\u001a\u00020\u001b2\u0006\u0010\u001c\u001a\u00020\u0004J&\u0010\u001d\u001a\u00020\f2\u0006\u0010\u001e\u001a\u00020\u001f2\u0006\u0010\u001c\u001a\u00020\u00042\f\u0010 \u001a\b\u0012\u0004\u0012\u00020\f0\u000bH\u0007J\u000e\u0010!\u001a\u00020\f2\u0006\u0010\u001e\u001a\u00020\u001fJ\f\u0010\"\u001a\u00020\u0004*\u00020\u001fH\u0002R\u001a\u0010\u0003\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\bR \u0010\t\u001a\u0014\u0012\u0004\u0012\u00020\u0004\u0012\n\u0012\b\u0012\u0004\u0012\u00020\f0\u000b0\nX\u0082\u0004\u00a2\u0006\u0002\n\0R\u001a\u0010\r\u001a\u00020\u000eX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000f\u0010\u0010\"\u0004\b\u0011\u0010\u0012R\u001a\u0010\u0013\u001a\u00020\u000eX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0014\u0010\u0010\"\u0004\b\u0015\u0010\u0012R\u001a\u0010\u0016\u001a\u00020\u000eX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0017\u0010\u0010\"\u0004\b\u0018\u0010\u0012\u00a8\u0006#"}, d2 = {"Lcom/va/floating/setting/SettingManager;", "", "()V", "archiveConfigUrl", "", "getArchiveConfigUrl", "()Ljava/lang/String;", "setArchiveConfigUrl", "(Ljava/lang/String;)V", "callbackMap", "", "Lkotlin/Function0;", "", "googleStatus", "", "getGoogleStatus", "()Z", "setGoogleStatus", "(Z)V", "privacyProtection", "getPrivacyProtection", "setPrivacyProtection", "speedStatus", "getSpeedStatus", "setSpeedStatus", "getSetting", "context", "Landroid/content/Context;", "gameId", "initGameConfig", "activity", "Landroid/app/Activity;", "callback", "removeGameConfigCallback", "getUniqueId", "floating-window_publishRelease"}, k = 1, mv = {1, 7, 1}, xi = 48)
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
        return java.lang.String.valueOf(System.identityHashCode(activity));
    }

    public final void getSetting(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.NotNull()
    java.lang.String gameId) {
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = Uri.parse(l_2.i().P0(context.getPackageName())
                ? "content://com.lg.vspace.ext.provider.GameConfigProvider"
                : "content://com.lg.vspace.provider.GameConfigProvider");
        java.lang.String[] projection = {"gameId", "gameName", "gameIcon", "gamePackageName", "speedStatus",
                "googleStatus", "privacyProtection", "archiveConfigUrl"};
        try (Cursor cursor = contentResolver.query(uri, projection, "gameId = ?", new java.lang.String[]{gameId}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                try {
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
        callbackMap.remove(getUniqueId(activity));
    }

    @kotlin.jvm.JvmStatic()
    public static final void initGameConfig(@org.jetbrains.annotations.NotNull()
    android.app.Activity activity, @org.jetbrains.annotations.NotNull()
    java.lang.String gameId, @org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        java.lang.String uniqueId = INSTANCE.getUniqueId(activity);
        callbackMap.put(uniqueId, callback);
        // Load the config in the background, then run the callback registered for this activity.
        // The trailing (1, null) pair makes the first argument take its default value.
        ThreadUtilsKt.runOnIoThread(false, () -> {
            INSTANCE.getSetting(activity.getApplicationContext(), gameId);
            ThreadUtilsKt.runOnUiThread(0L, new CallbackInvoker(uniqueId), 1, null);
            return kotlin.Unit.INSTANCE;
        }, 1, null);
    }

    @org.jetbrains.annotations.NotNull()
    public static final java.util.Map<java.lang.String, kotlin.jvm.functions.Function0<kotlin.Unit>> getCallbackMap() {
        return callbackMap;
    }
}

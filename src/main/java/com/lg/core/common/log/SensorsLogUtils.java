package com.lg.core.common.log;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SensorsLogUtils {
    @NotNull
    public static final SensorsLogUtils INSTANCE = new SensorsLogUtils();

    private SensorsLogUtils() {
    }

    @kotlin.jvm.JvmStatic
    public static final void logEvent(@NotNull Context context, @NotNull String eventName, @NotNull String... kv) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        Intrinsics.checkNotNullParameter(kv, "kv");
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.lg.vspace", "com.lg.vspace.service.SensorLogService"));
        intent.putExtra("event_name", eventName);
        intent.putExtra("package_name", context.getPackageName());
        int index = 0;
        if (!(kv.length == 0)) {
            Bundle bundle = new Bundle();
            int length = kv.length;
            // kv holds alternating keys and values
            while (index < length) {
                if (index % 2 != 0) {
                    String key = kv[index - 1];
                    String value = kv[index];
                    if (!(TextUtils.isEmpty(key) || TextUtils.isEmpty(value))) {
                        bundle.putString(key, value);
                    }
                }
                index++;
            }
            intent.putExtra("track_event", bundle);
        }
        context.startService(intent);
    }

    @kotlin.jvm.JvmStatic
    public static final void logAppLaunchEvent(@NotNull Context context, @NotNull String gameId, @Nullable String gameName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(gameId, "gameId");
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.lg.vspace", "com.lg.vspace.service.SensorLogService"));
        intent.putExtra("event_name", "HaloFunLaunch");
        intent.putExtra("package_name", context.getPackageName());
        intent.putExtra("game_id", gameId);
        intent.putExtra("game_name", gameName);
        context.startService(intent);
    }
}

package com.lg.core.common.log;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import i.d3.x.l0;
import i.i0;

import m.b.a.d_2;
import m.b.a.e_2;

@i0(d1 = "\0(\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0004\n\u0002\u0010\u0011\n\u0002\b\u0002\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\"\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b2\b\u0010\t\u001a\u0004\u0018\u00010\bH\u0007J1\u0010\n\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u000b\u001a\u00020\b2\u0012\u0010\f\u001a\n\u0012\u0006\b\u0001\u0012\u00020\b0\r\"\u00020\bH\u0007\u00a2\u0006\u0002\u0010\u000e\u00a8\u0006\u000f", d2 = {"Lcom/lg/core/common/log/SensorsLogUtils;",
        "", "()V", "logAppLaunchEvent", "", "context", "Landroid/content/Context;", "gameId", "", "gameName",
        "logEvent", "eventName", "kv", "", "(Landroid/content/Context;Ljava/lang/String;[Ljava/lang/String;)V",
        "core_release"}, k = 1, mv = {1, 7, 1}, xi = 48)
public final class SensorsLogUtils {
    @d_2
    public static final SensorsLogUtils INSTANCE = new SensorsLogUtils();

    private SensorsLogUtils() {
    }

    @i.d3.l_2
    public static final void logEvent(@d_2 Context context, @d_2 String eventName, @d_2 String... kv) {
        l0.p(context, "context");
        l0.p(eventName, "eventName");
        l0.p(kv, "kv");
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

    @i.d3.l_2
    public static final void logAppLaunchEvent(@d_2 Context context, @d_2 String gameId, @e_2 String gameName) {
        l0.p(context, "context");
        l0.p(gameId, "gameId");
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.lg.vspace", "com.lg.vspace.service.SensorLogService"));
        intent.putExtra("event_name", "HaloFunLaunch");
        intent.putExtra("package_name", context.getPackageName());
        intent.putExtra("game_id", gameId);
        intent.putExtra("game_name", gameName);
        context.startService(intent);
    }
}

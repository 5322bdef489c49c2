package com.lg.core.common.log;

import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.server.halo.data.GhData;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class UncaughtCrashHandler {
    @NotNull
    public static final UncaughtCrashHandler INSTANCE = new UncaughtCrashHandler();

    private UncaughtCrashHandler() {
    }

    private final String substringErrorMessage(String errMsg) {
        try {
            List lines = StringsKt.split(errMsg, new String[]{"\n"}, false, 0);
            StringBuilder builder = new StringBuilder();
            int lineCount = kotlin.ranges.RangesKt.coerceAtMost(lines.size(), 2);
            for (int index = 0; index < lineCount; index++) {
                builder.append((String) lines.get(index));
                builder.append("\n");
            }
            String result = builder.toString();
            Intrinsics.checkNotNullExpressionValue(result, "{\n            val lines \u2026sage.toString()\n        }");
            return result;
        } catch (Exception ignored) {
            return errMsg;
        }
    }

    public static final String substringErrorMessageOf(UncaughtCrashHandler uncaughtCrashHandler, String errMsg) {
        return uncaughtCrashHandler.substringErrorMessage(errMsg);
    }

    public final void handleUncaughtException(@NotNull String packageName, @NotNull String errorMsg) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
        String storedGameId = VirtualCore.get().getGhData(packageName).getGameId();
        String gameId = storedGameId == null ? "" : storedGameId;
        new Thread(() -> reportCrash(errorMsg, gameId, packageName)).start();
    }

    private static final void reportCrash(String errorMsg, String gameId, String packageName) {
        Intrinsics.checkNotNullParameter(errorMsg, "$errorMsg");
        Intrinsics.checkNotNullParameter(gameId, "$gameId");
        Intrinsics.checkNotNullParameter(packageName, "$packageName");
        if (!(errorMsg.length() > 0)) {
            GameEventLogger.CrashType crashType = GameEventLogger.CrashType.UNCAUGHT_EXCEPTION;
            GhData data = VirtualCore.get().getGhData();
            Intrinsics.checkNotNullExpressionValue(data, "get().ghData");
            GameEventLogger.logCrash(gameId, packageName, crashType.getCrashType(), data);
        } else if (Intrinsics.areEqual(errorMsg, "transact remote server failed")) {
            GameEventLogger.CrashType crashType2 = GameEventLogger.CrashType.REMOTE_SERVER_FAILED;
            GhData data = VirtualCore.get().getGhData();
            Intrinsics.checkNotNullExpressionValue(data, "get().ghData");
            GameEventLogger.logCrash(gameId, packageName, crashType2.getCrashType(), data);
        } else {
            GhData data = VirtualCore.get().getGhData();
            String dataGameId = data.getGameId();
            if (dataGameId == null) {
                dataGameId = "";
            }
            GameEventLogger.CrashType crashType3 = GameEventLogger.CrashType.UNCAUGHT_EXCEPTION;
            Intrinsics.checkNotNullExpressionValue(data, "data");
            GameEventLogger.logCrashInternal(dataGameId, packageName, crashType3.getCrashType(), data, new CrashMessageBlock(errorMsg));
        }
        VirtualCore.get().killApp(packageName, VirtualCore.get().myUserId(), true);
    }
}

package com.lg.core.common.log;

import com.lody.virtual.client.e.l_2;
import com.lody.virtual.server.halo.data.GhData;

import i.d3.x.l0;
import i.i0;
import i.m3.s;

import java.util.List;

import m.b.a.d_2;

@i0(d1 = "\0\u001a\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0004\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0016\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\u0006J\u0010\u0010\b\u001a\u00020\u00062\u0006\u0010\t\u001a\u00020\u0006H\u0002\u00a8\u0006\n", d2 = {"Lcom/lg/core/common/log/UncaughtCrashHandler;",
        "", "()V", "handleUncaughtException", "", "packageName", "", "errorMsg", "substringErrorMessage", "errMsg",
        "lib_release"}, k = 1, mv = {1, 7, 1}, xi = 48)
public final class UncaughtCrashHandler {
    @d_2
    public static final UncaughtCrashHandler INSTANCE = new UncaughtCrashHandler();

    private UncaughtCrashHandler() {
    }

    private final String substringErrorMessage(String errMsg) {
        try {
            List lines = s.T4(errMsg, new String[]{"\n"}, false, 0, 6, null);
            StringBuilder builder = new StringBuilder();
            int lineCount = i.h3.s.B(lines.size(), 2);
            for (int index = 0; index < lineCount; index++) {
                builder.append((String) lines.get(index));
                builder.append("\n");
            }
            String result = builder.toString();
            l0.o(result, "{\n            val lines \u2026sage.toString()\n        }");
            return result;
        } catch (Exception ignored) {
            return errMsg;
        }
    }

    public static final String substringErrorMessageOf(UncaughtCrashHandler uncaughtCrashHandler, String errMsg) {
        return uncaughtCrashHandler.substringErrorMessage(errMsg);
    }

    public final void handleUncaughtException(@d_2 String packageName, @d_2 String errorMsg) {
        l0.p(packageName, "packageName");
        l0.p(errorMsg, "errorMsg");
        String storedGameId = l_2.i().F(packageName).G();
        String gameId = storedGameId == null ? "" : storedGameId;
        new Thread(() -> reportCrash(errorMsg, gameId, packageName)).start();
    }

    private static final void reportCrash(String errorMsg, String gameId, String packageName) {
        l0.p(errorMsg, "$errorMsg");
        l0.p(gameId, "$gameId");
        l0.p(packageName, "$packageName");
        if (!(errorMsg.length() > 0)) {
            GameEventLogger.CrashType crashType = GameEventLogger.CrashType.UNCAUGHT_EXCEPTION;
            GhData data = l_2.i().E();
            l0.o(data, "get().ghData");
            GameEventLogger.logCrash(gameId, packageName, crashType.getCrashType(), data);
        } else if (l0.g(errorMsg, "transact remote server failed")) {
            GameEventLogger.CrashType crashType2 = GameEventLogger.CrashType.REMOTE_SERVER_FAILED;
            GhData data = l_2.i().E();
            l0.o(data, "get().ghData");
            GameEventLogger.logCrash(gameId, packageName, crashType2.getCrashType(), data);
        } else {
            GhData data = l_2.i().E();
            String dataGameId = data.G();
            if (dataGameId == null) {
                dataGameId = "";
            }
            GameEventLogger.CrashType crashType3 = GameEventLogger.CrashType.UNCAUGHT_EXCEPTION;
            l0.o(data, "data");
            GameEventLogger.logCrashInternal(dataGameId, packageName, crashType3.getCrashType(), data, new CrashMessageBlock(errorMsg));
        }
        l_2.i().Z0(packageName, l_2.i().e1(), true);
    }
}

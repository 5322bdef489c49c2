/*
 * Measures how long a game package is played, in 5-second steps. A start marks the app as
 * foreground, creates the shared timer, zeroes the session counter and hands setup to a background
 * task. That task reads the stored total and schedules a repeating tick, which adds 5000 ms to
 * both the total and the session counter, saves the total and reports both. Cancelling stops the
 * timer, clears it and marks the app as background; the static timer is what links start, setup
 * and cancel.
 */
package com.lg.vspace.common.launcher.manager;

import com.blankj.utilcode.util.ThreadUtils;
import com.lg.core.common.log.GameEventLogger;
import com.lg.vspace.common.helper.db.AppInstallerDataDao;
import com.lg.vspace.common.helper.db.AppTotalPlayTimeData;
import com.lg.vspace.common.helper.db.DatabaseManager;
import com.lody.virtual.client.core.VirtualCore;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tasks.TaskRunner;

public final class GameTaskManager {
    /**
     * Milliseconds played since the last start, shared by every tick; setPlayTime receives it
     * divided by 1000.
     */
    private static long currStartGameTime;
    @Nullable
    private static Timer timer;
    /**
     * Tick length in ms, also used as the first delay, so nothing is counted until 5 s after
     * setup.
     */
    private static final long period = 5000L;
    @NotNull
    public static final GameTaskManager INSTANCE = new GameTaskManager();

    private GameTaskManager() {
        super();
    }
    
    public final void startGameTimeStatistics(@NotNull
    String packageName) {
        VirtualCore.get().setAppBackground(false);
        // A start while a timer exists only marks the app as foreground again and keeps the
        // running session.
        if (timer != null) {
            return;
        }
        // The timer is set here, so a second start before the setup below has run sees it; the
        // session's time starts again from 0.
        timer = new Timer();
        currStartGameTime = 0;
        TaskRunner.call(new StartGameTimeTask<>(packageName), ThreadUtils.getIoPool());
    }
    
    public final void cancelGameTimeStatistics() {
        Timer current = timer;
        if (current != null) {
            current.cancel();
        }
        timer = null;
        VirtualCore.get().setAppBackground(true);
    }
    
    public final long getAppTotalTime(@NotNull
    String packageName) {
        // The fallback returned when the query throws is 1 ms, not 0.
        long total = 1L;
        try {
            total = DatabaseManager.INSTANCE.getDatabase().getAppInstallerDataDao().getTotalTime(packageName);
        } catch (Exception e) {
            // Falls back to the default value when the lookup fails.
        }
        return total;
    }
    
    public static final class GameTimeTask extends TimerTask {
        // Accumulated play time of the package, kept in sync with the database.
        private long totalTime;
        final String gameId;
        final AppInstallerDataDao appInstallerDataDao;
        final String packageName;
        
        GameTimeTask(long totalTime, String gameId, AppInstallerDataDao appInstallerDataDao, String packageName) {
            super();
            this.totalTime = totalTime;
            this.gameId = gameId;
            this.appInstallerDataDao = appInstallerDataDao;
            this.packageName = packageName;
        }
        
        @Override
        public void run() {
            // Example: a stored total of 60000 with three ticks gives totals of 65000, 70000 and
            // 75000 and a session of 15000 ms, so setPlayTime gets 15.
            totalTime += period;
            currStartGameTime += period;
            GameEventLogger.logGameTime(gameId, currStartGameTime);
            // Each tick writes a new row object holding the package name and the running total.
            appInstallerDataDao.insert(new AppTotalPlayTimeData(packageName, totalTime));
            VirtualCore.get().setPlayTime(currStartGameTime / 1000);
        }
    }
    
    static final class StartGameTimeTask<V> implements Callable {
        final String packageName;
        
        StartGameTimeTask(String packageName) {
            super();
            this.packageName = packageName;
        }
        
        @Override
        @Nullable
        public final Void call() {
            String gameId = VirtualCore.get().getGameId();
            AppInstallerDataDao dao = DatabaseManager.INSTANCE.getDatabase().getAppInstallerDataDao();
            long totalTime = dao.getTotalTime(packageName);
            // A cancel before this setup has cleared the timer, and nothing is scheduled.
            Timer current = timer;
            if (current != null) {
                current.schedule(new GameTimeTask(totalTime, gameId, dao, packageName), period, period);
            }
            return null;
        }
    }
}

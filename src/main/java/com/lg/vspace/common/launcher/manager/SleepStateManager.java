/*
 * Marks a game package inactive once 8 seconds pass without the timer being restarted or
 * cancelled. Each start replaces any pending timer with a new one-shot task. Cancel marks the
 * package active at once and stops the pending task, but it leaves the field set, so a later start
 * cancels that timer again before replacing it.
 */
package com.lg.vspace.common.launcher.manager;

import com.lg.core.common.log.GameEventLogger;
import com.lody.virtual.client.ipc.VActivityManager;

import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SleepStateManager {
    private static final long period = 8000L;
    @Nullable
    private static Timer sleepTimer;
    @NotNull
    public static final SleepStateManager INSTANCE = new SleepStateManager();
    
    private SleepStateManager() {
        super();
    }
    
    public final void startSleepTimer(@NotNull
    String packageName) {
        Timer current = sleepTimer;
        if (current != null) {
            current.cancel();
        }
        Timer timer = new Timer();
        sleepTimer = timer;
        if (timer != null) {
            // One-shot: runs once after 8000 ms, so a start at 0 ms makes the package inactive at
            // 8000 ms unless another start or a cancel comes first.
            timer.schedule(new SleepTimerTask(packageName), period);
        }
    }
    
    public final void cancelSleepTimer(@Nullable
    String packageName) {
        VActivityManager.get().setAppInactive(packageName, false);
        Timer current = sleepTimer;
        if (current != null) {
            current.cancel();
        }
    }
    
    public static final class SleepTimerTask extends TimerTask {
        final String packageName;
        
        SleepTimerTask(String packageName) {
            super();
            this.packageName = packageName;
        }
        
        @Override
        public void run() {
            VActivityManager.get().setAppInactive(packageName, true);
            GameEventLogger.onAppSleep();
        }
    }
}

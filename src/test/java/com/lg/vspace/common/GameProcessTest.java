/*
 * Runs a virtual game in GameStubActivity and checks what its process adds: the floating icon and
 * panel, play-time counting, the background sleep timer and crash logging. launch installs a test
 * apk, sets GhData and a config row through GameConfigProvider, starts the app, builds the stub
 * activity from the started intent and waits for the icon. Float views are found by a tag prefix
 * plus the activity's identity hash, so each launch has its own tags. Events reach the
 * ServerRule's log endpoint and are read back through standIn.logs, and the After method tears
 * down any game still running.
 */
package com.lg.vspace.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.hardware.display.DisplayManagerGlobal;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lg.common.widget.easyfloat.EasyFloat;
import com.lg.vspace.R;
import com.lg.vspace.common.launcher.manager.GameTaskManager;
import com.lg.vspace.crash.DefaultCrashHandler;
import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.client.ipc.VActivityManager;
import com.lody.virtual.client.stub.GameStubActivity;
import com.lody.virtual.server.halo.data.GhData;
import com.va.floating.base.BaseFloatingWindow;
import com.va.floating.privacy.PrivacyManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.ServerRule;
import standin.TestApk;

/** The game's process: the floating menu, the play-time and sleep timers and the crash reports. */
@RunWith(RobolectricTestRunner.class)
public class GameProcessTest {
    @Rule
    public ServerRule standIn = new ServerRule();

    /**
     * Null when no game is running; the shortcut test sets it to null after destroying the
     * activity so leaveTheGame does not destroy it again.
     */
    private ActivityController<GameStubActivity> game;

    @After
    public void leaveTheGame() {
        if (game != null) {
            game.pause().stop().destroy();
        }
    }

    /** Launches the game (launch data and config as LaunchActivity leaves them) up to its floating icon. */
    private View launch(String packageName, String hostVersion, String archiveConfigUrl) throws Exception {
        // Lets one test launch twice, ending the first game before the second starts.
        leaveTheGame();
        VirtualCore.get().installPackage(Uri.fromFile(TestApk.build(packageName, "2.5", "Sky Game")), null);
        VirtualCore.get().setLaunchPackage(packageName);
        // The fifth argument is hostVersion; the old-host test shows 5.22.0 hides the shortcut
        // while 5.30.0 shows it.
        VirtualCore.get().setGhData(packageName, new GhData("100", "d1", "Sky Game", "g1", hostVersion, "c1", "1.6.8",
                false, "", "t1", 0L, false, false, false, 0L));
        ContentValues config = new ContentValues();
        config.put("gameId", "100");
        config.put("speedStatus", true);
        config.put("privacyProtection", false);
        config.put("archiveConfigUrl", archiveConfigUrl);
        // The insert runs on its own thread and is joined, so the config row is stored before the
        // app is launched.
        Thread write = new Thread(() -> RuntimeEnvironment.getApplication().getContentResolver()
                .insert(Uri.parse("content://com.lg.vspace.provider.GameConfigProvider"), config));
        write.start();
        write.join();
        VirtualCore.get().launchApp(0, packageName);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        game = Robolectric.buildActivity(GameStubActivity.class, intent).setup();
        // Waits until the icon is attached to a window, not just created.
        assertTrue(await(() -> floatView("icon_window_") != null && floatView("icon_window_").isAttachedToWindow()));
        return floatView("icon_window_");
    }

    private View floatView(String tagPrefix) {
        return EasyFloat.Companion.getFloatView(tagPrefix + System.identityHashCode(game.get()));
    }

    private static boolean await(BooleanSupplier done) throws InterruptedException {
        // Up to 40 rounds, each advancing the main looper's clock 100 ms so delayed posts fire,
        // plus 50 ms of real sleep; it returns false on timeout and leaves the assertion to the
        // caller.
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        return done.getAsBoolean();
    }

    private List<String> events() throws InterruptedException {
        List<String> names = new ArrayList<>();
        for (JsonElement log : standIn.logs("event", 0)) {
            names.add(log.getAsJsonObject().get("event").getAsString());
        }
        return names;
    }

    @Test
    public void iconOpensThePanelWhoseButtonsAct() throws Exception {
        View icon = launch("com.example.menu", "5.30.0", "http://saves.example/100.json");
        // the game's process sees its own package, as the engine makes it
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .installPackage(VirtualCore.get().packageInfoOf("com.example.menu", 0));
        icon.performClick();
        View panel = floatView("exit_window_");
        // Clicking the icon hides it while the panel is shown.
        assertFalse(EasyFloat.Companion.isShow("icon_window_" + System.identityHashCode(game.get())));
        assertEquals(View.VISIBLE, panel.findViewById(R.id.cloudContainer).getVisibility());

        panel.findViewById(R.id.speedContainer).performClick();
        assertTrue(floatView("speed_window_").isShown());

        panel.findViewById(R.id.createShortcutContainer).performClick();
        // game_id and game_pkg come from the config and the launched package.
        assertEquals("ghzhushou://shortcut?platform=畅玩游戏&game_id=100&game_pkg=com.example.menu",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        panel.findViewById(R.id.privacyContainer).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PrivacyManager.INSTANCE.getPrivacyState());
        assertEquals(View.VISIBLE, icon.findViewById(R.id.privacyStateIv).getVisibility());

        panel.findViewById(R.id.cloudContainer).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.lg.cloud.dialog.CloudArchiveDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        panel.findViewById(R.id.feedbackContainer).performClick();
        Uri feedback = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData();
        assertEquals("Sky Game/2.5/com.example.menu", feedback.getQueryParameter("game_name") + "/"
                + feedback.getQueryParameter("version") + "/" + feedback.getQueryParameter("game_pkg"));

        panel.findViewById(R.id.exitContainer).performClick();
        // Exit starts this component and finishes the game.
        assertEquals("com.gh.gamecenter.SplashScreenActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(game.get().isFinishing());
        // Events arrive asynchronously, so this polls until all seven names are logged;
        // containsAll ignores any extra events.
        assertTrue(await(() -> {
            try {
                return events().containsAll(List.of("speed_box_click", "shotcup_icon_click", "obfuscation_click",
                        "obfuscation_button_click", "cloud_save_float_dialog_click", "float_dialog_click", "quit_icon_click"));
            } catch (InterruptedException e) {
                return false;
            }
        }));
    }

    @Test
    public void oldHostHidesTheShortcutAndNoArchiveUrlHidesCloud() throws Exception {
        launch("com.example.old", "5.22.0", "http://saves.example/100.json").performClick();
        assertEquals(View.GONE, floatView("exit_window_").findViewById(R.id.createShortcutContainer).getVisibility());

        launch("com.example.nosaves", "5.30.0", "").performClick();
        assertEquals(View.VISIBLE, floatView("exit_window_").findViewById(R.id.createShortcutContainer).getVisibility());
        // An empty archive config url hides the cloud entry while the newer host still shows the
        // shortcut.
        assertEquals(View.GONE, floatView("exit_window_").findViewById(R.id.cloudContainer).getVisibility());
    }

    @Test
    public void playTimeIsCountedWhileTheGameIsInFront() throws Exception {
        launch("com.example.time", "5.30.0", "");
        // 5.5 seconds in front are recorded as 5000 ms, so the half second over is dropped.
        Thread.sleep(5500);
        game.pause();
        assertEquals(5000L, GameTaskManager.INSTANCE.getAppTotalTime("com.example.time"));
        // Once paused, the app is not reported as running for this check.
        assertFalse(VirtualCore.get().isAppRunning("com.example.time", 0, true));
        assertTrue(events().contains("game_time"));

        // back in front, started twice at once: one timer, and this session's time from 0
        game.resume();
        // A second start while already counting must not add a timer: the total rises by just
        // 5000, and both game_time events carry 5000 because the session restarts from 0.
        GameTaskManager.INSTANCE.startGameTimeStatistics("com.example.time");
        Thread.sleep(5500);
        game.pause();
        assertEquals(10000L, GameTaskManager.INSTANCE.getAppTotalTime("com.example.time"));
        List<Long> playTimes = new ArrayList<>();
        // Polls for up to five seconds until two game_time events have arrived.
        for (int i = 0; i < 50 && playTimes.size() < 2; i++) {
            Thread.sleep(100);
            playTimes.clear();
            for (JsonElement log : standIn.logs("event", 0)) {
                if (log.getAsJsonObject().get("event").getAsString().equals("game_time")) {
                    playTimes.add(log.getAsJsonObject().get("play_time").getAsLong());
                }
            }
        }
        assertEquals(List.of(5000L, 5000L), playTimes);
    }

    @Test
    public void shortcutWithoutThePartnerAppOpensNothingAndTheDisplayListenerGoesWithTheActivity() throws Exception {
        launch("com.example.shortcut", "5.30.0", "").performClick();
        assertEquals(1, menuDisplayListeners());
        // checkActivities(true) makes startActivity throw when no activity resolves the intent;
        // with no partner app installed, the click must start nothing and raise nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        floatView("exit_window_").findViewById(R.id.createShortcutContainer).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        game.pause().stop().destroy();
        game = null;
        // Destroying the activity removes the menu's display listener.
        assertEquals(0, menuDisplayListeners());
    }

    /** The display listeners the floating menu has registered. */
    private static long menuDisplayListeners() {
        // Reads DisplayManagerGlobal's private mDisplayListeners by reflection; matching by
        // class-name prefix also counts inner and anonymous classes of BaseFloatingWindow.
        return ((List<?>) ReflectionHelpers.getField(DisplayManagerGlobal.getInstance(), "mDisplayListeners")).stream()
                .filter(d -> ReflectionHelpers.getField(d, "mListener").getClass().getName().startsWith(BaseFloatingWindow.class.getName()))
                .count();
    }

    @Test
    public void asleepEightSecondsAfterGoingToTheBackUnlessItReturns() throws Exception {
        launch("com.example.sleep", "5.30.0", "");
        game.pause();
        Thread.sleep(500);
        // Returning within half a second cancels the pending sleep, so the app is still active
        // eight seconds later.
        game.resume();
        Thread.sleep(8000);
        assertFalse(VActivityManager.get().isAppInactive("com.example.sleep"));
        game.pause();
        // Staying in the back for 8.5 seconds marks the app inactive, and resuming wakes it at
        // once.
        Thread.sleep(8500);
        assertTrue(VActivityManager.get().isAppInactive("com.example.sleep"));
        game.resume();
        assertFalse(VActivityManager.get().isAppInactive("com.example.sleep"));
    }

    @Test
    public void crashOnTheGamesMainThreadIsLoggedWithItsTypeAndFirstLinesAndEndsTheGame() throws Exception {
        launch("com.example.crash", "5.30.0", "");
        Thread main = Looper.getMainLooper().getThread();
        // A three-line message is logged with only its first two lines, each followed by a
        // newline.
        main.getUncaughtExceptionHandler().uncaughtException(main, new IllegalStateException("first\nsecond\nthird"));
        // This message is logged with type remote_server_failed and no message.
        main.getUncaughtExceptionHandler().uncaughtException(main, new IllegalStateException("transact remote server failed"));
        // An exception off the main thread adds no event, so the count stays at two.
        new DefaultCrashHandler().handleUncaughtException("com.example.crash", new Thread("worker"), new IllegalStateException("off main"));
        for (int i = 0; i < 50 && crashes().size() < 2; i++) {
            Thread.sleep(100);
        }
        // The extra wait lets a late third event arrive before the count is checked.
        Thread.sleep(300);
        List<String> crashes = crashes();
        assertEquals(2, crashes.size());
        assertTrue(crashes.contains("100 uncaught_exception \"first\\nsecond\\n\""));
        assertTrue(crashes.contains("100 remote_server_failed null"));
        assertTrue(game.get().isFinishing());
    }

    /** The cw_crash events the log service got: "game_id crash_type crash_message". */
    private List<String> crashes() throws InterruptedException {
        List<String> crashes = new ArrayList<>();
        for (JsonElement log : standIn.logs("event", 0)) {
            JsonObject event = log.getAsJsonObject();
            if (event.get("event").getAsString().equals("cw_crash")) {
                // crash_message is appended as a JsonElement, so a string keeps its quotes and
                // escapes and a JSON null prints as null.
                crashes.add(event.get("game_id").getAsString() + " " + event.get("crash_type").getAsString() + " "
                        + event.get("crash_message"));
            }
        }
        return crashes;
    }
}

/*
 * Tests the game-update flow end to end: each test puts an app_update record into the ServerRule
 * server's data, launches a game through VirtualCore so that its start runs the update check, then
 * advances the paused main looper to watch the dialog and the download. The update check,
 * UpdateHelper's current activity, DownloadManager's target version and Updater's stored entity
 * are all process-wide. For that reason, setUp and forgetTheUpdate reset them around each test.
 * launchGame must finish waiting for the target version before the game activity is built, because
 * the dialog's timing counts from that activity's resume.
 */
package com.lg.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.lg.common.utils.SPUtils;
import com.lg.download.simple.DownloadManager;
import com.lg.update.widget.DownloadButton;
import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.server.halo.data.GhData;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Calendar;
import java.util.Random;
import java.util.function.BooleanSupplier;

import app.download.DownloadStatus;

import standin.ServerRule;
import standin.TestApk;

/** The update check a game's launch starts, the dialog on the game's activity and the APK download. */
@RunWith(RobolectricTestRunner.class)
public class UpdaterTest {
    /**
     * One package name serves as the built APK's package, the GhData key and the launched app.
     */
    private static final String GAME = "com.example.updated";

    @Rule
    public ServerRule standIn = new ServerRule();
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File served;

    @Before
    public void setUp() throws Exception {
        // files.dir gets this folder's path, and the download test writes vspace.apk here for the
        // record's /files/vspace.apk url.
        served = tmp.newFolder("served");
        standIn.server.put("files.dir", new JsonPrimitive(served.getAbsolutePath()));
        UpdateHelper.INSTANCE.onActivityPaused(new Activity()); // no activity of an earlier test stays current
        // Cleared so that launchGame's await only passes once this test's check sets a version.
        DownloadManager.INSTANCE.setTargetVersion(null);
    }

    @org.junit.After
    public void forgetTheUpdate() {
        Updater.setUpdateEntity(null); // the next test's game starts with no stored update
    }

    /**
     * Builds an update record with id u7, a title of "New " plus the version and the content
     * "Faster start". The dialog test reads these same values back.
     */
    private void storeUpdate(String version, boolean force) {
        standIn.server.put("app_update", JsonParser.parseString("{\"id\":\"u7\",\"version\":\"" + version
                + "\",\"url\":\"/files/vspace.apk\",\"force\":" + force + ",\"title\":\"New " + version
                + "\",\"desc\":\"12 MB\",\"content\":\"Faster start\"}"));
    }

    /** Launches a game through the engine (its process's start checks for an update); returns its activity once resumed. */
    private static ActivityController<Activity> launchGame() throws Exception {
        VirtualCore.get().installPackage(Uri.fromFile(TestApk.build(GAME, "1.0", "Game")), null);
        // The seventh argument, "1.6.8", matches the version that
        // noUpdateForTheCurrentVersionShowsNothing expects to yield no update.
        VirtualCore.get().setGhData(GAME, new GhData("1", "d", "Game", "g", "5.30.0", "GH_02", "1.6.8", false, null, null,
                0L, false, false, false, 0L));
        VirtualCore.get().setLaunchPackage(GAME);
        assertTrue(VirtualCore.get().launchApp(0, GAME));
        // await gives up after 100 rounds, so a check that never sets the version fails here
        // instead of hanging.
        assertTrue(await(() -> DownloadManager.INSTANCE.getTargetVersion() != null));
        // let the check settle before the game comes to the front
        for (int i = 0; i < 6; i++) {
            idle(50);
            Thread.sleep(50);
        }
        // The intent is peeked to load the activity class, then consumed by
        // getNextStartedActivity; setup runs create, start and resume.
        @SuppressWarnings("unchecked")
        Class<Activity> game = (Class<Activity>) Class.forName(shadowOf(RuntimeEnvironment.getApplication())
                .peekNextStartedActivity().getComponent().getClassName());
        return Robolectric.buildActivity(game, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
    }

    private static void idle(long millis) {
        // Moves the paused main looper's clock forward by millis and runs every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Each round advances the looper 50 ms and sleeps 50 ms of real time, so work on background
     * threads can progress too; the final result is re-read after at most 100 rounds.
     */
    private static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            idle(50);
            Thread.sleep(50);
        }
        return done.getAsBoolean();
    }

    /** The update dialog on screen (the game's real-name form may show beside it). */
    private static Dialog shownDialog() {
        // getShownDialogs also lists dialogs already closed, so only a showing one that holds the
        // update button counts.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.updateButton) != null) {
                return dialog;
            }
        }
        return null;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void foundUpdateIsStoredAndShownAfterResumeUntilDeclinedToday() throws Exception {
        storeUpdate("1.7.0", false);
        ActivityController<Activity> game = launchGame();
        assertEquals("1.7.0", DownloadManager.INSTANCE.getTargetVersion());
        assertEquals("u7", Updater.INSTANCE.getUpdateEntity().getId());

        // At 1300 ms no dialog is up yet; after 300 ms more (1600 in all) it is, which brackets
        // its delay.
        idle(1300); // the activity's set-up itself takes some of the clock after its resume
        assertNull(shownDialog());
        idle(300);
        Dialog dialog = shownDialog();
        assertEquals("New 1.7.0", text(dialog, R.id.titleTv));
        assertEquals("Faster start", text(dialog, R.id.contentTv));
        dialog.findViewById(R.id.cancelTv).performClick();
        idle(10);
        assertFalse(dialog.isShowing());
        // Declining stores the update id under a key ending in the day of the year, so it only
        // silences the dialog for the current day.
        assertEquals("u7", SPUtils.getString("last_shown_optional_update_" + Calendar.getInstance().get(Calendar.DAY_OF_YEAR)));

        // A fresh resume would show the dialog again if today's decline were not stored.
        game.pause().resume();
        idle(2000);
        assertNull(shownDialog());
    }

    @Test
    public void forcedUpdateShowsEvenWhenDeclinedTodayAndCannotBeDismissed() throws Exception {
        storeUpdate("1.7.0", true);
        // Today's decline is recorded before launch, so the dialog shows here only because the
        // update is forced.
        SPUtils.setString("last_shown_optional_update_" + Calendar.getInstance().get(Calendar.DAY_OF_YEAR), "u7");
        ActivityController<Activity> game = launchGame();
        idle(1500);
        Dialog dialog = shownDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.cancelTv).getVisibility());
        // A forced dialog ignores back, and its cancel view is hidden.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        // it closes with its activity
        game.pause().stop().destroy();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void downloadLandsTheApkAndTheButtonShowsItThenInstallsIt() throws Exception {
        // Seeding Random with 7 makes the served bytes the same on every run.
        byte[] apk = new byte[300_000];
        new Random(7).nextBytes(apk);
        Files.write(new File(served, "vspace.apk").toPath(), apk);
        storeUpdate("1.7.0", false);
        Activity game = launchGame().get();
        idle(1500);
        DownloadButton button = shownDialog().findViewById(R.id.updateButton);
        button.performClick();

        assertTrue(await(() -> button.getStatus() == DownloadStatus.COMPLETED));
        File file = new File(game.getFilesDir(), "1.7.0.apk");
        // Files.mismatch returns -1 only when the two files are byte-for-byte identical.
        assertEquals(-1L, Files.mismatch(new File(served, "vspace.apk").toPath(), file.toPath()));
        assertEquals(100f, button.getProgress(), 0.001f);
        assertEquals(game.getString(R.string.update_completed), button.getText().toString());

        assertTrue(button.isEnabled());
        // With install requests allowed, the second click on the completed button starts the
        // installer with a content URI for the downloaded file.
        shadowOf(game.getPackageManager()).setCanRequestPackageInstalls(true);
        button.performClick();
        assertEquals(Uri.parse("content://com.lg.vspace/files/1.7.0.apk"),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());
    }

    @Test
    public void noUpdateForTheCurrentVersionShowsNothing() throws Exception {
        // Even a forced record is dropped when its version is 1.6.8; the target version becomes ""
        // rather than null, which lets launchGame's await still pass.
        storeUpdate("1.6.8", true);
        ActivityController<Activity> game = launchGame();
        assertEquals("", DownloadManager.INSTANCE.getTargetVersion());
        assertNull(Updater.INSTANCE.getUpdateEntity());
        idle(2000);
        assertNull(shownDialog());
        assertFalse(game.get().isFinishing());
    }
}

/*
 * Robolectric tests of the launch splash screen. start builds LaunchActivity from key/value extra
 * pairs, and idle moves the main looper's clock forward to step through hint changes and the
 * launch countdown. A server from ServerRule answers config requests and collects event logs.
 * Fetched config ends up in GameConfigProvider, which configRow queries and await polls while
 * background threads finish. Games are installed into the virtual engine from TestApk builds
 * wherever a launch is expected to reach GameStubActivity.
 */
package com.lg.vspace.ui.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lg.vspace.R;
import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.client.stub.GameStubActivity;
import com.va.floating.setting.SettingManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.ServerRule;
import standin.TestApk;
import standin.partner.GameInfoProvider;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    /**
     * Authority of the app's config provider; configRow reads the gameName and speedStatus columns
     * from it.
     */
    private static final Uri CONFIG_URI = Uri.parse("content://com.lg.vspace.provider.GameConfigProvider");

    @Rule
    public ServerRule standIn = new ServerRule();

    private static LaunchActivity start(String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class);
        // Extras come as key, value pairs; an odd count throws ArrayIndexOutOfBoundsException on
        // the last key.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
    }

    private static void install(String packageName, String label) throws Exception {
        // Installs straight into the engine, not through the install activity, so launch tests
        // start with the game present.
        VirtualCore.get().installPackage(Uri.fromFile(TestApk.build(packageName, "1.0", label)), null);
    }

    private static void idle(long millis) {
        // idleFor advances the looper clock and runs every task that falls due, so delayed work
        // fires without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper (up to 5 s of app time) while waiting for the background work. */
    private static boolean await(BooleanSupplier done) throws InterruptedException {
        // Each round advances looper time 100 ms and sleeps 50 ms of real time for background
        // threads; 40 rounds cap it at 4 s of looper time and about 2 s of sleep.
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) {
            idle(100);
            Thread.sleep(50);
        }
        // Checked once more after the loop, so a condition met in the last round still counts.
        return done.getAsBoolean();
    }

    private static String configRow(String gameId) {
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(CONFIG_URI,
                new String[]{"gameName", "speedStatus"}, "gameId = ?", new String[]{gameId}, null)) {
            // Gives "name/status", e.g. "Server Name/1", or null when no row has that game id.
            return c.moveToFirst() ? c.getString(0) + "/" + c.getInt(1) : null;
        }
    }

    private static String hint(LaunchActivity activity) {
        return ((TextView) activity.findViewById(R.id.hintTv)).getText().toString();
    }

    @Test
    public void splashShowsTheGameFromTheExtrasOrTheEngine() throws Exception {
        // A game_name extra is shown as given, even before the engine knows the package.
        LaunchActivity activity = start("extra_package_name", "com.example.splash", "game_name", "Given Name");
        assertEquals("Given Name", ((TextView) activity.findViewById(R.id.nameTv)).getText().toString());
        install("com.example.splash", "Engine Name");
        // Without game_name, the name comes from the installed app's label.
        activity = start("extra_package_name", "com.example.splash");
        assertEquals("Engine Name", ((TextView) activity.findViewById(R.id.nameTv)).getText().toString());
        assertEquals(activity.getString(R.string.launch_tips1), hint(activity));
        // After 2 s of looper time the hint switches from the first tip to the second.
        idle(2000);
        assertEquals(activity.getString(R.string.launch_tips2), hint(activity));
    }

    @Test
    public void blankSlotShowsTheBottomHintAndGivenSlotTheTopHint() {
        // A ViewStub leaves the tree once inflated, so a null lookup shows which hint was
        // inflated: a slot id of one space inflates the bottom hint and keeps the mask hidden.
        LaunchActivity blank = start("extra_package_name", "com.example.slot", "slot_id", " ");
        assertNull(blank.findViewById(R.id.bottomHintVs));
        assertNotNull(blank.findViewById(R.id.topHintVs));
        assertEquals(View.GONE, blank.findViewById(R.id.maskView).getVisibility());

        LaunchActivity slot = start("extra_package_name", "com.example.slot", "slot_id", "splash_1");
        assertNull(slot.findViewById(R.id.topHintVs));
        assertNotNull(slot.findViewById(R.id.bottomHintVs));
        assertEquals(View.VISIBLE, slot.findViewById(R.id.maskView).getVisibility());
    }

    @Test
    public void configFromTheServerLandsInTheProviderAndIsReadBack() throws Exception {
        // no game_id extra: the partner app's game info names the game
        Robolectric.setupContentProvider(GameInfoProvider.class, GameInfoProvider.AUTHORITY);
        ContentValues info = new ContentValues();
        info.put("package_name", "com.example.config");
        info.put("game_id", "100");
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(Uri.parse("content://" + GameInfoProvider.AUTHORITY + "/game"), info);
        // The server answers path gh_game_start_config/100 with this JSON. Per the assertions
        // below, "ON" and "on" read as true and "off" as false, e.g. transmission_status ON is
        // stored as speedStatus 1.
        standIn.server.put("gh_game_start_config/100", JsonParser.parseString("{\"game\":{\"name\":\"Server Name\"},"
                + "\"start_config\":{\"archive_config_url\":\"http://saves.example/100.json\","
                + "\"transmission_status\":\"ON\",\"google_status\":\"off\",\"privacy_protection\":\"on\"}}"));

        start("extra_package_name", "com.example.config", "game_name", "Given Name");
        assertTrue(await(() -> configRow("100") != null));
        // The server's game name replaces the game_name extra in the stored row.
        assertEquals("Server Name/1", configRow("100"));
        // getSetting loads game 100 into the SettingManager singleton, and the getters after it
        // read that loaded state, so it must run first.
        SettingManager.INSTANCE.getSetting(RuntimeEnvironment.getApplication(), "100");
        assertTrue(SettingManager.INSTANCE.getSpeedStatus());
        assertFalse(SettingManager.INSTANCE.getGoogleStatus());
        assertTrue(SettingManager.INSTANCE.getPrivacyProtection());
        assertEquals("http://saves.example/100.json", SettingManager.INSTANCE.getArchiveConfigUrl());
    }

    @Test
    public void serverErrorLeavesTheProviderUntouched() throws Exception {
        // writeConfig runs on its own thread and join waits for it, so "Old Name" with speed
        // status 1 is stored before the launch.
        Thread write = new Thread(new GameConfigWriter("com.example.error", "200", "Old Name", "", true, false, false, "")::writeConfig);
        write.start();
        write.join();
        start("extra_package_name", "com.example.error", "game_id", "200", "game_name", "New Name");
        // the stand-in answers 404 for a game it doesn't hold
        assertFalse(await(() -> !"Old Name/1".equals(configRow("200"))));
    }

    @Test
    public void launchReachesTheEngineAndFinishes() throws Exception {
        install("com.example.game", "Sky Game");
        LaunchActivity activity = start("extra_package_name", "com.example.game", "game_id", "300", "dia", "d1",
                "gid", "g1", "host_version", "5.30.0");
        // At 4900 ms nothing has started yet; the next 100 ms crosses the 5 s countdown.
        idle(4900);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        idle(100);
        // getNextStartedActivity consumes the intent, unlike the peek above.
        Intent game = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GameStubActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("com.example.game", game.getStringExtra(GameStubActivity.EXTRA_PACKAGE));
        assertTrue(activity.isFinishing());
        // With a dia extra the launch data carries the game id; without one it stays null, as in
        // the last test.
        assertEquals("300", VirtualCore.get().getGhData("com.example.game").getGameId());
        // Waits up to 5 s for one log in the "event" logstore.
        JsonObject event = standIn.logs("event", 1).get(0).getAsJsonObject();
        assertEquals("cw_launch", event.get("event").getAsString());
        assertEquals("com.example.game", event.get("package_name").getAsString());
    }

    @Test
    public void aNewLaunchDuringTheCountdownLaunchesItsGameOnce() throws Exception {
        install("com.example.first", "First");
        install("com.example.second", "Second");
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class)
                        .putExtra("extra_package_name", "com.example.first")).setup();
        // Two seconds into the first game's countdown, the second launch arrives.
        idle(2000);
        launch.newIntent(new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class)
                .putExtra("extra_package_name", "com.example.second"));
        // 5000 ms after the new intent covers a full countdown from it.
        idle(5000);
        Intent game = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.example.second", game.getStringExtra(GameStubActivity.EXTRA_PACKAGE));
        // A second start, such as the first game's countdown still firing, would show up here.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void missingDiaLaunchesWithoutLaunchData() throws Exception {
        install("com.example.nodia", "No Dia");
        LaunchActivity activity = start("extra_package_name", "com.example.nodia", "game_id", "400", "gid", "g1");
        idle(5000);
        Intent game = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.example.nodia", game.getStringExtra(GameStubActivity.EXTRA_PACKAGE));
        assertTrue(activity.isFinishing());
        // Without dia no launch data is stored, so the game id stays null even though game_id 400
        // was given.
        assertNull(VirtualCore.get().getGhData("com.example.nodia").getGameId());
    }
}

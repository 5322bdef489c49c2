/*
 * Exercises game saves. VArchiveHelper zips a game's data and external files, filtered by a JSON
 * config with include and exclude lists, and records the zip in a DAO keyed by its MD5.
 * ArchiveManager starts ArchiveTrampolineActivity, which applies a zip or downloaded entity back
 * to the game and reports through the listener that runTrampoline installs. Zip entry names keep
 * the %package_name placeholder and a data/user/0 or sdcard prefix, and these decide where each
 * file lands on apply. Results arrive off the main thread, so tests poll with idleUntil and read
 * the DAO on another thread through onIo. Rows get type 0 for locally made saves and 1 for
 * downloaded ones.
 */
package com.lg.vspace.archive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.gson.JsonPrimitive;
import com.lg.vspace.archive.data.ArchiveEntity;
import com.lg.vspace.archive.db.VArchiveEntity;
import com.lg.vspace.archive.helper.VArchiveHelper;
import com.lg.vspace.archive.ui.ArchiveManager;
import com.lg.vspace.archive.ui.ArchiveTrampolineActivity;
import com.lg.vspace.archive.ui.interfaces.ArchiveProgressPageListener;
import com.lg.vspace.archive.ui.utils.ArchiveUtils;
import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.helper.utils.MD5Utils;
import com.lody.virtual.os.VEnvironment;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import kotlin.Unit;
import standin.ServerRule;
import standin.TestApk;

/** Game saves: made from a game's files, kept, applied back, downloaded from the stand-in file host. */
@RunWith(RobolectricTestRunner.class)
public class VArchiveHelperTest {
    /**
     * Its server serves the downloaded save in downloadsASaveFromTheServerKeepsItAndAppliesIt from
     * the directory put under files.dir.
     */
    @Rule
    public ServerRule standIn = new ServerRule();

    /**
     * Filled by runTrampoline's apply listener and by the uri test's progress listener; null means
     * no result yet, which is what the polls wait on.
     */
    private final AtomicReference<Boolean> applied = new AtomicReference<>();

    @Test
    public void makesASaveOfTheIncludedFilesAndAppliesItBack() throws Exception {
        String pkg = "com.example.save";
        // Installs a test apk at version 2.1, the version later expected on the stored row.
        VirtualCore.get().installPackage(Uri.fromFile(TestApk.build(pkg, "2.1", "Save")), null);
        File prefs = new File(VEnvironment.getDataUserPackageDirectory(0, pkg), "shared_prefs");
        write(new File(prefs, "game.xml"), "level=3");
        write(new File(prefs, "ads.xml"), "ads");
        write(new File(VEnvironment.getDataUserPackageDirectory(0, pkg), "cache/tmp"), "tmp");
        write(new File(VEnvironment.getExternalStorageAppDataDir(pkg, 0), "files/slot1.sav"), "gold=10");
        // One include has a leading slash and one has none, yet both yield entries without it;
        // exclude drops ads.xml by file name, and cache/tmp stays out because no include covers
        // it.
        String config = "{\"include\":[\"/data/user/0/%package_name/shared_prefs\",\"sdcard/Android/data/%package_name/files\"],"
                + "\"exclude\":[\"ads.xml\"]}";
        File zip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "save.zip");
        AtomicReference<VArchiveEntity> saved = new AtomicReference<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The callback gets the stored entity once the zip is written; saved stays null until
        // then, which is what the poll waits for.
        VArchiveHelper.INSTANCE.saveGameArchive(activity, pkg, config, zip, entity -> {
            saved.set(entity);
            return Unit.INSTANCE;
        });
        idleUntil(() -> saved.get() != null);

        assertEquals(new HashSet<>(Arrays.asList("data/user/0/%package_name/shared_prefs/game.xml",
                "sdcard/Android/data/%package_name/files/slot1.sav")), entries(zip));
        // The MD5 of the zip's bytes is the key for getByMd5, isArchiveDownloaded, applyArchive
        // and deleteArchive.
        String md5 = MD5Utils.getFileMD5String(zip);
        VArchiveEntity row = onIo(() -> VArchiveHelper.INSTANCE.getVArchiveDao().getByMd5(md5));
        assertEquals(0, row.getType());
        assertEquals(zip.getAbsolutePath(), row.getFilePath());
        assertEquals("2.1", row.getGameVersion());

        // Overwrites the saved level so the later read proves apply restored level=3 from the zip
        // instead of leaving the file as it was.
        write(new File(prefs, "game.xml"), "level=9");
        idleUntil(() -> VArchiveHelper.INSTANCE.isArchiveDownloaded(md5));
        // Reports pkg as the package name, so the apply targets the game's data instead of the
        // test app's.
        ContextWrapper game = new ContextWrapper(activity) {
            @Override
            public String getPackageName() {
                return pkg;
            }
        };
        // The url is empty, so the apply has to use the zip already stored under this md5.
        VArchiveHelper.INSTANCE.applyArchive(game, entity(md5, md5, ""), config);
        assertTrue(runTrampoline());
        assertEquals("level=3", read(new File(prefs, "game.xml")));

        // Removes both the stored file and its downloaded state, as the two checks after it show.
        VArchiveHelper.INSTANCE.deleteArchive(md5);
        idleUntil(() -> !VArchiveHelper.INSTANCE.isArchiveDownloaded(md5));
        assertFalse(zip.exists());
    }

    @Test
    public void applyingEmptiesTheGameFirstWhenIsClearAndPutsSdcardEntriesOnTheVirtualSdCard() throws Exception {
        String pkg = "com.example.apply";
        File data = VEnvironment.getDataUserPackageDirectory(0, pkg);
        write(new File(data, "old.txt"), "old");
        // The sdcard entry has no Android/data segment, so it is expected at the root of user 0's
        // virtual external storage rather than in the app's data directory.
        File zip = zip("apply.zip", "data/user/0/%package_name/shared_prefs/game.xml", "level=5",
                "sdcard/GameSaves/cloud.sav", "cloud");

        // is_clear true means old.txt, which no entry names, must be gone after the apply.
        ArchiveManager.INSTANCE.startArchiveTrampolineActivity(pkg, zip, "{\"is_clear\":true}");

        assertTrue(runTrampoline());
        assertFalse(new File(data, "old.txt").exists());
        assertEquals("level=5", read(new File(data, "shared_prefs/game.xml")));
        assertEquals("cloud", read(new File(VEnvironment.getExternalStorageDirectory(0), "GameSaves/cloud.sav")));
    }

    @Test
    public void aCorruptSaveFailsTheApplyAndClearsNothing() throws Exception {
        File bad = new File(RuntimeEnvironment.getApplication().getFilesDir(), "bad.zip");
        // Not a valid zip, so the apply fails; old.txt surviving shows the is_clear wipe happens
        // only after the archive reads successfully.
        write(bad, "not a zip");
        File old = new File(VEnvironment.getDataUserPackageDirectory(0, "com.example.bad"), "old.txt");
        write(old, "old");

        ArchiveManager.INSTANCE.startArchiveTrampolineActivity("com.example.bad", bad, "{\"is_clear\":true}");

        assertFalse(runTrampoline());
        assertTrue(old.exists());
    }

    @Test
    public void makingASaveForAUriClosesItsStream() throws Exception {
        String pkg = "com.example.uri";
        write(new File(VEnvironment.getDataUserPackageDirectory(0, pkg), "files/slot.sav"), "gold=1");
        // Robolectric's content resolver hands this stream to anyone opening the uri for output;
        // the close override only records the call, and the written bytes stay readable.
        Uri uri = Uri.parse("content://saves.example/slot.zip");
        AtomicBoolean closed = new AtomicBoolean();
        ByteArrayOutputStream out = new ByteArrayOutputStream() {
            @Override
            public void close() {
                closed.set(true);
            }
        };
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStream(uri, out);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // No exclude key, so every file under files is taken; the poll waits on close, so the test
        // fails if the stream is never closed.
        ArchiveManager.INSTANCE.generatePackage(activity, pkg, "{\"include\":[\"data/user/0/%package_name/files\"]}",
                new Intent().setData(uri), new ArchiveProgressPageListener() {
                    @Override
                    public void completed(boolean isSuccess) {
                        applied.set(isSuccess);
                    }

                    @Override
                    public void onCancel() {
                    }
                });

        idleUntil(closed::get);
        assertTrue(applied.get());
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(out.toByteArray()))) {
            // Checks only the first entry, whose name keeps the placeholder and drops the data
            // directory's real path.
            assertEquals("data/user/0/%package_name/files/slot.sav", zip.getNextEntry().getName());
        }
    }

    /**
     * Starts two downloads back to back, with the server delaying newer.zip by a second so the
     * earlier one ends first; the newer one must still end up stored under its MD5.
     */
    @Test
    public void aNewerDownloadIsKeptWhenAnEarlierOneEndsFirst() throws Exception {
        File earlier = zip("earlier.zip", "sdcard/a.sav", "a");
        File newer = zip("newer.zip", "sdcard/b.sav", "b");
        // Port 0 lets the system pick a free port, read back when the url is built.
        HttpServer host = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool lets the sleeping newer.zip handler run without holding up the earlier
        // request.
        host.setExecutor(Executors.newCachedThreadPool());
        host.createContext("/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring(1);
            // Any path other than newer.zip is answered with earlier's bytes.
            byte[] body = Files.readAllBytes((name.equals("newer.zip") ? newer : earlier).toPath());
            if (name.equals("newer.zip")) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            // For HEAD a length of -1 sends headers with no body; for GET the exact length is
            // sent.
            exchange.sendResponseHeaders(200, exchange.getRequestMethod().equals("HEAD") ? -1 : body.length);
            exchange.getResponseBody().write(exchange.getRequestMethod().equals("HEAD") ? new byte[0] : body);
            exchange.close();
        });
        host.start();
        String url = "http://127.0.0.1:" + host.getAddress().getPort() + "/";
        String newerMd5 = MD5Utils.getFileMD5String(newer);
        try {
            VArchiveHelper.INSTANCE.downloadArchive(entity("earlier", MD5Utils.getFileMD5String(earlier), url + "earlier.zip"));
            VArchiveHelper.INSTANCE.downloadArchive(entity("newer", newerMd5, url + "newer.zip"));

            idleUntil(() -> VArchiveHelper.INSTANCE.isArchiveDownloaded(newerMd5));
        } finally {
            // Stops in finally so the port and handler threads are released even when the poll's
            // assertion fails.
            host.stop(0);
        }
    }

    @Test
    public void downloadsASaveFromTheServerKeepsItAndAppliesIt() throws Exception {
        String pkg = "com.example.download";
        File zip = zip("a1.zip", "sdcard/Android/data/%package_name/files/slot1.sav", "gold=99");
        // Points the server at the temporary directory holding a1.zip, so /files/a1.zip serves
        // that file.
        standIn.server.put("files.dir", new JsonPrimitive(zip.getParent()));
        String md5 = MD5Utils.getFileMD5String(zip);

        // With an empty config the sdcard entry is still expected under the app's external data
        // directory, with %package_name replaced by pkg.
        ArchiveManager.INSTANCE.startArchiveTrampolineActivity(pkg, entity("a1", md5, standIn.server.url() + "/files/a1.zip"), "");

        assertTrue(runTrampoline());
        assertEquals("gold=99", read(new File(VEnvironment.getExternalStorageAppDataDir(pkg, 0), "files/slot1.sav")));
        VArchiveEntity row = onIo(() -> VArchiveHelper.INSTANCE.getVArchiveDao().getByMd5(md5));
        // Type 1 and id a1 mark the row as downloaded from this entity, unlike the type 0 row of a
        // locally made save.
        assertEquals(1, row.getType());
        assertEquals("a1", row.getId());
        idleUntil(() -> VArchiveHelper.INSTANCE.isArchiveDownloaded(md5));
        File kept = VArchiveHelper.INSTANCE.getArchiveFile(md5);
        assertEquals(md5, MD5Utils.getFileMD5String(kept));

        // Runs clearAllArchives on another thread and waits for it, then polls until the
        // downloaded state goes false.
        onIo(() -> {
            VArchiveHelper.INSTANCE.clearAllArchives();
            return null;
        });
        idleUntil(() -> !VArchiveHelper.INSTANCE.isArchiveDownloaded(md5));
        assertNull(VArchiveHelper.INSTANCE.getArchiveFile(md5));
    }

    @Test
    public void theLocalSaveCheckLooksAtTheIncludedFilesOnly() throws Exception {
        String pkg = "com.example.check";
        String config = "{\"include\":[\"data/user/0/%package_name/files\"],\"exclude\":[\"log.txt\"]}";
        // False while the game has no files at all.
        assertFalse(ArchiveUtils.INSTANCE.checkGameArchiveExists(pkg, config));
        write(new File(VEnvironment.getDataUserPackageDirectory(0, pkg), "files/log.txt"), "log");
        write(new File(VEnvironment.getDataUserPackageDirectory(0, pkg), "other/a.sav"), "a");
        // log.txt is excluded and other/ lies outside the include, so neither counts as a local
        // save.
        assertFalse(ArchiveUtils.INSTANCE.hasLocalArchive(pkg, config));
        write(new File(VEnvironment.getDataUserPackageDirectory(0, pkg), "files/slot/a.sav"), "a");
        // A file nested in files/slot counts, so subdirectories under an include are searched.
        assertTrue(ArchiveUtils.INSTANCE.checkGameArchiveExists(pkg, config));
    }

    private static ArchiveEntity entity(String id, String md5, String url) {
        // Only id, url and md5 vary; every other constructor argument is fixed.
        return new ArchiveEntity(id, "save", "", url, "", md5, "1.0", new ArchiveEntity.User("", ""),
                new ArchiveEntity.Time(0L, 0L), false, "g1", "");
    }

    /** Runs the trampoline the last call started, and returns what it told the apply listener. */
    private boolean runTrampoline() throws Exception {
        // Pops the started intent and fails unless the last call started the trampoline.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ArchiveTrampolineActivity.class.getName(), started.getComponent().getClassName());
        // Cleared before the listener is installed, so a result left over from an earlier apply
        // cannot satisfy the poll.
        applied.set(null);
        VArchiveHelper.INSTANCE.setApplyArchiveListener((pkg, ok) -> {
            applied.set(ok);
            return Unit.INSTANCE;
        });
        // Building the activity from the started intent runs the apply; the activity must have
        // finished itself by the time the listener reports.
        Activity trampoline = Robolectric.buildActivity(ArchiveTrampolineActivity.class, started).setup().get();
        idleUntil(() -> applied.get() != null);
        assertTrue(trampoline.isFinishing());
        return applied.get();
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of draining main-looper tasks with a 50 ms sleep, about ten seconds,
        // then asserts so a timeout fails the test.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    private static <T> T onIo(Callable<T> call) throws Exception {
        // Each call runs on a new single-thread executor and waits up to ten seconds, throwing
        // TimeoutException if the call takes longer.
        return Executors.newSingleThreadExecutor().submit(call).get(10, TimeUnit.SECONDS);
    }

    private static File zip(String name, String... entries) throws Exception {
        File zip = new File(Files.createTempDirectory("saves").toFile(), name);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // Arguments alternate name and content: zip("a.zip", "x", "1") makes one entry x
            // holding 1, and an odd count throws ArrayIndexOutOfBoundsException on entries[i + 1].
            for (int i = 0; i < entries.length; i += 2) {
                out.putNextEntry(new ZipEntry(entries[i]));
                out.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
            }
        }
        return zip;
    }

    private static Set<String> entries(File zip) throws Exception {
        // A set, so entry order does not matter and duplicate names collapse.
        Set<String> names = new HashSet<>();
        try (ZipFile file = new ZipFile(zip)) {
            file.stream().forEach(e -> names.add(e.getName()));
        }
        return names;
    }

    private static void write(File file, String text) throws Exception {
        // Creates missing parent directories; an existing file is overwritten.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}

/*
 * Calls VAManagerService the way another process would, through AppManager.Stub.asInterface over a
 * Binder that only forwards transactions, so every call and result is marshalled through Parcels.
 * Tests install test apks with installGame, then query, launch, check saves, clean data and
 * uninstall through the same interface. Results are checked on the returned values and also on the
 * game's files, the started intent and the play-time DAO.
 */
package com.lg.vspace.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.lg.vspace.common.helper.db.AppTotalPlayTimeData;
import com.lg.vspace.common.helper.db.DatabaseManager;
import com.lg.vspace.ipc.AppManager;
import com.lg.vspace.remote.model.AppInstallerInfo;
import com.lg.vspace.remote.model.VGameInstallerParams;
import com.lg.vspace.remote.model.VGameInstallerResult;
import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.client.stub.GameStubActivity;
import com.lody.virtual.os.VEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import standin.TestApk;

/** The partner app's calls, made through a Proxy over Binder transactions to the bound service. */
@RunWith(RobolectricTestRunner.class)
public class VAManagerImplTest {
    private static final String GAME = "com.example.binder";
    private Application app;
    private AppManager manager;

    @Before
    public void bind() {
        app = RuntimeEnvironment.getApplication();
        // onBind on the created service returns its binder.
        IBinder service = Robolectric.buildService(VAManagerService.class).create().get().onBind(new Intent());
        // another process sees only transactions: a binder that forwards them hides the local Stub
        manager = AppManager.Stub.asInterface(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Passes the raw transaction on; the reply Parcel the service fills is what the
                // Proxy unmarshals.
                return service.transact(code, data, reply, flags);
            }
        });
    }

    private VGameInstallerResult install(String pkg, String label) throws Exception {
        return manager.installGame(TestApk.build(pkg, "2.0.1", label).getPath(), new VGameInstallerParams(2));
    }

    @Test
    public void installThenQueryLaunchAndCheckASave() throws Exception {
        VGameInstallerResult result = install(GAME, "Binder Game");
        // Installed alongside the game, yet the installed-games list holds one entry, so this
        // package is left out of it.
        install("com.google.android.gms", "Google Play services");
        assertEquals(GAME, result.packageName);
        // Status 0 means the install succeeded.
        assertEquals(0, result.status);
        assertTrue(manager.checkGameInstalled(GAME));

        AppInstallerInfo info = manager.getInstalledGameInfo(GAME, 0);
        assertEquals("Binder Game", info.name);
        assertEquals("2.0.1", info.versionName);
        List<AppInstallerInfo> all = manager.getInstalledGamesInfo();
        assertEquals(1, all.size());
        assertEquals(GAME, all.get(0).packageName);
        // The installed game must already take up some disk space.
        assertTrue(manager.getAppOccupiedSpace(GAME) > 0);

        // launchGame returns 0 and starts GameStubActivity with the package in EXTRA_PACKAGE,
        // while an unknown package gives -1.
        assertEquals(0, manager.launchGame(GAME));
        Intent game = shadowOf(app).getNextStartedActivity();
        assertEquals(GameStubActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(GAME, game.getStringExtra(GameStubActivity.EXTRA_PACKAGE));

        String config = "{\"include\":[\"data/user/0/%package_name/shared_prefs\"]}";
        // False before any file exists under the included shared_prefs directory.
        assertFalse(manager.checkArchiveExist(GAME, config));
        File prefs = new File(VEnvironment.getDataUserPackageDirectory(0, GAME), "shared_prefs/save.xml");
        prefs.getParentFile().mkdirs();
        Files.write(prefs.toPath(), new byte[]{1});
        assertTrue(manager.checkArchiveExist(GAME, config));
    }

    @Test
    public void cleanAndUninstallRemoveTheDataAndThePlayTime() throws Exception {
        install(GAME, "Binder Game");
        File data = new File(VEnvironment.getDataUserPackageDirectory(0, GAME), "files/progress");
        data.getParentFile().mkdirs();
        Files.write(data.toPath(), new byte[]{1});
        // The play-time row is inserted directly, so the check after uninstall shows uninstall
        // removes it.
        DatabaseManager.INSTANCE.getDatabase().getAppInstallerDataDao().insert(new AppTotalPlayTimeData(GAME, 5000L));

        // Cleaning deletes the game's data but leaves it installed, which is why uninstall still
        // succeeds afterward.
        assertTrue(manager.cleanGameData(GAME));
        assertFalse(data.exists());
        assertTrue(manager.uninstallGame(GAME));
        assertFalse(manager.checkGameInstalled(GAME));
        assertEquals(0L, DatabaseManager.INSTANCE.getDatabase().getAppInstallerDataDao().getTotalPlayTime(GAME));
    }

    @Test
    public void unknownPackageIsNotInstalledHasNoInfoAndCannotLaunch() throws Exception {
        assertFalse(manager.checkGameInstalled("com.example.unknown"));
        assertNull(manager.getInstalledGameInfo("com.example.unknown", 0));
        assertEquals(-1, manager.launchGame("com.example.unknown"));
        // A failed launch starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

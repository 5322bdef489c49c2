/*
 * Robolectric tests of the install activity. Each test builds an APK or registers a content
 * stream, starts InstallerAppActivity with it and runs the main looper, then checks two things:
 * what the virtual engine now holds, and the report lines the partner service recorded. Before
 * each test, binds to the partner component are routed to this test's PartnerCommunicationService
 * object. One test also drives the bound ServiceConnection by hand to check how a disconnect and a
 * completed connection release it.
 */
package com.lg.vspace.ui.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;

import app.ipc.client.AidlManager;
import com.lody.virtual.client.core.VirtualCore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Collections;

import standin.TestApk;
import standin.partner.PartnerCommunicationService;

@RunWith(RobolectricTestRunner.class)
public class InstallerAppActivityTest {
    private final PartnerCommunicationService partner = new PartnerCommunicationService();
    private Application app;

    @Before
    public void bindPartner() {
        app = RuntimeEnvironment.getApplication();
        // Binding the partner's component hands back this test's object, so its received list
        // collects whatever the activity reports.
        shadowOf(app).setComponentNameAndServiceForBindService(PartnerCommunicationService.COMPONENT, partner);
        // AidlManager.INSTANCE is one object for the whole run, so its service is cleared to keep
        // one test's connection from reaching the next.
        AidlManager.INSTANCE.setCommunicationService(null);
    }

    private InstallerAppActivity install(Intent intent) {
        InstallerAppActivity activity = Robolectric.buildActivity(InstallerAppActivity.class, intent).setup().get();
        // Setup alone leaves posted main-thread work pending; idling runs it so the assertions see
        // the activity's finished state.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void installsTheApkAndReportsToThePartner() throws Exception {
        File apk = TestApk.build("com.example.game", "1.2.3", "Test Game");
        InstallerAppActivity activity = install(new Intent(app, InstallerAppActivity.class).putExtra("apk_path", apk.getPath()));

        assertTrue(activity.isFinishing());
        assertNotNull(VirtualCore.get().getInstalledAppInfo("com.example.game", 0));
        assertEquals("Test Game", VirtualCore.get().getAppName("com.example.game"));
        // Exactly one report is expected; the failing case below differs only in its third field,
        // -1 instead of 0.
        assertEquals(Collections.singletonList("installResult com.example.game com.example.game 0 2"), partner.received);
    }

    @Test
    public void aPartnerThatGoesAwayIsLetGoAndAnUnboundConnectionReleased() throws Exception {
        install(new Intent(app, InstallerAppActivity.class).putExtra("apk_path",
                TestApk.build("com.example.gone", "1.0", "Gone").getPath()));
        // get(0) relies on the partner bind being the only connection bound so far.
        ServiceConnection connection = shadowOf(app).getBoundServiceConnections().get(0);
        // the partner's process dies: a restart of it must not reconnect this one and replay its report
        connection.onServiceDisconnected(PartnerCommunicationService.COMPONENT);
        // After the disconnect callback the activity has unbound the connection itself, so nothing
        // remains bound.
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());

        // With binds to the partner now refused, connectionCompleted must still unbind exactly one
        // connection, raising the unbound count by one.
        shadowOf(app).declareComponentUnbindable(PartnerCommunicationService.COMPONENT);
        int released = shadowOf(app).getUnboundServiceConnections().size();
        AidlManager.INSTANCE.connectionCompleted();
        assertEquals(released + 1, shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void externalUriThatIsNoApkReportsAFailureUnderTheUrisPackage() {
        // The packageName query parameter, not the file name, is the package the failure report is
        // filed under.
        Uri uri = Uri.parse("content://com.gh.gamecenter.files/broken.apk?packageName=com.example.broken");
        // Three bytes are not a valid APK, so installing this stream must fail and nothing gets
        // installed.
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        install(new Intent(app, InstallerAppActivity.class).putExtra("install_mode", "external").setData(uri));

        assertNull(VirtualCore.get().getInstalledAppInfo("com.example.broken", 0));
        assertEquals(Collections.singletonList("installResult com.example.broken com.example.broken -1 2"), partner.received);
    }
}

/*
 * Stand-in for the partner app's (the game center's) CommunicationService, the Binder this app
 * reports install results to: another program, so it is reached through Binder transactions only
 * (no local shortcut), decoded by CommunicationManager.Stub as the partner would. It keeps what it
 * receives, one line per call.
 */
package standin.partner;

import android.content.ComponentName;
import android.os.IInterface;

import app.communication.aidl.CommunicationManager;

import com.lg.vspace.remote.model.VGameInstallerResult;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PartnerCommunicationService extends CommunicationManager.Stub {
    /** Where AidlManager looks for the partner's service. */
    public static final ComponentName COMPONENT =
            new ComponentName("com.gh.gamecenter", "com.gh.gamecenter.aidl.CommunicationService");

    public final List<String> received = new CopyOnWriteArrayList<>();

    @Override
    public IInterface queryLocalInterface(String descriptor) {
        return null;
    }

    @Override
    public void onInstallFinished(String pkg, boolean isInstall) {
        received.add("installFinished " + pkg + " " + isInstall);
    }

    @Override
    public void onUninstallFinished(String pkg, boolean isUninstall) {
        received.add("uninstallFinished " + pkg + " " + isUninstall);
    }

    @Override
    public void onInstallResult(String pkg, VGameInstallerResult result) {
        received.add("installResult " + pkg + " " + result.packageName + " " + result.status + " " + result.flags);
    }

    @Override
    public void onServiceReady() {
        received.add("serviceReady");
    }
}

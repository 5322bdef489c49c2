/*
 * Installs an APK into the virtual environment, reports the result over IPC and closes without
 * showing any UI. When install_mode is "external", the source is the intent's data Uri, which must
 * be non-null. Otherwise the source is a file Uri built from the apk_path extra.
 */
package com.lg.vspace.ui.install;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ipc.client.AidlManager;
import com.lg.vspace.remote.model.VGameInstallerParams;
import com.lg.vspace.remote.model.VGameInstallerResult;
import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.remote.VAppInstallerResult;

import java.io.File;
import java.util.Objects;

/**
 * 游戏拉起入口，用于安装应用
 */
public final class InstallerAppActivity extends AppCompatActivity {

    private final String serverName = "vsserver";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Uri data = "external".equals(getIntent().getStringExtra("install_mode")) ? Objects.requireNonNull(getIntent().getData()) : Uri.fromFile(new File(getIntent().getStringExtra("apk_path")));
        VAppInstallerResult result = VirtualCore.get().installPackage(data, new VGameInstallerParams(2));
        // When the installer returns no package name, the packageName query parameter of the
        // source Uri is used instead, and that parameter can itself be null.
        String packageName = result.packageName == null || result.packageName.length() == 0 ? data.getQueryParameter("packageName") : result.packageName;
        VGameInstallerResult res = new VGameInstallerResult(packageName, result.status, result.flags);
        if (result.status != 0) {
            String msg = "install apk failed. code : " + result.status;
        }
        // A null package name is sent as an empty string.
        AidlManager.INSTANCE.installGameCompleted(packageName == null ? "" : packageName, res);
        finish();
    }
}

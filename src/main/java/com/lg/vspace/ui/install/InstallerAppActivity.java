package com.lg.vspace.ui.install;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ipc.client.AidlManager;
import com.lg.vspace.remote.model.VGameInstallerParams;
import com.lg.vspace.remote.model.VGameInstallerResult;
import com.lody.virtual.client.e.l_2;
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
        VAppInstallerResult result = l_2.i().y0(data, new VGameInstallerParams(2));
        String packageName = result.a_6 == null || result.a_6.length() == 0 ? data.getQueryParameter("packageName") : result.a_6;
        VGameInstallerResult res = new VGameInstallerResult(packageName, result.l, result.m);
        if (result.l != 0) {
            String msg = "install apk failed. code : " + result.l;
        }
        AidlManager.INSTANCE.installGameCompleted(packageName == null ? "" : packageName, res);
        finish();
    }
}

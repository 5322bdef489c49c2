package com.lg.vspace.common;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.lg.common.app.AppHolder;
import com.lg.download.simple.DownloadManager;
import com.lg.vspace.networking.NetworkProviderImpl;
import com.lg.vspace.crash.DefaultCrashHandler;
import com.lg.vspace.networking.RetrofitManager;
import com.lody.virtual.client.core.VirtualCore;

/** The app's start, shared by every process: the engine, the shared helpers and the network. */
public class CommonApp {

    public void attachBaseContext(Application app, Context base) {
        AppHolder.application = app;
        VirtualCore.get().startup(app);
    }

    public void onCreate(Application app) {
        RetrofitManager.INSTANCE.setNetworkProvider(NetworkProviderImpl.Companion.initialize());
        // AndroidUtilCode's own start (its manifest provider is not merged here)
        Utils.init(app);
        DownloadManager.INSTANCE.init(app);
        VirtualCore.get().initialize(new VirtualCore.VirtualInitializer() {
            @Override
            public void onVirtualProcess() {
                VirtualCore.get().setCrashHandler(new DefaultCrashHandler());
                app.registerActivityLifecycleCallbacks(new GameActivityCallbacks());
            }
        });
    }
}

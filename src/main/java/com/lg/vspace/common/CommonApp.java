package com.lg.vspace.common;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.lg.common.AppExecutors;
import com.lg.common.app.AppHolder;
import com.lg.download.simple.DownloadManager;
import com.lg.realname.RealNameHelper;
import com.lg.update.Updater;
import com.lg.vspace.BuildConfig;
import com.lg.vspace.archive.helper.VArchiveHelper;
import com.lg.vspace.crash.DefaultCrashHandler;
import com.lg.vspace.networking.NetworkProviderImpl;
import com.lg.vspace.networking.RetrofitManager;
import com.lody.virtual.client.core.VirtualCore;

import kotlin.Unit;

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
                // the game's process: check for an update of this app (host version and channel
                // come from the launch's GhData); exiting kills the game
                String game = VirtualCore.get().getCurrentPackage();
                Updater.init(VirtualCore.get().getContext(), app, BuildConfig.VERSION_NAME, AppExecutors.ioExecutor(),
                        VirtualCore.get().isExtPackage(game), () -> {
                            VirtualCore.get().killApp(game, 0);
                            return Unit.INSTANCE;
                        });
                // real-name and healthy-time checks; leaving ends the game
                RealNameHelper.init(VirtualCore.get().getContext(), app, BuildConfig.VERSION_NAME, () -> {
                    VirtualCore.get().killApp(game, VirtualCore.get().myUserId());
                    return Unit.INSTANCE;
                }, () -> Unit.INSTANCE); // no window of the app's own to take off the form here
                // crashes of the game's main thread, and the floating menu, play time and sleep of its activities
                VirtualCore.get().setCrashHandler(new DefaultCrashHandler());
                app.registerActivityLifecycleCallbacks(new GameActivityCallbacks());
            }
        });
        // the saves kept on this device: download callback and the list
        VArchiveHelper.INSTANCE.init();
    }
}

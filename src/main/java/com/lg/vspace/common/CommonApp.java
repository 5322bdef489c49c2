package com.lg.vspace.common;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.lg.common.app.AppHolder;
import com.lg.realname.RealNameHelper;
import com.lg.vspace.BuildConfig;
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
        VirtualCore.get().initialize(new VirtualCore.VirtualInitializer() {
            @Override
            public void onVirtualProcess() {
                // the game's process: real-name and healthy-time checks; leaving ends the game
                RealNameHelper.init(VirtualCore.get().getContext(), app, BuildConfig.VERSION_NAME, () -> {
                    VirtualCore.get().killApp(VirtualCore.get().getCurrentPackage(), VirtualCore.get().myUserId());
                    return Unit.INSTANCE;
                }, () -> Unit.INSTANCE); // no window of the app's own to take off the form here
            }
        });
    }
}

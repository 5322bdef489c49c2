/*
 * Sets up the application process. It keeps a static reference to itself and hands context
 * attachment and creation to a CommonApp helper. It starts VirtualCore with a callback that
 * configures ads from the developer-mode flag, then starts SensorLogService. In onCreate,
 * super.onCreate (AppBase's injection) runs first and instance is set after it, so getInstance
 * returns null before that point.
 */
package com.lg.vspace;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.lg.ads.AdConfig;
import com.lg.common.ad.AdManager;
import com.lg.vspace.common.CommonApp;
import com.lg.vspace.filter.MarketLauncher;
import com.lg.vspace.provider.AppConfigProvider;
import com.lg.vspace.service.SensorLogService;
import com.lody.virtual.client.core.VirtualCore;

@dagger.hilt.android.HiltAndroidApp
public class App extends AppBase {
    private static App instance;

    /**
     * Returns null until onCreate has assigned instance, so code that runs earlier must use the
     * Context it was given.
     */
    public synchronized static App getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // commonApp is already non-null here because field initializers run in the constructor,
        // which comes before attachBaseContext.
        commonApp.attachBaseContext(this, base);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // This check runs on every call. A user font scale such as 1.3 is written back to 1 in the
        // shared Configuration, so sp sizes render as if the system font size were the default.
        if (resources.getConfiguration().fontScale != 1) {// 非默认值
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1;// 设置默认
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    CommonApp commonApp = new CommonApp();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        commonApp.onCreate(this);

        // The ad setup sits in onMainProcess, so it runs only when VirtualCore invokes that
        // callback. The developer-mode flag read there selects the AdConfig.
        VirtualCore.get().initialize(new VirtualCore.VirtualInitializer() {
            @Override
            public void onMainProcess() {
                super.onMainProcess();
                AppConfigProvider provider = new AppConfigProvider();
                boolean developerMode = provider.isDeveloperMode();
                AdManager.INSTANCE.init(App.this, new AdConfig(developerMode));
            }
        });

        // 启动传感器日志服务
        startService(new Intent(this, SensorLogService.class)
                .putExtra("is_foreground", MarketLauncher.isForeground(this)));
    }
}

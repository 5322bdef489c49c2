/*
 * Fetches a game's configuration from the network, saves the settings derived from it into a
 * content provider, and publishes the fetched entity through LiveData. getGameConfig runs the
 * Retrofit request on an RxJava IO scheduler and handles the result on the main thread. On success
 * it first hands the settings write to a background helper through setGameConfig and then posts
 * the entity. On failure nothing is written or posted. The name and icon lookups read directly
 * from VirtualCore.
 */
package com.lg.vspace.ui.launcher;

import android.annotation.SuppressLint;
import android.app.Application;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.lg.common.ThreadUtilsKt;
import com.lg.common.utils.GsonUtils;
import com.lg.core.base.BaseViewModel;
import com.lg.vspace.api.GameConfigService;
import com.lg.vspace.common.entity.ConfigEntity;
import com.lg.vspace.networking.RetrofitManager;
import com.lody.virtual.client.core.VirtualCore;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LaunchViewModel extends BaseViewModel {
    @NonNull
    private final MutableLiveData<ConfigEntity> gameConfigLiveData = new MutableLiveData<>();
    @NonNull
    private final GameConfigService retrofit = (GameConfigService) RetrofitManager.INSTANCE.createService(
            GameConfigService.class,
            null
    );

    public LaunchViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 写入游戏配置到 Provider 中
     */
    private void setGameConfig(String gameId, String gameName, String gameIcon, String gamePkgName, ConfigEntity entity) {
        GsonUtils.toJson(entity);
        ConfigEntity.Game game = entity.getGame();
        ConfigEntity.StartConfig startConfig = entity.getStartConfig();
        // Server values override the caller's values only when non-null. For example, if
        // game.getName() is null and gameName is "X", then "X" is written.
        String finalGameName = gameName;
        String finalGameIcon = gameIcon;
        if (game != null) {
            String name = game.getName();
            if (name != null) {
                finalGameName = name;
            }
            String icon = game.getIcon();
            if (icon != null) {
                finalGameIcon = icon;
            }
        }

        // With no startConfig, the row is written with an empty URL and all three flags false.
        String configUrl = "";
        boolean speedStatus = false;
        boolean googleStatus = false;
        boolean privacyProtection = false;
        if (startConfig != null) {
            String archiveConfigUrl = startConfig.getArchiveConfigUrl();
            if (archiveConfigUrl != null) {
                configUrl = archiveConfigUrl;
            }
            String transmissionStatus = startConfig.getTransmissionStatus();
            // Each flag is true only for "on" in any letter case, so "ON" gives true while "1" or
            // null gives false. Locale.ROOT keeps the lowercasing independent of the device
            // language.
            speedStatus = transmissionStatus != null && transmissionStatus.toLowerCase(Locale.ROOT).equals("on");
            String google = startConfig.getGoogleStatus();
            googleStatus = google != null && google.toLowerCase(Locale.ROOT).equals("on");
            String privacy = startConfig.getPrivacyProtection();
            privacyProtection = privacy != null && privacy.toLowerCase(Locale.ROOT).equals("on");
        }
        // The provider insert is passed to runOnIoThread instead of running here, so the
        // main-thread callback that calls this method does not perform the insert itself.
        ThreadUtilsKt.runOnIoThread$default(
                false,
                new GameConfigWriter(gamePkgName, gameId, finalGameName, finalGameIcon,
                        speedStatus, googleStatus, privacyProtection, configUrl),
                1,
                null
        );
    }

    @SuppressLint("CheckResult")
    public final void getGameConfig(@NonNull String gameId, @NonNull String gameName, @NonNull String gameIcon,
            @NonNull String gamePkgName, @NonNull String version) {
        // subscribeOn moves the HTTP call to the IO scheduler, and observeOn delivers the callback
        // on the main thread.
        Single<ConfigEntity> request = retrofit.getGameConfig(gameId, version)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Receives the (value, error) pair from the Single, where exactly one side is non-null.
        // The entity is checked first, and an error leaves both the provider and the LiveData
        // untouched.
        class ConfigCallback implements Function2 {

            @Override
            public Object invoke(Object config, Object error) {
                ConfigEntity gameConfigEntity = (ConfigEntity) config;
                Throwable throwable = (Throwable) error;
                if (gameConfigEntity != null) {
                    setGameConfig(gameId, gameName, gameIcon, gamePkgName, gameConfigEntity);
                    // The entity is posted right after the write is scheduled, so an observer may
                    // run before the provider actually holds the new row.
                    gameConfigLiveData.postValue(gameConfigEntity);
                } else if (throwable != null) {
                    throwable.getLocalizedMessage();
                }
                return Unit.INSTANCE;
            }
        }
        Function2 callback = new ConfigCallback();
        // Adapts RxJava's two-argument subscribe callback to the Function2 callback.
        request.subscribe((config, error) -> callback.invoke(config, error));
    }

    /**
     * 游戏配置流
     */
    @NonNull
    public final MutableLiveData<ConfigEntity> getGameConfigLiveData() {
        return gameConfigLiveData;
    }

    /**
     * 获取游戏名称
     */
    @NonNull
    public final String getGameName(@NonNull String packageName) {
        // Reads the label of the package installed in VirtualCore.
        return VirtualCore.get().getAppName(packageName);
    }

    /**
     * 获取游戏图标
     */
    @NonNull
    public final Bitmap getGameIcon(@NonNull String packageName) {
        // Reads the icon of the package installed in VirtualCore as a Bitmap.
        return VirtualCore.get().getAppIcon(packageName);
    }
}

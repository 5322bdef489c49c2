/*
 * Holds fixed strings for a game-config store: two content URIs, a database file name, and the
 * column keys for a game's id, name, icon, package name, archive config URL, and speed, google and
 * privacy-protection values.
 */
package com.lg.vspace.common.constants;

import org.jetbrains.annotations.NotNull;

public final class SettingDbConstants {
    @NotNull
    public static final String URI_GAME_CONFIG_STRING = "content://com.lg.vspace.provider.GameConfigProvider";
    @NotNull
    public static final String URI_EXT_GAME_CONFIG_STRING = "content://com.lg.vspace.ext.provider.GameConfigProvider";
    @NotNull
    public static final String KEY_GAME_CONFIG_DB_NAME = "game_config.db";
    @NotNull
    public static final String KEY_DB_GAME_ID = "gameId";
    @NotNull
    public static final String KEY_DB_GAME_NAME = "gameName";
    @NotNull
    public static final String KEY_DB_GAME_ICON = "gameIcon";
    @NotNull
    public static final String KEY_DB_GAME_PKG_NAME = "gamePackageName";
    @NotNull
    public static final String KEY_DB_GAME_ARCHIVE_CONFIG_URL = "archiveConfigUrl";
    @NotNull
    public static final String KEY_DB_GAME_SPEED_STATUS = "speedStatus";
    @NotNull
    public static final String KEY_DB_GAME_GOOGLE_STATUS = "googleStatus";
    @NotNull
    public static final String KEY_DB_GAME_PRIVACY_PROTECTION = "privacyProtection";
    /**
     * Shared single instance; the private constructor below keeps other code from making more,
     * while the constants themselves are reached statically.
     */
    @NotNull
    public static final SettingDbConstants INSTANCE = new SettingDbConstants();

    private SettingDbConstants() {
        super();
    }
}

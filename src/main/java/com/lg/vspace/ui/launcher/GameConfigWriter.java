/*
 * Inserts one row of a game's launch settings into a content provider when the object is invoked
 * as a zero-argument function. All values are captured as final fields by the constructor, so the
 * object can be handed to a thread helper and run later. invoke delegates to writeConfig and
 * returns Unit. writeConfig picks one of two provider URIs, packs the fields into ContentValues
 * and performs a single insert.
 */
package com.lg.vspace.ui.launcher;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import com.lg.vspace.App;
import com.lg.vspace.common.constants.SettingDbConstants;
import com.lody.virtual.client.core.VirtualCore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class GameConfigWriter extends Lambda implements Function0 {
    final String gamePkgName;
    final String gameId;

    final String gameName;
    final String gameIcon;

    final boolean speedStatus;
    final boolean googleStatus;
    final boolean privacyProtection;
    final String archiveConfigUrl;

    @Override
    public Object invoke() {
        writeConfig();
        return Unit.INSTANCE;
    }

    public void writeConfig() {
        ContentResolver resolver = App.getInstance().getContentResolver();
        Uri uri;
        // 根据包名与宿主包名选择写入的 Provider
        boolean useExtProvider = VirtualCore.get().isExtPackage(gamePkgName) && !VirtualCore.get().getHostPkg().equals("com.lg.vspace");
        if (useExtProvider) {
            uri = Uri.parse(SettingDbConstants.URI_EXT_GAME_CONFIG_STRING);
        } else {
            uri = Uri.parse(SettingDbConstants.URI_GAME_CONFIG_STRING);
        }
        ContentValues values = new ContentValues();
        values.put("gameId", gameId);
        values.put("gameName", gameName);
        values.put("gameIcon", gameIcon);
        values.put("gamePackageName", gamePkgName);
        values.put("speedStatus", speedStatus);
        values.put("googleStatus", googleStatus);
        values.put("privacyProtection", privacyProtection);
        values.put("archiveConfigUrl", archiveConfigUrl);
        // The insert runs on whatever thread calls invoke, and the returned Uri is discarded.
        resolver.insert(uri, values);
    }

    GameConfigWriter(String gamePkgName, String gameId, String gameName, String gameIcon, boolean speedStatus, boolean googleStatus, boolean privacyProtection, String archiveConfigUrl) {
        // Arity 0 matches the Function0 contract, where invoke takes no arguments.
        super(0);
        this.gamePkgName = gamePkgName;
        this.gameId = gameId;
        this.gameName = gameName;
        this.gameIcon = gameIcon;
        this.speedStatus = speedStatus;
        this.googleStatus = googleStatus;
        this.privacyProtection = privacyProtection;
        this.archiveConfigUrl = archiveConfigUrl;
    }
}

/*
 * Sends a custom-scheme shortcut link to whatever app handles it, passing a fixed platform label,
 * the game id from VirtualCore and the host package name.
 */
package com.va.floating.shortcut;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.lody.virtual.client.core.VirtualCore;

public final class CreateShortcutManager {

    public static final CreateShortcutManager INSTANCE = new CreateShortcutManager();

    private CreateShortcutManager() {
    }

    public void tryCreateShortcut(Activity activity) {

        String miniGameUrl = "ghzhushou://shortcut?platform=畅玩游戏&game_id=" + VirtualCore.get().getGameId() + "&game_pkg=" + activity.getPackageName();

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(miniGameUrl));
        // MULTIPLE_TASK together with NEW_DOCUMENT opens the handler in a new task each time, even
        // when one is already open.
        intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

        // Without the app that handles the link, nothing opens.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}

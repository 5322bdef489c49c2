/*
 * Drives MainActivity under Robolectric to check the first-run protocol dialog and the settings
 * icon. The boolean IS_AGREE_PROTOCOL in the vspace_sp preferences decides whether a launch shows
 * the protocol dialog. Agreeing stores that key, while refusing opens a confirm dialog whose
 * buttons either show the protocol again or finish the activity. Each step finds its dialog
 * through ShadowDialog.getLatestDialog, so every assertion depends on the click before it having
 * opened the newest dialog.
 */
package com.lg.vspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.lg.vspace.ui.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() takes the activity through create, start and resume, so a dialog opened in those
     * callbacks is already showing when this returns.
     */
    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Reads the same file and key the activity is expected to write; false means the key is absent
     * or was never set to true.
     */
    private static boolean agreed() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("vspace_sp", Context.MODE_PRIVATE)
                .getBoolean("IS_AGREE_PROTOCOL", false);
    }

    /**
     * Throws NullPointerException if the dialog's layout has no view with this id.
     */
    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    @Test
    public void settingsIconOpensSettings() {
        // commit() writes synchronously, so the key is stored before launch reads it; otherwise
        // the protocol dialog would open and the null check below would fail.
        RuntimeEnvironment.getApplication().getSharedPreferences("vspace_sp", Context.MODE_PRIVATE)
                .edit().putBoolean("IS_AGREE_PROTOCOL", true).commit();
        MainActivity activity = launch();
        assertNull(ShadowDialog.getLatestDialog());
        activity.findViewById(R.id.settingIconIv).performClick();
        // Pops the oldest recorded start intent; if the click started nothing this is null and
        // getComponent throws.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void firstRunAgreeStoresTheKey() {
        launch();
        Dialog protocol = ShadowDialog.getLatestDialog();
        assertTrue(protocol.isShowing());
        click(protocol, R.id.agreeTv);
        assertFalse(protocol.isShowing());
        assertTrue(agreed());
        // with the key set no dialog opens
        ShadowDialog.reset();
        launch();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void refuseThenReviewShowsTheProtocolAgain() {
        MainActivity activity = launch();
        click(ShadowDialog.getLatestDialog(), R.id.refuseTv);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertFalse(agreed());
        click(confirm, R.id.review_button);
        Dialog again = ShadowDialog.getLatestDialog();
        // Shows that review opened a new dialog rather than reshowing the confirm dialog.
        assertNotSame(confirm, again);
        assertTrue(again.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void refuseThenLeaveFinishes() {
        MainActivity activity = launch();
        click(ShadowDialog.getLatestDialog(), R.id.refuseTv);
        click(ShadowDialog.getLatestDialog(), R.id.back_button);
        assertTrue(activity.isFinishing());
        assertFalse(agreed());
    }
}

/*
 * Robolectric tests of the storage-permission activity. It finishes at once when both storage
 * permissions are already granted; otherwise it shows a dialog whose button requests them with
 * code 1001. askByButton walks that path and checks that the button's click has already finished
 * the activity. The tests then call onRequestPermissionsResult directly, since Robolectric records
 * a permission request but never answers it.
 */
package com.lg.vspace.ui.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;

import com.lg.vspace.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FastGamePermissionActivityTest {
    /**
     * Both must be granted; one denied among them, as in deniedToastsAndFinishes, counts as a
     * denial.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static FastGamePermissionActivity askByButton() {
        FastGamePermissionActivity activity = Robolectric.buildActivity(FastGamePermissionActivity.class).setup().get();
        // The latest dialog is the one shown during setup; grantedAlreadyFinishesAtOnce expects
        // null here, meaning none was shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.button).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1001, request.requestCode);
        // the button's dismissal, like any, ends the activity
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void grantedAlreadyFinishesAtOnce() {
        // Granting before the activity is built makes it skip the dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        FastGamePermissionActivity activity = Robolectric.buildActivity(FastGamePermissionActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void grantedByTheRequestFinishes() {
        FastGamePermissionActivity activity = askByButton();
        // Both granted: the activity finishes and shows no toast.
        activity.onRequestPermissionsResult(1001, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(activity.isFinishing());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void deniedToastsAndFinishes() {
        FastGamePermissionActivity activity = askByButton();
        activity.onRequestPermissionsResult(1001, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // Idling runs posted work, so the toast is shown before it is read.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        // The toast's text lives in its view's android.R.id.message TextView.
        android.widget.TextView text = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("权限拒绝，请手动授权", text.getText().toString());
    }
}

/*
 * Makes sure external-storage read and write permissions are granted, checking again every time
 * the activity resumes. If both are already granted, it closes any leftover dialog and finishes.
 * Otherwise it shows a FastPermissionDialog whose button logs the click, dismisses the dialog and
 * requests the missing permissions, and any dismissal of that dialog finishes the activity. The
 * permission result also always closes the dialog and finishes, adding a toast on denial.
 */
package com.lg.vspace.ui.permission;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lg.core.common.log.GameEventLogger;
import com.lg.vspace.ui.base.BaseOnePxActivity;
import com.lg.vspace.ui.permission.fast.FastPermissionDialog;

public class FastGamePermissionActivity extends BaseOnePxActivity {

    private FastPermissionDialog permissionDialog;

    /**
     * The read and write permissions are checked and requested together as one group.
     */
    private static String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    private void checkPermissions() {
        boolean grant = PermissionUtils.isGranted(permissions);
        if (!grant) {
            // The dialog is created once and reused on later resumes, but its listeners are
            // attached again on every check.
            if (permissionDialog == null) {
                permissionDialog = new FastPermissionDialog(this);
            }
            permissionDialog.setupButton(false);
            permissionDialog.getButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameEventLogger.logAccessDialogClick();
                    permissionDialog.dismiss();
                    // The permissions are checked again at click time because they may have been
                    // granted while the dialog was showing.
                    boolean hasPermission = PermissionUtils.isGranted(permissions);
                    if (!hasPermission) {
                        // Request code 1001 is not compared in onRequestPermissionsResult, so any
                        // permission result is handled there.
                        ActivityCompat.requestPermissions(FastGamePermissionActivity.this, permissions, 1001);
                    }
                }
            });
            permissionDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    finish();
                }
            });
        } else {
            // Covers a dialog left over from an earlier resume when the permissions were granted
            // elsewhere in the meantime.
            dismissDialog();
            finish();
        }
    }

    private void dismissDialog() {
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts true and ANDs in every result, so one denial makes it false: [GRANTED, DENIED]
        // gives false. An empty grantResults array leaves it true.
        boolean hasPermission = true;
        for (int grantResult : grantResults) {
            hasPermission = hasPermission && grantResult == PackageManager.PERMISSION_GRANTED;
        }
        if (hasPermission) {
            dismissDialog();
            finish();
        } else {
            // Denial differs from success only by this toast; both paths close the dialog and
            // finish.
            ToastUtils.showShort("权限拒绝，请手动授权");
            dismissDialog();
            finish();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the system permission prompt.
        checkPermissions();
    }
}

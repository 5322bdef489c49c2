package com.lg.vspace.ui.permission.fast;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lg.vspace.R;
import com.lg.vspace.ui.base.dialog.BaseDialog;

/** Asks the user to let the game read and write storage; its button starts the request. */
public class FastPermissionDialog extends BaseDialog {

    public FastPermissionDialog(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fast_permission;
    }

    /** The button asks for the permissions until they are granted. */
    public void setupButton(boolean granted) {
        TextView button = findDialogView(R.id.button);
        button.setText(granted ? R.string.fast_permission_granted : R.string.fast_permission_grant);
        button.setEnabled(!granted);
    }

    public View getButton() {
        return findDialogView(R.id.button);
    }
}

package com.va.floating.privacy

import android.app.Activity
import android.app.AlertDialog
import com.lody.virtual.client.core.VirtualCore
import com.va.floating.R

/**
 * Asks whether the device-info protection is on or off; [onChoice] gets the chosen state and the
 * label of the button pressed. Its texts are the app's (the engine's context), not the game's.
 */
class PrivacyDialog(
    private val activity: Activity,
    private val privacyOn: Boolean,
    private val onChoice: (Boolean, String) -> Unit
) {
    fun show() {
        val context = VirtualCore.get().context
        val on = context.getString(R.string.floating_privacy_on)
        val off = context.getString(R.string.floating_privacy_off)
        AlertDialog.Builder(activity)
            .setTitle(context.getString(R.string.floating_privacy))
            .setMessage(context.getString(if (privacyOn) R.string.floating_privacy_state_on else R.string.floating_privacy_state_off))
            .setPositiveButton(on) { _, _ -> onChoice(true, on) }
            .setNegativeButton(off) { _, _ -> onChoice(false, off) }
            .show()
    }
}

/*
 * Holds at most one float per tag. create refuses a tag that is already present and reports the
 * refusal through onCreated; otherwise it registers the helper and adds its window. dismiss
 * unregisters the helper and removes its window.
 */
package com.lg.common.widget.easyfloat.widget.appfloat

import android.content.Context
import com.lg.common.widget.easyfloat.FloatConfig

/** The floats that exist, by tag (used on the main thread). */
object AppFloatManager {
    private val helpers = HashMap<String, AppFloatWindowHelper>()

    fun getHelper(tag: String?): AppFloatWindowHelper? = helpers[tag]

    internal fun create(context: Context, config: FloatConfig) {
        if (helpers.containsKey(config.tag)) {
            config.callbacks?.onCreated?.invoke(false, "a float with tag ${config.tag} exists", null)
            return
        }
        val helper = AppFloatWindowHelper(context, config)
        // The helper is registered before createWindow, so getHelper already finds it from the
        // invokeView and onCreated callbacks that run during creation.
        helpers[config.tag] = helper
        helper.createWindow()
    }

    internal fun dismiss(tag: String?) {
        helpers.remove(tag)?.removeWindow()
    }
}

package com.lg.cloud.utils

import android.content.Context
import com.lg.vspace.ui.shell.IntentUtils

/** Opens an agreement (user protocol, privacy policy) as the app's web page. */
object ProtocolOpener {
    fun open(context: Context, title: String, url: String) = IntentUtils.toWeb(context, url, title)
}

package com.lg.vspace.ui.shell

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.lg.common.toast.ToastUtils2

/** Opens the app's shared pages: a web page, a QQ chat. */
object IntentUtils {
    const val EXTRA_URL = "extra_url"
    const val EXTRA_TITLE = "extra_title"

    @JvmStatic
    fun toWeb(context: Context, url: String, title: String) {
        context.startActivity(
            Intent(context, CommonActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title)
        )
    }

    /** Opens a QQ chat with the number; without QQ a toast says so. */
    @JvmStatic
    fun toQQ(context: Context, qq: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=$qq"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastUtils2.showToast("请先安装QQ")
        }
    }
}

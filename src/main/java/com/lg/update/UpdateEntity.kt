package com.lg.update

/**
 * An update of this app (GET /app_update): its id and version, where its APK is, whether it is
 * forced, and the dialog's title, description and change notes.
 */
class UpdateEntity(
    val id: String = "",
    val version: String? = null,
    val url: String = "",
    val force: Boolean = false,
    val title: String? = null,
    val desc: String? = null,
    val content: String? = null
)

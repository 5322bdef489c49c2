package com.lg.download.simple

/** The listener the app update download uses: its events reach the listeners of its id (the version). */
object DefaultDownloadListener : SimpleDownloadListener()

/*
 * Keeps download listeners by id in copy-on-write lists, so events can be delivered while other
 * threads add or remove listeners. A listener added twice is held twice and receives each event
 * twice.
 */
package com.lg.download.simple

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** Listeners by download id; SimpleDownloadListener hands each download's events to its own. */
object DownloadConfig {
    private val listeners = ConcurrentHashMap<String, CopyOnWriteArrayList<DownloadListener>>()

    fun addListener(id: String, listener: DownloadListener) {
        listeners.getOrPut(id) { CopyOnWriteArrayList() }.add(listener)
    }

    fun removeListener(id: String, listener: DownloadListener) {
        // The id's list stays in the map even after it is emptied.
        listeners[id]?.remove(listener)
    }

    internal fun listeners(id: String): List<DownloadListener> = listeners[id] ?: emptyList()
}

package com.lg.core.common.tracker

import java.util.UUID

/** The id that ties together the events of one run of the app: a random id per process. */
object TrackManager {
    private val trackId = UUID.randomUUID().toString()

    @JvmStatic
    fun getTrackId(): String = trackId
}

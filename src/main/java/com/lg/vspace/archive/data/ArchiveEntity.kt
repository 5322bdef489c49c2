package com.lg.vspace.archive.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A cloud save as the server lists it; gameId and gameName are filled in on this side. Passed to
 * ArchiveTrampolineActivity as the extra extra_archive_entity.
 */
data class ArchiveEntity(
    @SerializedName("_id") val id: String,
    val name: String,
    val desc: String,
    val url: String,
    @SerializedName("config_url") val configUrl: String,
    val md5: String,
    @SerializedName("game_version") val gameVersion: String,
    val user: User = User(),
    val time: Time,
    @SerializedName("is_shared") val isShared: Boolean = false,
    var gameId: String,
    var gameName: String = ""
) : Archive, Serializable {

    /** When the save was made and last changed, in ms. */
    data class Time(val create: Long, val update: Long = create) : Serializable

    /** Who shared the save. */
    data class User(val name: String = "", val icon: String = "") : Serializable
}

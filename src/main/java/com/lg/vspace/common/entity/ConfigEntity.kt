package com.lg.vspace.common.entity

import com.google.gson.annotations.SerializedName

/**
 * The start config of a game (GET /gh_game_start_config): the game's name and icon, and its
 * start switches, each "on" or another value.
 */
class ConfigEntity(
    val game: Game? = null,
    @SerializedName("start_config") val startConfig: StartConfig? = null
) {
    class Game(val name: String? = null, val icon: String? = null)

    class StartConfig(
        @SerializedName("archive_config_url") val archiveConfigUrl: String? = null,
        @SerializedName("transmission_status") val transmissionStatus: String? = null,
        @SerializedName("google_status") val googleStatus: String? = null,
        @SerializedName("privacy_protection") val privacyProtection: String? = null
    )
}

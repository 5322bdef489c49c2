package com.lg.core.provider

import android.content.Context
import android.net.Uri

/**
 * The game info of a package, as the partner app (the game center that downloaded the game) gives
 * it through its game-info provider.
 */
class DownLoadGameContentProvider {
    class GameInfo(val gameId: String?)

    companion object {
        /** The partner app's game-info provider: one row per game, columns package_name, game_id. */
        const val GAME_INFO_URI = "content://com.gh.gamecenter.provider.game_info/game"

        private var gameInfo: GameInfo? = null

        /** The game of the package, or null when the partner app has none (or is not installed). */
        fun queryGameInfo(packageName: String, context: Context?): GameInfo? {
            val cursor = context?.contentResolver?.query(Uri.parse(GAME_INFO_URI), arrayOf("game_id"),
                "package_name = ?", arrayOf(packageName), null) ?: return null
            return cursor.use { if (it.moveToFirst()) GameInfo(it.getString(0)) else null }
        }

        /** The same lookup as [queryGameInfo], under the name the launcher calls. */
        fun query(packageName: String, context: Context): GameInfo? = queryGameInfo(packageName, context)

        /** Keeps the game info of this process's game. */
        fun updateGameInfo(info: GameInfo?) {
            gameInfo = info
        }
    }
}

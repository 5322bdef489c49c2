package com.lg.vspace.archive.ui.utils

import com.lody.virtual.client.core.VirtualCore
import com.lody.virtual.os.VEnvironment
import org.json.JSONObject
import java.io.File

/**
 * A game's save config says which of the game's files make up a save:
 *
 *     {"include": ["data/user/0/%package_name/shared_prefs", "sdcard/Android/data/%package_name/files"],
 *      "exclude": ["data/user/0/%package_name/shared_prefs/ads.xml", "cache"],
 *      "is_clear": true}
 *
 * Paths are written as the game sees them (a leading "/" may be left out), with %package_name for
 * its package: "data/user/0/<pkg>" is its data folder, "sdcard/Android/data/<pkg>" its folder on
 * the SD card; these are the engine's folders for the game (VEnvironment). A save zip names its
 * files the same way. Each exclude entry leaves out every file whose path holds it. With is_clear
 * true, applying a save first empties the game's data.
 */
object ArchiveUtils {

    data class ArchiveConfig(val includeList: ArrayList<String>, val excludeList: ArrayList<String>)

    /** The game's folder on the SD card, as the game sees it. */
    fun getExternalAndroidDataPackageByName(packageName: String): String = "sdcard/Android/data/$packageName"

    /** The game's data folder, as the game sees it. */
    fun getDataUserPackageByName(packageName: String): String =
        "data/user/${VirtualCore.get().myUserId()}/$packageName"

    /** The config's include and exclude paths, mapped to the engine's folders of the game. */
    fun parseArchiveConfig(packageName: String, archiveConfig: String?): ArchiveConfig {
        val config = ArchiveConfig(arrayListOf(), arrayListOf())
        if (archiveConfig.isNullOrBlank()) return config
        val json = JSONObject(archiveConfig)
        for ((key, list) in listOf("include" to config.includeList, "exclude" to config.excludeList)) {
            val paths = json.optJSONArray(key) ?: continue
            for (i in 0 until paths.length()) list.add(toEnginePath(packageName, paths.getString(i)))
        }
        return config
    }

    /** True when a file the config includes (and doesn't exclude) exists: the game has a save to make. */
    fun checkGameArchiveExists(packageName: String, archiveConfig: String?): Boolean {
        val config = parseArchiveConfig(packageName, archiveConfig)
        return config.includeList.any { hasFile(File(it), config.excludeList) }
    }

    /** The cloud's name for checkGameArchiveExists. */
    fun hasLocalArchive(packageName: String, archiveConfig: String?): Boolean =
        checkGameArchiveExists(packageName, archiveConfig)

    private fun hasFile(file: File, excludeList: List<String>): Boolean = when {
        excludeList.any { file.absolutePath.contains(it) } -> false
        file.isFile -> true
        else -> file.listFiles()?.any { hasFile(it, excludeList) } ?: false
    }

    private fun toEnginePath(packageName: String, path: String): String {
        val gamePath = path.replace("%package_name", packageName).removePrefix("/")
        val userId = VirtualCore.get().myUserId()
        val dataDir = getDataUserPackageByName(packageName)
        val sdDir = getExternalAndroidDataPackageByName(packageName)
        return when {
            gamePath.startsWith(dataDir) -> VEnvironment.getDataUserPackageDirectory(userId, packageName).absolutePath + gamePath.removePrefix(dataDir)
            gamePath.startsWith(sdDir) -> VEnvironment.getExternalStorageAppDataDir(packageName, userId).absolutePath + gamePath.removePrefix(sdDir)
            else -> path
        }
    }
}

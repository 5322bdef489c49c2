/*
 * Turns MetaUtil's current Meta into a flat JSON object with snake_case keys and every value
 * stored as a string. A null field is left out instead of being written as null. is_virtual can
 * never be null, so it is always present, as "true" or "false".
 */
package com.lg.core.common.meta

import org.json.JSONObject

class MetaJsonBuilder {
    companion object {
        /** The current Meta as a JSON object of strings; unset values are left out. */
        fun buildJson(): JSONObject {
            val meta = MetaUtil.getMeta()
            val json = JSONObject()
            listOf(
                "user_id" to meta.userId, "imei" to meta.imei, "model" to meta.model,
                "manufacturer" to meta.manufacturer, "dia" to meta.dia, "mac" to meta.mac, "os" to meta.os,
                "network" to meta.network, "app_version" to meta.appVersion, "gid" to meta.gid,
                "is_virtual" to meta.isVirtual, "track_id" to meta.trackId, "host_version" to meta.hostVersion,
                "host_channel" to meta.hostChannel, "package_name" to meta.packageName, "game_id" to meta.gameId
            ).forEach { (key, value) -> if (value != null) json.put(key, value.toString()) }
            return json
        }
    }
}

package com.lg.core.common.log

import com.lg.core.BuildConfig
import org.json.JSONArray
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * The app's event-log channel: each event goes, as one log of a logstore, to the log service's
 * web-tracking endpoint `POST {endpoint}/logstores/{logstore}/track`. The endpoint is the setting
 * `vspace.log_endpoint`.
 */
object LoghubUtils {
    const val LOGSTORE_EVENT = "event"
    const val LOGSTORE_SENSORS = "sensors"

    private val executor = Executors.newSingleThreadExecutor { r -> Thread(r, "loghub").apply { isDaemon = true } }

    @JvmStatic
    fun getAppVersion(): String? = BuildConfig.VERSION_NAME

    private fun endpoint(): String = System.getProperty("vspace.log_endpoint", "https://app-log.example")

    /** Sends the log in the background; a failure drops it. */
    @JvmStatic
    fun log(logstore: String, log: JSONObject) {
        val body = JSONObject()
            .put("__topic__", log.optString("event"))
            .put("__logs__", JSONArray().put(log))
            .toString()
        executor.execute {
            try {
                val connection = URL("${endpoint()}/logstores/$logstore/track").openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(body.toByteArray()) }
                connection.responseCode
                connection.disconnect()
            } catch (e: Exception) {
                // the log is dropped
            }
        }
    }
}

package com.lg.realname.healthytime

import com.google.gson.annotations.SerializedName
import java.util.Calendar

/**
 * The healthy-time rules of GET /healthy_time: the days of the week (Calendar.DAY_OF_WEEK values,
 * 1 = Sunday) and the hours ("HH:mm", the end excluded) in which a minor may play.
 */
data class HealthyTime(
    val weekdays: List<Int>? = null,
    @SerializedName("start_time") val startTime: String? = null,
    @SerializedName("end_time") val endTime: String? = null,
) {
    /** Whether now lies in the rules; without rules there is no play time. */
    fun isPlayTime(): Boolean {
        val now = Calendar.getInstance()
        val time = String.format("%02d:%02d", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE))
        return weekdays.orEmpty().contains(now.get(Calendar.DAY_OF_WEEK)) &&
            startTime != null && endTime != null && time >= startTime && time < endTime
    }

    companion object {
        /** The rules until the server gave some: Friday to Sunday, 20:00 to 21:00. */
        val DEFAULT_JSON = """{"weekdays":[6,7,1],"start_time":"20:00","end_time":"21:00"}"""
    }
}

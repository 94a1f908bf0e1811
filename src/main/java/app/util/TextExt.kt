package app.util

import java.util.Calendar

/** This text cut to [maxLength] characters, the last of them [ellipsis], when it is longer. */
fun String.ellipsize(maxLength: Int, ellipsis: String = "…"): String =
    if (length <= maxLength) this else take(maxLength - ellipsis.length) + ellipsis

object CalendarUtils {
    /** Sets the time of day of [calendar] to midnight. */
    @JvmStatic
    fun clearTime(calendar: Calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
    }
}

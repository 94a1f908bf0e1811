package app.util

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import app.stockdata.FootnoteWithFields
import java.util.Calendar

/** This text cut to [maxLength] characters, the last of them [ellipsis], when it is longer. */
fun String.ellipsize(maxLength: Int, ellipsis: String = "…"): String =
    if (length <= maxLength) this else take(maxLength - ellipsis.length) + ellipsis

/** Underlines this label when it has [footnotes]; a tap then passes them to [onClick]. */
fun TextView.bindFootnotes(footnotes: List<FootnoteWithFields>, onClick: (List<FootnoteWithFields>) -> Unit) {
    // Rows are reused, so the underline and listener are cleared when there are no footnotes, not
    // just left unset.
    paintFlags = if (footnotes.isEmpty()) paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv() else paintFlags or Paint.UNDERLINE_TEXT_FLAG
    setOnClickListener(if (footnotes.isEmpty()) null else View.OnClickListener { onClick(footnotes) })
    // Set after setOnClickListener, which makes the view clickable even for a null listener.
    isClickable = footnotes.isNotEmpty()
}

object CalendarUtils {
    /** Sets the time of day of [calendar] to midnight. */
    @JvmStatic
    fun clearTime(calendar: Calendar) {
        // HOUR_OF_DAY, not HOUR, so the result does not depend on AM or PM.
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
    }
}

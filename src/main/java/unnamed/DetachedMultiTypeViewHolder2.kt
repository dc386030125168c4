package unnamed

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.TextView
import com.fenvetix.pregnancytracker.R

private const val VT_COUNT = 0
private const val VT_FOETUS = 1
private const val VT_DATE = 2
private const val VT_NUMERIC = 3
private const val VT_MENU = 4
private const val VT_CALENDAR_EVENT = 5
private const val VT_TEXT = 6
private const val VT_SPLITTER = 7
private const val VT_ADDRESS = 8

// when this bit of the flags is set, the holder argument is ignored
private const val FLAG_NO_TYPED_HOLDER = 4

/**
 * MultiTypeViewHolder2's count, date and calendar-event rows: no file builds them (the date row's
 * only constructor call is MultiCaseFunction kind 28, which no file builds; CountListItem,
 * DateListItem and the calendar event's details exist nowhere). Moved here unchanged so that they
 * may stay out of the build.
 */
class DetachedMultiTypeViewHolder2 : BaseViewHolder {

  val viewType: Int
  val textView: TextView

  constructor(
    itemView: View,
    block: (CalendarEvent2) -> Unit
  ) : super(itemView, null) {
    viewType = VT_CALENDAR_EVENT
    itemView.setOnClickListener { block(item as CalendarEvent2) }
    textView = itemView as TextView
  }

  override fun bindItem(item: ListItem5, position: Int) {
    when (viewType) {
      VT_COUNT -> {
        item as CountListItem
        textView.text = item.count.toString()
        textView.isEnabled = item.enabled
      }
      VT_DATE -> {
        item as DateListItem
        textView.text = DateFormatter.format(item.date)
      }
      VT_CALENDAR_EVENT -> {
        item as CalendarEvent2
        // Built in a builder, then copied into an immutable SpannedString.
        textView.text = SpannedString(SpannableStringBuilder().apply {
          val details = item.details
          if (!details.title.isNullOrEmpty()) {
            val spans = arrayOf(
              StyleSpan(Typeface.BOLD),
              TextAppearanceSpan(itemView.context, R.style.FenveTix_TextAppearance_Heading5),
              ForegroundColorSpan(textView.currentTextColor)
            )
            // Captured before the append so that the spans cover exactly the title.
            val start = length
            append(details.title)
            // INCLUSIVE_EXCLUSIVE keeps the ":" and body appended at the span end unstyled.
            for (span in spans) setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            appendLine(":")
          }
          append(details.body)
        })
      }
    }
  }
}

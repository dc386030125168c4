/*
 * Wraps a symptom calendar event as a list row, keyed by the event id and drawn with the symptoms
 * view-holder layout. isSameContent decides whether an existing row with the same id can keep its
 * current binding.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class CalendarEventSymptomsItem(
  val key: String,
  val calendarEvent: Symptom
) : ListItem5(null) {
  val sortKey = calendarEvent.id

  override val itemId get() = sortKey
  override fun isSameContent(item: ListItem5): Boolean {
    if (item !is CalendarEventSymptomsItem) return false
    val calEvent = item.calendarEvent
    val sortKey = item.sortKey
    // Content matches only when id, key and event are equal and every symptom item agrees by
    // position on id, name, url, severity and note. The size check runs first, so the indexed
    // lookup in the loop cannot go past the other list.
    return sortKey == this.sortKey &&
        item.key == this.key &&
        this.calendarEvent == calEvent &&
        this.calendarEvent.symptomItems.size == calEvent.symptomItems.size &&
        this.calendarEvent.symptomItems.run {
          for ((i, pe1) in this.withIndex()) {
            val pe2 = calEvent.symptomItems[i]
            if (pe1.id != pe2.id ||
                pe1.name != pe2.name ||
                pe1.url != pe2.url ||
                pe1.severity != pe2.severity ||
                pe1.note != pe2.note
            ) return false
          }
          return@run true
        }
  }

  override val layoutRes: Int
    get() = R.layout.view_holder_calendar_event_symptoms
}

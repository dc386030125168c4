package unnamed

/**
 * The calendar_entry context's payload: the logged entry's date and whether it holds notes or
 * symptoms, under the field names the context lists.
 */
class CalendarEntryData(
    val calendarEntryDate: String,
    val hasNotes: Boolean,
    val hasSymptoms: Boolean,
) : (OrderedMapHolder) -> Any? {

    override fun invoke(holder: OrderedMapHolder): Any? {
        holder.map["calendar_entry_date"] = calendarEntryDate
        holder.map["has_notes"] = hasNotes
        holder.map["has_symptoms"] = hasSymptoms
        return Unit
    }
}

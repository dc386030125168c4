@file:JvmName("LoggedSymptomNotes")

package unnamed

/**
 * The note edits of the logged-symptom dialog (LoggedSymptomViewModel.saveNote): the symptom event
 * and the dialog's rows with [note] as the note of the symptom whose id is [itemId]; a blank note
 * clears it.
 */
fun withNote(event: Symptom, itemId: Long, note: String): Symptom =
    event.copy(symptomItems = event.symptomItems.map { if (it.id == itemId) it.copy(note = note.ifBlank { null }) else it })

/** The rows with the note of [itemId] set and its note field closed again. */
fun withNote(items: List<LoggedSymptomItem>, itemId: Long, note: String): List<LoggedSymptomItem> =
    items.map {
        if (it.symptomItem.id == itemId) it.copy(symptomItem = it.symptomItem.copy(note = note.ifBlank { null }), isNoteExpanded = false) else it
    }

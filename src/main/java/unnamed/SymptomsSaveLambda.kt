package unnamed

import androidx.lifecycle.viewModelScope
import com.fenvetix.pregbaby.ui.nav.appcalendar.AddSymptomsActivity
import kotlinx.coroutines.launch

/** Saves the selected symptoms of the day, creating a new entry when none is stored yet. */
internal suspend fun AddSymptomsActivity.saveSymptoms(entry: User2, childId: Long) {
    // Read the lazy event once so the merge below and the choice between update and create both
    // use the same stored value.
    val eventLazy = this.eventLazy
    val targetDate = utcToLocal(targetDateUtc)

    // Items that are already stored for this day keep their severity and note.
    val selection = viewModel.loadSelectedSymptoms()
    // With no stored event for this day the map is empty, so every selected item is kept as
    // chosen.
    val byId = eventLazy.value?.symptomItems?.associateBy { it.id } ?: emptyMap()
    // The result keeps the order of the current selection, not the order of the stored items.
    val finalSelection = selection.map { adapterItem ->
        byId[adapterItem.id]?.let {
            adapterItem.copy(severity = it.severity, note = it.note)
        } ?: adapterItem
    }
    // An empty selection saves nothing and records no tracker usage.
    if (finalSelection.isEmpty()) return

    // Record that the symptom tracker was used
    val usage = TrackerUsage(0L, entry.globalId, TrackerType.SymptomTracker, System.currentTimeMillis())
    with(viewModel) {
        // This is launched on its own and not awaited, so usage is recorded even if the save below
        // fails.
        viewModelScope.launch { saveTrackerUsage(usage) }
    }

    // The note is trimmed, and becomes an empty string when the input has no edit text.
    val note = (binding as AddSymptomsBinding).titleLayout.editText?.text?.toString()?.trim().orEmpty()
    // One timestamp is used for both creation and modification of a new entry.
    val now = System.currentTimeMillis()
    // An existing entry keeps its id and creation date; only a missing one gets a new id.
    val updated = eventLazy.value?.copy(
        targetDateUtc = targetDate,
        dateModified = now,
        text = note,
        symptomItems = finalSelection,
    ) ?: Symptom(
        globalId = entry.globalId,
        userId = childId.toString(),
        id = UUID(),
        targetDateUtc = targetDate,
        dateCreated = now,
        dateModified = now,
        text = note,
        symptomItems = finalSelection,
    )

    with(viewModel) {
        viewModelScope.launch { saveSymptom(updated) }
    }
}

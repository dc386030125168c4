/*
 * Updates the unit settings and runs three save calls in order, each keyed by eventId and
 * trackedDate with bloodPressure passed first. It then schedules a sync for bloodPressure and
 * emits DISMISS.
 */
package unnamed

suspend fun EntryViewModel.syncEvent(
    eventId: Long,
    isContraction: Boolean,
    isLabor: Boolean,
    showNotes: Boolean,
    bloodPressure: String,
    trackedDate: Long,
    weight: String,
    height: String,
    headSize: String,
    notes: String,
) {
    repository.updateUnitSettings(eventId, isContraction, isLabor, showNotes)
    repository.saveWeight(bloodPressure, eventId, trackedDate, weight, height, isContraction)
    repository.saveHeight(bloodPressure, eventId, trackedDate, headSize, isLabor)
    repository.saveHeadSize(bloodPressure, eventId, trackedDate, notes, showNotes)
    repository.scheduleSync(bloodPressure)
    // DISMISS is reached only after every repository call returns, because an exception from any
    // of them ends the function before this line.
    emit(DialogResult.DISMISS)
}

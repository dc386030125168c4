package unnamed

/**
 * The launched blocks (run with the coroutine scope as receiver) of several view models, one class;
 * [kind] picks the body and [owner] is the view model. Built as (owner, continuation, kind).
 * 20: LoggedSymptomViewModel.refreshState. Kind 28 (HomeViewModel, the checklist screen's
 * view model) has no body here yet: which of the checklist's flows it fills is the checklist
 * view model's to say.
 */
class DispatchingSuspendLambda2(
    private val owner: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val kind: Int,
) : suspend (Any?) -> Any? {

    override suspend fun invoke(scope: Any?): Any? {
        when (kind) {
            20 -> refreshLoggedSymptom(owner as LoggedSymptomViewModel)
            else -> throw IllegalStateException("DispatchingSuspendLambda2: no kind $kind")
        }
        return Unit
    }

    /**
     * The logged-symptom dialog's refresh: without rows yet, the rows are the event's symptoms, all
     * collapsed; an edited target date (local millis) or a saved note is written into the stored
     * event, which the calendar repository then saves (and syncs).
     */
    private suspend fun refreshLoggedSymptom(viewModel: LoggedSymptomViewModel) {
        val store = viewModel.stateStore
        val event = store.get<Symptom>("STATE.event") ?: return
        if ((viewModel.loggedSymptomItems.value as List<*>).isEmpty()) {
            store["STATE.logged_symptom_items"] = event.symptomItems.map { LoggedSymptomItem(it, null, false, false, false) }
        }
        val editedDate = viewModel.editedTargetDate.value as Long?
        if (editedDate == null && !viewModel.noteEdited) return
        val saved = if (editedDate != null) event.copy(targetDateUtc = MiscHelpers.localToUtc(editedDate)) else event
        store["STATE.event"] = saved
        viewModel.repository.updateEvent(saved)
    }
}

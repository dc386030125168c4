package unnamed

/**
 * The launched blocks (run with the coroutine scope as receiver) of several view models, one class;
 * [kind] picks the body and [owner] is the view model. Built as (owner, continuation, kind).
 * 20: LoggedSymptomViewModel.refreshState; 28: HomeViewModel's (the midwife checklist's) fetch of
 * the checklist into checklistFlow, launched beside ChecklistSyncLambda3's loads of the stored rows.
 */
class DispatchingSuspendLambda2(
    private val owner: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val kind: Int,
) : suspend (Any?) -> Any? {

    override suspend fun invoke(scope: Any?): Any? {
        when (kind) {
            20 -> refreshLoggedSymptom(owner as LoggedSymptomViewModel)
            28 -> loadMidwifeChecklist(owner as HomeViewModel)
            else -> throw IllegalStateException("DispatchingSuspendLambda2: no kind $kind")
        }
        return Unit
    }

    /**
     * The midwife checklist fetched from its content feed: checklistFlow holds the result (the
     * checklist, or the error), which replaces its starting loading state.
     */
    private suspend fun loadMidwifeChecklist(viewModel: HomeViewModel) {
        viewModel.checklistFlow.value = viewModel.repository.fetchMidwifeChecklist(MIDWIFE_CHECKLIST_FEED)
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

/**
 * The content feed that holds the midwife checklist. The tree names no feed for it; this follows
 * the feeds' kebab-case names ("daily-reads-<stage week>").
 */
private const val MIDWIFE_CHECKLIST_FEED = "midwife-checklist"

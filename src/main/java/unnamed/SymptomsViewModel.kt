package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.ui.nav.appcalendar.repository.AppCalendarRepository
import com.fenvetix.pregbaby.ui.nav.appcalendar.repository.SymptomsRepository
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The add-symptoms screen's view model (AddSymptomsActivity): the symptom list of the symptoms
 * repository with the user's selection (kept in the saved state under KEY.selectedSymptomsIds) and
 * whether a save runs, as [SymptomsUiData]; [save] stores the selected symptoms as one symptom entry
 * of the calendar (replacing the entry being edited) and hands the screen the stored entry.
 */
class SymptomsViewModel(
    application: PregBabyApplication,
    private val localRepository: AppCalendarRepository,
    private val remoteRepository: SymptomsRepository,
    val savedState: SavedStateHandle
) : BaseViewModel(application) {

    private val saving = MutableStateFlow(false)

    /**
     * Restores the selection saved under KEY_SELECTED_IDS, or starts empty when nothing was saved.
     */
    private val selectedIds = MutableStateFlow<List<Long>>(savedState.get<ArrayList<Long>>(KEY_SELECTED_IDS) ?: emptyList())

    /**
     * The list as it loads: ConsentDisabledState while the symptoms are read, ApiError when that
     * fails, then ApiSuccess with the screen's [SymptomsUiData].
     */
    override val uiState: LiveData<*> = BaseViewModel.stateIn(
        this,
        combine(remoteRepository.symptomsFlow, selectedIds, saving) { result, ids, isSaving ->
            @Suppress("UNCHECKED_CAST")
            if (result is ApiSuccess<*>) ApiSuccess(SymptomsUiData(isSaving, result.data as List<SymptomItem2>, ids)) else result
        }.flowOn(Dispatchers.IO)
    )

    /**
     * Connects [listener] while [owner] is alive: loading starts and ends, each state, a failed load
     * or save as an error, and the saved entry as the result. [tag] names the screen in the log.
     */
    fun observe(owner: LifecycleOwner, listener: ResultListener<SymptomsUiData, SymptomsSaved>, tag: String) {
        uiState.observe(owner) { state ->
            Logger2.debug(tag, null) { "State: $state" }
            when (state) {
                is ApiSuccess<*> -> {
                    listener.onLoadingFinished()
                    listener.onStateChanged(state.data as SymptomsUiData, true)
                }
                is ApiError -> {
                    listener.onLoadingFinished()
                    listener.onError(state.message, state.cause)
                }
                else -> listener.onLoadingStarted()
            }
        }
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                events.receiveAsFlow().collect { event ->
                    Logger2.debug(tag, null) { "Event: $event" }
                    when (event) {
                        is SymptomsSaved -> listener.onResultSaved(event)
                        is ApiError -> listener.onError(event.message, event.cause)
                    }
                }
            }
        }
    }

    /** Selects or unselects the symptom of a tapped row. */
    fun update(item: SymptomItem) {
        val id = item.symptom.id
        val ids = selectedIds.value
        setSelection(if (id in ids) ids - id else ids + id)
    }

    /** Makes [ids] the selection (the symptoms the screen opens with). */
    suspend fun applySelection(ids: List<Long>) {
        setSelection(ids)
    }

    private fun setSelection(ids: List<Long>) {
        savedState[KEY_SELECTED_IDS] = ArrayList(ids)
        selectedIds.value = ids
    }

    // Selected symptoms in selection order, each carrying its position
    suspend fun loadSelectedSymptoms() = remoteRepository.fetchSymptoms()
        .plus(remoteRepository.createMissingDataSymptom())
        .let {
            // Unmatched ids are dropped but keep their index, so orders can skip: ids [7, 9, 3]
            // with 9 missing give 0 and 2.
            selectedIds.value.mapIndexedNotNull { index, id ->
                it.find { it.id == id }?.copy(order = index)
            }
        }

    /**
     * Stores the selected symptoms for [userId]'s child [androidId] on [date] (UTC millis) with the
     * screen's typed [text] as one new symptom entry, after deleting [removedEntries] (the entry
     * being edited); with no symptom selected nothing is stored. The stored entry goes to the screen as [SymptomsSaved]; a failure as an error.
     */
    suspend fun save(userId: String, androidId: String, date: Long, text: String, removedEntries: List<Symptom>) {
        if (saving.value) return
        saving.value = true
        try {
            val symptoms = loadSelectedSymptoms()
            // An empty selection saves nothing.
            if (symptoms.isEmpty()) return
            removedEntries.forEach { localRepository.softDeleteEvent(it) }
            val now = System.currentTimeMillis()
            val entry = Symptom(userId, androidId, UUID.randomUUID().toString(), date, now, now, text, symptoms)
            val rowId = localRepository.insertEvent(entry)
            if (rowId > 0) {
                emitEvent(SymptomsSaved(entry.copy(id = rowId)))
            } else {
                emitEvent(ApiError(type = ApiErrorType.General))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Logger2.error("AddSymptoms.Vm", e) { "Saving the symptoms failed" }
            emitEvent(CalendarUtils.toApiError(e))
        } finally {
            saving.value = false
        }
    }

    companion object {
        private const val KEY_SELECTED_IDS = "KEY.selectedSymptomsIds"

        /** Builds the view model over the app component's calendar and symptoms repositories. */
        val Factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                val component = App.appComponent
                SymptomsViewModel(
                    component.applicationHolder.value as PregBabyApplication,
                    component.createCalendarRepository(),
                    component.symptomsRepository(),
                    createSavedStateHandle()
                )
            }
        }
    }
}

package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.ui.nav.appcalendar.repository.AppCalendarRepository
import com.fenvetix.pregbaby.ui.nav.appcalendar.repository.SymptomsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

class SymptomsViewModel(
    application : PregBabyApplication,
    private val localRepository : AppCalendarRepository,
    private val remoteRepository : SymptomsRepository,
    private val loyaltyApi : ApiFeatureFlags,
    val savedState : SavedStateHandle
) : BaseViewModel(application) {

    private val refreshing = MutableStateFlow(false)
    /**
     * Restores the selection saved under KEY_SELECTED_IDS, or starts empty when nothing was saved.
     */
    private val selectedIds = MutableStateFlow<List<Long>>(savedState.get<ArrayList<Long>>(KEY_SELECTED_IDS) ?: emptyList())

    private val uiState = toLoaderState(
        combine(
            refreshing,
            remoteRepository.symptomsFlow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), LoadingState()),
            selectedIds
        ) { refresh, symptoms, ids ->
            SymptomsState(application, refresh, symptoms, ids)
        }.flowOn(Dispatchers.IO)
    )

    override fun screenState() : LoaderState<SymptomsState> = uiState

    // Selected symptoms in selection order, each carrying its position
    suspend fun loadSelectedSymptoms() = remoteRepository.fetchSymptoms()
        .plus(remoteRepository.createMissingDataSymptom())
        .let {
            // Unmatched ids are dropped but keep their index, so orders can skip: ids [7, 9, 3]
            // with 9 missing give 0 and 2.
            selectedIds.value.mapIndexedNotNull { index, id ->
                it.find { it.id == id }?.copy(selectionOrder = index)
            }
        }

    companion object {
        private const val KEY_SELECTED_IDS = "KEY.selectedSymptomsIds"
    }
}

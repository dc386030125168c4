package unnamed

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregnancytracker.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The content collection topics filter (ContentCollectionTopicsFilterActivity): the categories
 * and the selection the screen was opened with live in [savedState] ("STATE.categories",
 * "STATE.initialSelectedTopicIds"), the user's pending choice under
 * "STATE.pendingSelectedTopicIds". Saving stores the pending topics as the active child's selected
 * topics and closes the screen.
 */
class TopicsFilterViewModel(
    application: PregBabyApplication,
    val savedState: SavedStateHandle,
) : BaseViewModel(application) {

    private val saving = MutableStateFlow(false)

    @Suppress("UNCHECKED_CAST")
    private val _uiState = stateIn(
        this,
        combine(
            savedState.getStateFlow<List<Parcelable>?>(KEY_CATEGORIES, null),
            savedState.getStateFlow<List<String>?>(KEY_INITIAL, null),
            savedState.getStateFlow<List<String>?>(KEY_PENDING, null),
            saving
        ) { categories, initial, pending, isSaving ->
            val pendingIds = pending.orEmpty().toSet()
            ContentCollectionTopicsFilterData(
                categories.orEmpty() as List<ContentCollectionCategory>,
                pendingIds,
                isSaving,
                pendingIds != initial.orEmpty().toSet()
            )
        }
    )

    override val uiState: LiveData<*> get() = _uiState

    /**
     * Toggles [topic] in the pending selection (membership decides add or remove; [isSelected] is
     * the new state the screen reports).
     */
    fun setTopicSelected(topic: Topic2, @Suppress("UNUSED_PARAMETER") isSelected: Boolean) {
        val pending = savedState.get<List<String>>(KEY_PENDING).orEmpty().toSet()
        val updated = if (pending.contains(topic.id)) pending - topic.id else pending + topic.id
        // Stored as an ArrayList so it fits the saved state.
        savedState[KEY_PENDING] = ArrayList(updated)
    }

    /**
     * Stores the pending selection for the signed-in user's active child, then closes the screen.
     * Without a user or an active child nothing is stored and the error message is shown.
     */
    fun saveSelection() {
        if (saving.value) return
        val pending = savedState.get<List<String>>(KEY_PENDING).orEmpty()
        viewModelScope.launch {
            saving.value = true
            try {
                val user = AppUtils5.getAppState()
                val child = user?.let { BabyProfileUtils.getActiveChild(it) }
                if (user == null || child == null) {
                    showMessage(R.string.error__general)
                    return@launch
                }
                withContext(Dispatchers.IO) {
                    val dao = ContentCollectionTopicsDao((App.appComponent.providerQ.get() as DaoProvider).database)
                    dao.replaceSelection(user.globalId, child.childId, pending)
                }
                savedState[KEY_INITIAL] = ArrayList(pending)
                emitEvent(CloseEvent)
            } catch (e: Exception) {
                Logger2.error(TAG, e) { "Cannot save the selected topics" }
                showMessage(R.string.error__general, e)
            } finally {
                saving.value = false
            }
        }
    }

    /** Builds the view model over the application and the screen's saved state. */
    object Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
            TopicsFilterViewModel(
                extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as PregBabyApplication,
                extras.createSavedStateHandle(),
            ) as T
    }

    companion object {
        private const val TAG = "ContentCollectionTopicsFilter"
        private const val KEY_CATEGORIES = "STATE.categories"
        private const val KEY_INITIAL = "STATE.initialSelectedTopicIds"
        private const val KEY_PENDING = "STATE.pendingSelectedTopicIds"
    }
}

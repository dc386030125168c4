package unnamed

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse.TimelapseCreateActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/** The timelapse picker's state: the child's bumpies, the uuids picked for the timelapse, and whether all are picked. */
data class PickerState(
    val items: List<Bumpie2>,
    val selected: Set<String>,
) {
    val allSelected: Boolean
        get() = items.isNotEmpty() && items.all { it.uuid in selected }
}

/**
 * The timelapse image picker's view model (TimelapseImagePickerActivity): watches the bumpies of
 * the user's child in the bumpie repository, keeps the picked ones, and opens the timelapse
 * creation with them.
 */
class PickerViewModel(
    application: Application,
    private val repository: BumpieRepository,
) : AndroidViewModel(application) {

    /** null while loading, then a [PickerState], or the Throwable that stopped the load. */
    val state = MutableLiveData<Any?>(null)

    private var userId: String? = null
    private var childId: Long = -1L
    private var selected: Set<String> = emptySet()
    private var items: List<Bumpie2> = emptyList()
    private var watch: Job? = null

    /** Starts watching the bumpies of [userId]'s child [childId]; a missing user or child shows an empty list. */
    fun load(userId: String?, childId: Long) {
        this.userId = userId
        this.childId = childId
        watch?.cancel()
        if (userId.isNullOrEmpty() || childId < 0L) {
            publish(emptyList())
            return
        }
        watch = viewModelScope.launch {
            repository.watchBumpies(userId, childId)
                .catch { state.postValue(it) }
                .collect { publish(it) }
        }
    }

    /** Every state goes to [callbacks] while [owner] is alive. */
    fun observe(owner: LifecycleOwner, callbacks: PickerCallbacks<PickerState>, tag: String) {
        state.observe(owner) { value ->
            when (value) {
                null -> callbacks.showLoading()
                is PickerState -> callbacks.showItems(value, false)
                is Throwable -> {
                    Logger2.error(tag, value)
                    callbacks.showError(value.message.orEmpty(), value)
                }
            }
        }
    }

    /** Adds [item] to the picked bumpies ([add]) or takes it out. */
    suspend fun onImageSelected(item: Bumpie2, add: Boolean) {
        selected = if (add) selected + item.uuid else selected - item.uuid
        state.postValue(PickerState(items, selected))
    }

    /** Picks every bumpie, or none. */
    fun selectAll(all: Boolean) {
        val wanted = if (all) items.map { it.uuid }.toSet() else emptySet()
        if (wanted == selected) return
        selected = wanted
        state.value = PickerState(items, selected)
    }

    /** Opens the timelapse creation with the picked bumpies, in the list's order. */
    fun createTimelapse() {
        val picked = items.filter { it.uuid in selected }.map { it.uuid }
        if (picked.isEmpty()) return
        val app = getApplication<Application>()
        app.startActivity(
            Intent(app, TimelapseCreateActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("EXTRA.user_id", userId)
                .putExtra("EXTRA.child_id", childId)
                .putExtra("EXTRA.selected_bumpies_id", picked.toTypedArray())
        )
    }

    private fun publish(bumpies: List<Bumpie2>) {
        items = bumpies
        // A bumpie that is gone is no longer picked.
        selected = selected.filterTo(HashSet()) { uuid -> bumpies.any { it.uuid == uuid } }
        state.postValue(PickerState(items, selected))
    }
}

/** Builds the [PickerViewModel] over the application and the bumpie repository (the component's inject). */
class PickerViewModelFactory(
    private val application: Application,
    private val repository: BumpieRepository,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = PickerViewModel(application, repository) as T
}

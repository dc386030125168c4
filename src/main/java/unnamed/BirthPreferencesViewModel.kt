package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * The birth preferences tool's state, shared by its activity and its three section pages: the
 * preferences are kept as JSON in the app's files (birth_preferences.json), every change is written
 * back, and the section on screen is part of the state.
 */
class BirthPreferencesViewModel(application: Application) : AndroidViewModel(application) {

    val state = MutableStateFlow<BirthPreferencesData?>(null)

    private var loaded = false

    private val saveLock = Mutex()

    /**
     * Delivers the state to callbacks while owner is alive: loading first, then every state; a
     * failed read goes to onError.
     */
    fun attach(owner: LifecycleOwner, callbacks: AppCalendarTabCallbacks<BirthPreferencesData>, tag: String) {
        owner.lifecycleScope.launch {
            state.collect { data ->
                callbacks.onResult(data)
                if (data == null) callbacks.onEmptyFeatureResult() else callbacks.onFeatureResult(data, false)
            }
        }
        if (!loaded) {
            loaded = true
            viewModelScope.launch {
                try {
                    val preferences = withContext(Dispatchers.IO) { read() }
                    state.value = BirthPreferencesData(BirthPrefsSection.GetStarted, preferences)
                } catch (e: Exception) {
                    loaded = false
                    Logger.error(tag, e) { "load birth preferences" }
                    callbacks.onError(e.message.orEmpty(), e)
                }
            }
        }
    }

    /** Starts over: empty preferences, back on the first section. */
    fun resetChecklist() {
        viewModelScope.launch { save(BirthPreferencesData(BirthPrefsSection.GetStarted, BirthPreferences())) }
    }

    /** The pager moved to section (a page change on screen). */
    suspend fun trackCareStageSelected(section: BirthPrefsSection) {
        val current = state.value ?: return
        if (current.currentPage != section) state.value = current.copy(currentPage = section)
    }

    /** Moves the pager to section (a navigation row of a list). */
    fun launchUpdateStage(section: BirthPrefsSection) {
        viewModelScope.launch { trackCareStageSelected(section) }
    }

    /** Stores preferences as changed by a list row. */
    fun update(preferences: BirthPreferences) {
        val current = state.value ?: return
        viewModelScope.launch { save(current.copy(preferences = preferences)) }
    }

    fun updatePerson(person: BirthPreferences.Person) {
        val preferences = state.value?.preferences ?: return
        update(
            when (person.id) {
                preferences.user?.id -> preferences.copy(user = person)
                preferences.doctorOrMidwife?.id -> preferences.copy(doctorOrMidwife = person)
                preferences.supportPerson?.id -> preferences.copy(supportPerson = person)
                else -> preferences.copy(otherSupporters = preferences.otherSupporters.orEmpty().map { if (it.id == person.id) person else it })
            }
        )
    }

    fun addSupportPerson() {
        val preferences = state.value?.preferences ?: return
        update(preferences.copy(otherSupporters = preferences.otherSupporters.orEmpty() + BirthPreferences.Person()))
    }

    fun removeSupportPerson(person: BirthPreferences.Person) {
        val preferences = state.value?.preferences ?: return
        update(preferences.copy(otherSupporters = preferences.otherSupporters.orEmpty().filter { it.id != person.id }))
    }

    private suspend fun save(data: BirthPreferencesData) {
        state.value = data
        saveLock.withLock { withContext(Dispatchers.IO) {
            getApplication<Application>().openFileOutput(FILE_NAME, android.content.Context.MODE_PRIVATE).bufferedWriter()
                .use { Gson().toJson(data.preferences, it) }
        } }
    }

    private fun read(): BirthPreferences {
        val file = getApplication<Application>().getFileStreamPath(FILE_NAME)
        if (!file.exists()) return BirthPreferences()
        return file.bufferedReader().use { Gson().fromJson(it, BirthPreferences::class.java) } ?: BirthPreferences()
    }

    companion object {
        const val FILE_NAME = "birth_preferences.json"
    }
}

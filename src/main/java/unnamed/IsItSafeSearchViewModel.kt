package unnamed

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.fenvetix.pregnancytracker.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

/**
 * The is-it-safe search screen's view model: [search] looks the term up in the searchable text of
 * the is_it_safe table; the screen hears the result through [bind] (loading, the result, or the
 * error with its message).
 */
class IsItSafeSearchViewModel(application: Application) : BaseViewModel(application) {

    /** Nothing to show until the first search. */
    private val results = MutableStateFlow<FeatureResult>(EmptyState())

    /** Failures not yet shown; the screen shows each once. */
    private val failures = MutableStateFlow<Throwable?>(null)

    /** Hands each result to [activity]'s callbacks and each failure to its onError while [owner] is alive. */
    fun bind(activity: AppCalendarTabCallbacks<IsItSafeSearchResult>, owner: LifecycleOwner, key: String) {
        val dispatch = DispatchFunction3(8, activity, key)
        results.asLiveData().observe(owner) { dispatch.invoke(it) }
        failures.asLiveData().observe(owner) { error ->
            if (error != null) {
                failures.value = null
                activity.onError(getApplication<Application>().getString(R.string.error__general), error)
            }
        }
    }

    /** Searches [query]; the previous result stays in place if the lookup fails. */
    suspend fun search(query: String) {
        val previous = results.value
        results.value = EmptyFeatureResult()
        try {
            val items = withContext(Dispatchers.IO) { queryItems(query) }
            results.value = FeatureResultWrapper(IsItSafeSearchResult(query, items), true)
        } catch (e: android.database.SQLException) {
            Logger2.logError(TAG, e) { "Search failed" }
            results.value = previous
            failures.value = e
        }
    }

    /** The rows whose searchable text contains [query], by title; the term is a bound parameter. */
    private fun queryItems(query: String): List<IsItSafeItem2> {
        val escaped = query.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_")
        return queryIsItSafeItems(getApplication(), "searchableText LIKE ? ESCAPE '\\'", arrayOf("%$escaped%"))
    }

    companion object {
        private const val TAG = "IsItSafeSearchViewModel"

        /** Builds the view model over the application it is created for. */
        val Factory: ViewModelProvider.Factory = viewModelFactory {
            initializer { IsItSafeSearchViewModel(this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY]!!) }
        }
    }
}

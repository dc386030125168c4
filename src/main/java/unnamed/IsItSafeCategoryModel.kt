package unnamed

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.fenvetix.pregbaby.persistence.provider.DatabaseHelper
import com.fenvetix.pregnancytracker.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The is-it-safe category screen's view model: [loadInitialData] reads the category's rows of the
 * is_it_safe table (by title) and how many of them each rating has, for the header; the screen
 * hears the content through [load] (loading, the content, nothing found, or the error).
 */
class IsItSafeCategoryModel(application: Application) : BaseViewModel(application) {

    private val loaded = MutableStateFlow<FeatureResult>(EmptyFeatureResult())

    /** The screen's page view: a new id on each resume, the one the category's ads are targeted with. */
    val sessionId = MutableStateFlow<String?>(null)

    /** The loaded content under the current page view id. */
    private val results = combine(loaded, sessionId) { result, id ->
        if (result is FeatureResultWrapper<*> && result.result is IsItSafeCategoryContent) {
            FeatureResultWrapper(result.result.copy(pageViewId = id), result.source)
        } else {
            result
        }
    }

    /** Failures not yet shown; the screen shows each once. */
    private val failures = MutableStateFlow<Throwable?>(null)

    /** Hands each result to [activity]'s callbacks and each failure to its onError while [owner] is alive. */
    fun load(activity: AppCalendarTabCallbacks<Any>, owner: LifecycleOwner, key: String) {
        val dispatch = DispatchFunction3(8, activity, key)
        results.asLiveData().observe(owner) { dispatch.invoke(it) }
        failures.asLiveData().observe(owner) { error ->
            if (error != null) {
                failures.value = null
                activity.onError(getApplication<Application>().getString(R.string.error__general__load_content), error)
            }
        }
    }

    /** Loads the items of [category]. */
    fun loadInitialData(category: String) {
        viewModelScope.launch {
            loaded.value = EmptyFeatureResult()
            try {
                val items = withContext(Dispatchers.IO) { queryIsItSafeItems(getApplication(), "category=?", arrayOf(category)) }
                loaded.value = if (items.isEmpty()) {
                    EmptyState()
                } else {
                    val counts = items.groupingBy { it.rating }.eachCount()
                    FeatureResultWrapper(IsItSafeCategoryContent(counts, items, sessionId.value), true)
                }
            } catch (e: android.database.SQLException) {
                Logger2.logError(TAG, e) { "Loading $category failed" }
                failures.value = e
            }
        }
    }

    companion object {
        private const val TAG = "IsItSafeCategoryModel"

        /** Builds the view model over the application it is created for. */
        val Factory: ViewModelProvider.Factory = viewModelFactory {
            initializer { IsItSafeCategoryModel(this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY]!!) }
        }
    }
}

/**
 * The rows of the is_it_safe table that match [selection] (its values bound from [args]), by
 * title, with their ratings read as [Rating2].
 */
internal fun queryIsItSafeItems(context: android.content.Context, selection: String, args: Array<String>): List<IsItSafeItem2> {
    val database = DatabaseHelper.getInstance(context).readableDatabase
    database.query(
        "is_it_safe",
        arrayOf("isItSafeId", "category", "title", "rating"),
        selection,
        args,
        null,
        null,
        "title",
    ).use { cursor ->
        val items = ArrayList<IsItSafeItem2>(cursor.count)
        while (cursor.moveToNext()) {
            val rating = when (cursor.getString(cursor.getColumnIndexOrThrow("rating"))) {
                "safe" -> Rating2.Safe
                "caution" -> Rating2.Caution
                "unsafe" -> Rating2.Unsafe
                else -> Rating2.Unknown
            }
            items += IsItSafeItem2(
                cursor.getString(cursor.getColumnIndexOrThrow("isItSafeId")),
                cursor.getString(cursor.getColumnIndexOrThrow("category")),
                cursor.getString(cursor.getColumnIndexOrThrow("title")),
                rating,
            )
        }
        return items
    }
}

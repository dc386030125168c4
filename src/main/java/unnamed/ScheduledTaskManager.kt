package unnamed

import android.content.Context
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The birth preferences' store: the plan kept as JSON in the app's files (the same
 * birth_preferences.json the tool's view model reads), its state as a flow, and writes that wait
 * 300 ms so that quick edits are written once.
 */
class ScheduledTaskManager(val context: Context) {
    /** The scope the loads and the delayed writes run in (IO, supervised, failures logged). */
    val requestQueue: CoroutineScope
    val stateFlow: MutableStateFlow<ConsentFeedData?>

    /** The write waiting out its 300 ms; a newer update replaces it. */
    private var pendingWrite: Job? = null

    init {
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob() + CoroutineExceptionHandler { _, error ->
            Logger.error("BirthPreferences", error) { "Birth preferences store failed" }
        })
        requestQueue = scope
        stateFlow = MutableStateFlow(ConsentLoading())
        scope.launch { loadInitialState() }
    }

    suspend fun loadInitialState(): kotlin.Unit {
        // A disabled state is emitted before the loaded preferences replace it.
        stateFlow.value = ConsentDisabledState(null)
        stateFlow.value = ApiSuccess(readPreferences())
    }

    suspend fun scheduleUpdate(update: BirthPreferences): kotlin.Unit {
        stateFlow.value = ApiSuccess(update)
        // The state flow already shows the update; the write itself runs 300 ms later on
        // requestQueue's scope.
        pendingWrite?.cancel()
        pendingWrite = requestQueue.launch {
            delay(300L)
            writePreferences(update)
        }
    }

    suspend fun updateState(transform: (BirthPreferences) -> BirthPreferences): kotlin.Unit {
        val current = (stateFlow.value as ConsentFeedData).dataOrNull() as BirthPreferences?
        scheduleUpdate(transform(current ?: BirthPreferences()))
    }

    private fun readPreferences(): BirthPreferences {
        val file = context.getFileStreamPath(BirthPreferencesViewModel.FILE_NAME)
        if (!file.exists()) return BirthPreferences()
        return file.bufferedReader().use { Gson().fromJson(it, BirthPreferences::class.java) } ?: BirthPreferences()
    }

    private fun writePreferences(preferences: BirthPreferences) {
        context.openFileOutput(BirthPreferencesViewModel.FILE_NAME, Context.MODE_PRIVATE).bufferedWriter()
            .use { Gson().toJson(preferences, it) }
    }
}

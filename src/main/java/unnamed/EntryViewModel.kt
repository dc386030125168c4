package unnamed

import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregnancytracker.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * View model of the growth tracker's entry dialog: saves the weight, height and head size of one
 * day through [repository] and hands the dialog its results.
 */
class EntryViewModel(
    application: PregBabyApplication,
    val repository: GrowthTrackerRepository,
) : AndroidViewModel(application) {

    /** False while a save runs. */
    private val formEnabled = MutableStateFlow(true)

    /** Results for the screen; each reaches it once. */
    private val results = Channel<Any>(Channel.UNLIMITED)

    /**
     * Connects [view] while [owner] is started: the form's enabled state and each result. [tag]
     * names the screen in the log.
     */
    fun bindScreen(owner: LifecycleOwner, view: EntryFormView, tag: String) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { formEnabled.collect { view.setFormEnabled(Unit, it) } }
                launch {
                    results.receiveAsFlow().collect { result ->
                        Logger2.debug(tag, null) { "Result: $result" }
                        view.onResult(result)
                    }
                }
            }
        }
    }

    /** Sends [result] to the screen. */
    suspend fun emit(result: Any) {
        results.send(result)
    }

    /**
     * Saves the entry of [targetDate] for the child: new measurements are added, those of
     * [records] (an existing day) are updated. The units are read from the unit fields' texts.
     */
    fun save(
        context: Context,
        userId: String,
        childId: Long,
        records: GrowthTrackerRecord?,
        targetDate: Long,
        weight: String?,
        subWeight: String?,
        weightUnits: String?,
        height: String?,
        heightUnits: String?,
        headSize: String?,
        headSizeUnits: String?,
    ) {
        val isImperialWeight = weightUnits == context.getString(R.string.units__oz)
        val isImperialHeight = heightUnits == context.getString(R.string.units__in)
        val isImperialHeadSize = headSizeUnits == context.getString(R.string.units__in)
        viewModelScope.launch {
            formEnabled.value = false
            try {
                saveGrowthMeasurements(
                    this@EntryViewModel, userId, childId, records, targetDate,
                    weight, subWeight, isImperialWeight, height, isImperialHeight, headSize, isImperialHeadSize
                )
            } finally {
                formEnabled.value = true
            }
        }
    }
}

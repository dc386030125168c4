/*
 * Serves one of two screens, picked by the constructor. The first constructor (mode 0) restores
 * selected symptoms from saved state and, when the calendar feature is on and the variant is not
 * "visualization", combines date, symptom and calendar flows into the state; otherwise the state
 * wraps a fixed value. The second constructor (mode 1) builds the state from range selection, the
 * selected day and three state values stored in the untyped fields. saveSymptoms relies on mode 0
 * fields, and refreshRange on mode 1 fields.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.ui.nav.appcalendar.repository.SymptomsRepository
import com.fenvetix.pregbaby.ui.nav.appcalendar.repository.AppCalendarRepository
import com.fenvetix.pregnancytracker.R
import com.fenvetix.abtests.BcRemoteConfig

/**
 * Built by one of two constructors; [mode] tells which one, and the untyped
 * fields hold different values in each mode.
 */
class SymptomTrackerViewModel : ViewStateHolder {
    public override fun getState(): Flow2<Any?> {
        return this.state
    }

    val mode: Int

    /**
     * In mode 1 this holds the RangeRepository that refreshRange uses.
     */
    val application: Any

    var savedState: Any? = null

    /**
     * In mode 1 this field and the next two are state values that start at -1, null and false; the
     * last is the flag refreshRange sets while it updates.
     */
    val repository: Any

    val dataSource: Any

    val remoteRepository: Any

    private val state: Flow2<Any?>

    /**
     * In mode 0 this is the list of chosen symptoms, cleared after a save; in mode 1 it is a
     * refresh time that starts at 0L.
     */
    val selectedSymptoms: StateValue

    /**
     * Starts at -1 in both modes.
     */
    val selectedDay: StateValue

    constructor(
        application: PregBabyApplication,
        savedState: SavedStateHandle,
        repository: AppCalendarRepository,
        dataSource: PollDataSource,
        remoteRepository: SymptomsRepository,
        tracker: BcRemoteConfig,
        selectedDate: Flow2<Any?>
    ) {
        mode = 0
        this.application = application
        this.savedState = savedState
        this.repository = repository
        this.dataSource = dataSource
        this.remoteRepository = remoteRepository
        selectedSymptoms =
            stateOf(savedState.get<ArrayList<*>>("KEY.selected_symptoms") ?: listOf<Any?>())
        val dateFlow = distinct(switchLatest(selectedDate, SwitchLambda(this, null, 2)))
        selectedDay = stateOf(-1L)
        val withDay = FlowOperator(dateFlow, 2, selectedDay, DayCombineLambda(this, null))
        val withSymptoms = FlowOperator(withDay, 2, selectedSymptoms, CombineLambda(3, null, 0))
        val calendarFlow = mapLatestFlow(selectedDate, CalendarLambda(null, this, 0))
        val derivedCalendarFlow =
            mapLatestFlow(DerivedFlow(0, selectedDate, this), CalendarLambda(null, this, 1))
        val combined: Flow2<Any?>
        // Both conditions must hold for the combined flows to be used; with the flag off or the
        // variant "visualization", the state comes from WrappedFlow.
        if (application.resources.getBoolean(R.bool.feature_flag__app_calendar) &&
            tracker.calendarVariant.value != "visualization"
        ) {
            val eachLambda = EachLambda(this, null, 1)
            combined = combineFour(
                EachFlow(selectedDate, eachLambda, 2),
                withSymptoms,
                calendarFlow,
                derivedCalendarFlow,
                MergeLambda(5, null, 0)
            )
        } else {
            combined = WrappedFlow(null, 7)
        }
        state = MappedFlow(distinct(combined), 0)
    }

    constructor(rangeRepository: RangeRepository, rangeFlow: Flow2<Any?>, refreshFlow: Flow2<Any?>) {
        mode = 1
        this.application = rangeRepository
        selectedSymptoms = stateOf(0L)
        // selectedSymptoms is an input here, and refreshRange stores the current time in it after
        // each update.
        val refreshed = FlowOperator(refreshFlow, 2, selectedSymptoms, RefreshLambda(this, null, 3))
        val eachLambda = RangeEachLambda(this, null, 1)
        val ranges = distinct(
            combineTwo(EachFlow(refreshed, eachLambda, 2), rangeFlow, RangeCombineLambda(this, null))
        )
        val selection = SelectionFlow(10, ranges, this)
        val unset: Long = -1L
        selectedDay = stateOf(unset)
        repository = stateOf(unset)
        dataSource = stateOf(null)
        remoteRepository = stateOf(false)
        val combined = combineFive(
            selection,
            selectedDay,
            repository as Flow2<Any?>,
            dataSource as ReadableState,
            remoteRepository as Flow2<Any?>,
            RangeStateLambda(this, null)
        )
        state = WrappedFlow(combined, 14)
    }

    suspend fun saveSymptoms(
        safeRecordedDate: String,
        recordedDate: String,
        symptomList: List<SymptomWrapper>
    ): Symptom? {
        // Holds only in mode 0, where repository is the calendar repository.
        val repository = this.repository as AppCalendarRepository
        // The event date is the start of today, while both timestamps below are the current time
        // in milliseconds.
        val backdatedTime = DateFormatter2.normalize(CalendarUtils.startOfToday())
        val currentTime = System.currentTimeMillis()
        val newSymptom = Symptom(
            safeRecordedDate,
            recordedDate,
            StringUtils.generateId(),
            CalendarUtils.formatDate(backdatedTime),
            currentTime,
            currentTime,
            "",
            symptomList
        )
        repository.insertEvent(newSymptom)
        // The event is read back by its uid; the result is null when the stored event is not a
        // Symptom.
        val savedSymptom = repository.findEventById(newSymptom.uid) as? Symptom

        // After a save the selection is emptied and the selected day moves to the current time.
        this.selectedSymptoms.setValue(listOf<Any?>())
        this.selectedDay.replaceValue(null, System.currentTimeMillis())

        return savedSymptom
    }

    suspend fun refreshRange(id: Long, start: RangeStart, end: RangeEnd) {
        val flag = this.remoteRepository as StateValue
        // The flag is set while the range is updated; afterwards the update time is recorded.
        flag.replaceValue(null, true)
        (this.application as RangeRepository).updateRange(id, start.time, end.time)
        flag.replaceValue(null, false)
        // Recording the time feeds the refresh flow built in the mode 1 constructor.
        this.selectedSymptoms.replaceValue(null, System.currentTimeMillis())
    }
}

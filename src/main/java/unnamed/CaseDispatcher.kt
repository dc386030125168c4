package unnamed


import com.fenvetix.pregbaby.ui.nav.home.model.Stages
import com.fenvetix.pregbaby.api.model.CalendarFeedData
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card
import com.fenvetix.pregbaby.ui.nav.calendar.model.VideoData
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import java.util.Calendar

// FlowCollector wrapper that uses a switch to select the lambda per index (kinds 10 and 18, which
// only DetachedCollectorAdapter2 builds, stand in DetachedCaseDispatcher)
internal class CaseDispatcher(
    @JvmField val delegate: FlowCollector<in Any?>,
    @JvmField val index: Int,
) : FlowCollector<Any?> {

    // The source argument (the symptom tracker's view model, FeatureStateCollector) is not used.
    constructor(delegate: FlowCollector<in Any?>, source: Any?, index: Int) : this(delegate, index)

    /**
     * The index is fixed at construction and picks one mapping per instance. Each branch casts v
     * to the type it expects, so a value of any other type throws ClassCastException before
     * anything reaches the delegate.
     */
    override suspend fun emit(v: Any?) {
        when (index) {
            1 -> { val state = v as List<Promotion>
                // An empty list emits null.
                val promo = state.firstOrNull()
                delegate.emit(promo) }
            2 -> { val promotions = v as List<Promotion>
                // An empty list emits null. The promotions carry no priority (neither the remote
                // config nor the model has one), so the config's order decides: the earliest wins.
                val banner = promotions
                    .takeIf { it.isNotEmpty() }
                    ?.first()
                delegate.emit(banner) }
            3 -> { val entry = v as InputData
                val profile = entry.user
                val today = Calendar.getInstance()
                val twelveMonthsFromNow = Calendar.getInstance()
                val minDate = Calendar.getInstance().let { MiscHelpers.startOfMonth(it) }
                delegate.emit(CalendarMetadata(profile, today, twelveMonthsFromNow, minDate)) }
            5 -> { val list = v as List<Appointment>
                val result = list.map { appointment ->
                    val ts = MiscHelpers.utcToLocal(appointment.targetDateUtc)
                    val date = DateFormatter.format(ts)
                    AppointmentEvent(ts, appointment, date)
                }
                delegate.emit(result) }
            6 -> { val notes = v as List<Note>
                val events = notes.map { note ->
                    val ts = MiscHelpers.utcToLocal(note.targetDateUtc)
                    val formattedDate = DateFormatter.format(ts)
                    EventWithActions(ts, note, formattedDate)
                }
                delegate.emit(events) }
            8 -> { val timestamps = v as Set<Long>
                // Timestamps on the same day reduce to one start-of-day value, so the emitted set
                // can be smaller than the input.
                delegate.emit(timestamps.map { MiscHelpers.startOfDayMillis(it) }.toSet()) }
            14 -> { val it = v as Gender2?
                delegate.emit(it ?: GenderDefaults.defaultGender()) }
            15 -> { val it = v as Gender2?
                delegate.emit(it ?: GenderDefaults.defaultGender()) }
            22 -> { val tags = v as Set<String>
                // Tags that are not whole numbers are dropped. "7" and "07" both become 7 and are
                // merged by toSet.
                val result = tags.mapNotNull { it.toLongOrNull() }
                delegate.emit(result.toSet()) }
            else -> throw IllegalStateException("CaseDispatcher: no kind " + index)
        }
    }

}

package unnamed

import com.fenvetix.pregbaby.api.model.CalendarFeedData
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

/**
 * The home feed's calendar feed module (HomeViewModel2 builds it first, as the daily insights and
 * the registry builder module read its [calendar]): for each content bundle, the week's calendar
 * feed (daily reads, products, videos, polls and tools) of the bundle's child at the user's stage,
 * as the calendar content repository loads it (the child's birth date and the stage's name pick
 * the days of the stage's week, as WeekRangeResolver.listDays takes them; the user's ids go with
 * the products), in CalendarFeedDataUpdates, null while it loads.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class CalendarSection : ViewStateHolder {

    /** The home feed's calendar day. */
    val calendar: CalendarData = CalendarData()

    private val flow: Flow<Any?>

    constructor(repository: CalendarContentRepository, source: Flow<Any?>) {
        flow = source.flatMapLatest { bundle ->
        val metadata = (bundle as ContentBundle).metadata
        val birthDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(metadata.child.birthdateTimestamp)
        repository.loadContent(metadata.user.legacyId, metadata.user.globalId, birthDate, metadata.userSegment.key)
            .map { CalendarFeedDataUpdate(it as CalendarFeedData?) }
        }
    }

    /**
     * The user section (HomeViewModel2 adds it last but one group): each content bundle's user as a
     * [UserLoaded], whose feed metadata is the stage the user is in today, both as the stage shown
     * and as the user's own (the home feed shows today's stage).
     */
    constructor(source: Flow<Any?>) {
        flow = source.map { bundle ->
            val stage = (bundle as ContentBundle).metadata.userSegment
            UserLoaded(FeedMetadata(stage, stage, false))
        }.distinctUntilChanged()
    }

    override fun getState(): Flow<Any?> = flow
}

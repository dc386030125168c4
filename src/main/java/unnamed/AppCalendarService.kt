package unnamed

/**
 * The app calendar's sync service (AppCalendarSyncWorker's): pulls the user's calendar events page
 * by page ([execute]) and sends the locally changed entries ([upsert]).
 */
interface AppCalendarService {

    /**
     * One page of the user's calendar events changed since [lastSyncedAt] (all of them when null),
     * starting at [cursor]; [localIds] gives the local row id of each event uid already stored.
     * An [ApiSuccess] carries a [CalendarDataEventsResponse].
     */
    suspend fun execute(lastSyncedAt: Long?, cursor: CalendarEventCursor?, localIds: Map<String, Long>): ApiResult<*>?

    /** Sends one batch of local entries; an [ApiSuccess] when the server took the whole batch. */
    suspend fun upsert(events: List<AppDataEventBase>): ApiResult<*>?
}

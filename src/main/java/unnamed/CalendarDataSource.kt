package unnamed

/**
 * The calendar's kick tracker data (kickTrackerRepo of the home and timeline view-model factories,
 * the contraction timer's calendar view model): the KickTrackerSessions rows read over the DAO hub
 * (component), whose database the calendar day's session query watches.
 */
class CalendarDataSource(@JvmField val component: DaoProvider)

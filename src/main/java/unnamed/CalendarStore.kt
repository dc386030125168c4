package unnamed

/**
 * A DAO of the calendar's tables, as the database hands it out (calendarStore()). No caller runs
 * a query of it yet, so it holds only its database.
 */
class CalendarStore(@JvmField val database: AppSettings)

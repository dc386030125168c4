package unnamed;

import androidx.room.RoomDatabase;

/**
 * CalendarDao.searchEventsFiltered, which no file calls: kept here unchanged, out of the build,
 * until a caller needs it (its SearchEventQuery is declared nowhere).
 */
public final class DetachedCalendarDao {

    /**
     * calendarDao and query must be non-null; getClass() throws NullPointerException on null
     * before any query is built.
     */
    public static kotlinx.coroutines.flow.Flow searchEventsFiltered(CalendarDao calendarDao, String query, String filter, long rangeStart, long rangeEnd) {
        CalendarKindConverter.fromCalendarKind(CalendarKind.Calendar);
        String deletedStatus = ErrorReporter.statusKey(SyncStatus.Deleted);
        calendarDao.getClass();
        query.getClass();
        RoomDatabase appSettings = calendarDao.database;
        String[] strArr = {"Notes", "Symptoms", "SymptomItems", "Appointments", "Events"};
        // filter, deletedStatus and the time range are passed to SearchEventQuery unchanged.
        return MediaUiHelpers.createQueryFlow(appSettings, true, strArr, new SearchEventQuery(query, "Calendar", filter, deletedStatus, rangeStart, rangeEnd, calendarDao));
    }

}

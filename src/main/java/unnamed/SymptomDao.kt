package unnamed

import androidx.room.RoomDatabase

/**
 * DAO of the Symptoms and SymptomItems tables (a calendar entry's symptom text and list, keyed by the
 * event's Uid), as the database hands it out and DaoProvider keeps it (kind 14). Its callers use no
 * query of its own yet: the calendar's symptom rows are read and written by CalendarEventDao.
 */
class SymptomDao(@JvmField val database: RoomDatabase)

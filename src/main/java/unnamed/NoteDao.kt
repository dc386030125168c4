package unnamed

/**
 * DAO of the Notes table (a calendar event's note text, keyed by the event's uid), as the database
 * hub (noteDao()) hands it out: the table's insert (EntityInsertAdapters kind 24) and update
 * (EntityUpdateAdapter kind 12) statements.
 */
class NoteDao(@JvmField val database: AppSettings) {
    @JvmField val insertAdapter: EntityInsertAdapters = EntityInsertAdapters(24)
    @JvmField val updateAdapter: EntityUpdateAdapter = EntityUpdateAdapter(12)
}

package unnamed

import androidx.room.migration.Migration

/**
 * One step of the app database's schema history (FenvetixDatabase_Impl.createAutoMigrations lists
 * 1->2 up to 17->18; [kind] is the step's own number). The steps' statements are not in this tree,
 * so none is overridden here: Room's base Migration refuses to run a step it has no body for, and a
 * fresh install creates schema 18 directly.
 */
class SchemaMigration(startVersion: Int, endVersion: Int, @JvmField val kind: Int) : Migration(startVersion, endVersion)

package unnamed

import com.fenvetix.database.FenvetixDatabase

/** What the stage image loader (ChecklistLoader, DaoProvider kind 8) reads from: the app database. */
class ChecklistConfig(val database: FenvetixDatabase)

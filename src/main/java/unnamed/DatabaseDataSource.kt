package unnamed

import com.fenvetix.database.FenvetixDatabase

/**
 * The app database as a data source: [FenvetixDatabase.lazyHolder] builds it once, on first use,
 * over the database instance that holds it.
 */
class DatabaseDataSource(@JvmField val database: FenvetixDatabase)

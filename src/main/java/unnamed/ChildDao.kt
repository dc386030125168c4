package unnamed

import com.fenvetix.database.FenvetixDatabase

/**
 * The Child table's DAO: the database its queries run on (ChildQuery, ChildDeleteQuery and
 * ChildRowIdQuery, which ProfileRepository runs through it).
 */
class ChildDao(val database: FenvetixDatabase)

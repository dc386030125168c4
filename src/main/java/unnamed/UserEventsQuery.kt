/*
 * Reads in two passes over one statement. The first pass gathers each row's id into three maps
 * keyed by id, and the loader fills those maps with related rows. After a reset, the second pass
 * turns the first row into a UserWithAllInfo. The statement is closed in finally whether the read
 * returns a user, finds no row or throws.
 */
package unnamed

import androidx.collection.LongSparseArray

/**
 * Reads the single User row with its relations (its additional info, its children with theirs and
 * its address, through the user loader's batch loads); both branches of variant run the same read.
 */
class UserEventsQuery(
    private val dao: ChildAndUserLoader,
    private val variant: Int
) : (SqlConnection) -> UserWithAllInfo? {

    override fun invoke(connection: SqlConnection): UserWithAllInfo? {
        return when (variant) {
            0 -> readUser(connection)
            else -> readUser(connection)
        }
    }

    private fun readUser(connection: SqlConnection): UserWithAllInfo? {
        // LIMIT 1 yields at most one row, and the getters below rely on column indexes 0 to 12
        // following this select list's order.
        val statement = connection.prepare("\n            SELECT\n                `User`.`_id` AS `_id`, `User`.`GlobalId` AS `GlobalId`, `User`.`LegacyId` AS `LegacyId`, `User`.`ActiveChildId` AS `ActiveChildId`, `User`.`IsPreconception` AS `IsPreconception`, `User`.`Email` AS `Email`, `User`.`FirstName` AS `FirstName`, `User`.`LastName` AS `LastName`, `User`.`CommunityScreenName` AS `CommunityScreenName`, `User`.`StateOfResidence` AS `StateOfResidence`, `User`.`DateCreated` AS `DateCreated`, `User`.`DateUpdated` AS `DateUpdated`, `User`.`SyncStatus` AS `SyncStatus` \n            FROM\n                User\n            LIMIT 1\n        ")
        try {
            // An empty list is put in for every id, so a user with no additional info or children
            // gets an empty list, and the checkNotNull calls below hold.
            val lists = LongSparseArray<ArrayList<Any?>>()
            val otherLists = LongSparseArray<ArrayList<Any?>>()
            val related = LongSparseArray<Any?>()
            // Collect the user ids first so the relations can be loaded in bulk
            while (statement.step()) {
                val listKey = statement.getLong(0)
                if (!lists.containsKey(listKey)) {
                    lists.put(listKey, ArrayList())
                }
                val otherKey = statement.getLong(0)
                if (!otherLists.containsKey(otherKey)) {
                    otherLists.put(otherKey, ArrayList())
                }
                // A null placeholder per id for loadUserAddresses to fill; a user with no address
                // keeps null.
                related.put(statement.getLong(0), null)
            }
            // Rewinds the statement so the same row can be stepped again once the relations are
            // loaded.
            statement.reset()
            dao.loadUserAdditionalInfo(connection, lists)
            dao.loadChildren(connection, otherLists)
            dao.loadUserAddresses(connection, related)
            // If the table is empty, nothing is built and the method falls through to return null.
            if (statement.step()) {
                val id = statement.getLong(0)
                val globalId = statement.getString(1)
                val legacyId = statement.getLong(2)
                val activeChildId = if (statement.isNull(3)) null else statement.getLong(3)
                // Stored as an integer, where any nonzero value means true, e.g. 1 gives true and
                // 0 gives false.
                val isPreconception = statement.getLong(4).toInt() != 0
                val email = statement.getString(5)
                val firstName = if (statement.isNull(6)) null else statement.getString(6)
                val lastName = if (statement.isNull(7)) null else statement.getString(7)
                val communityScreenName = if (statement.isNull(8)) null else statement.getString(8)
                val stateOfResidence = if (statement.isNull(9)) null else statement.getString(9)
                val dateCreated = statement.getLong(10)
                val dateUpdated = statement.getLong(11)
                val syncStatusValue = statement.getString(12)
                // Sync status is stored as text and matched against CardUtils.syncStateName of
                // each entry; unknown text throws, and finally still closes the statement.
                val syncStatus = SyncStatus.entries.firstOrNull { CardUtils.syncStateName(it) == syncStatusValue }
                    ?: error("Unsupported db event sync status: $syncStatusValue")
                val user = UserEntity(
                    id,
                    globalId,
                    legacyId,
                    activeChildId,
                    isPreconception,
                    email,
                    firstName,
                    lastName,
                    communityScreenName,
                    stateOfResidence,
                    dateCreated,
                    dateUpdated,
                    syncStatus
                )
                // Each id stepped here was given a list in the first pass. The unchecked casts
                // below take the element types the loader put in.
                val list = checkNotNull(lists.get(statement.getLong(0)))
                val otherList = checkNotNull(otherLists.get(statement.getLong(0)))
                // May be null when no address was loaded for this user.
                val relatedEntity = related.get(statement.getLong(0))
                @Suppress("UNCHECKED_CAST")
                return UserWithAllInfo(
                    user,
                    list as List<UserAdditionalInfoEntity>,
                    otherList as List<ChildWithAdditionalInfo>,
                    relatedEntity as UserAddressWithAdditionalInfo?
                )
            }
        } finally {
            statement.close()
        }
        // Reached only when the second step found no row.
        return null
    }
}

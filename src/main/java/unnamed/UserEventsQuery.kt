package unnamed

/**
 * Reads the single User row with its relations; both branches of variant run the same read.
 */
class UserEventsQuery(
    private val dao: UserDaoImpl,
    private val variant: Int
) : (DbConnection) -> UserWithRelations? {

    override fun invoke(connection: DbConnection): UserWithRelations? {
        return when (variant) {
            0 -> readUser(connection)
            else -> readUser(connection)
        }
    }

    private fun readUser(connection: DbConnection): UserWithRelations? {
        // LIMIT 1 returns at most one user, even if the table holds several rows.
        val statement = connection.prepare("\n            SELECT\n                `User`.`_id` AS `_id`, `User`.`GlobalId` AS `GlobalId`, `User`.`LegacyId` AS `LegacyId`, `User`.`ActiveChildId` AS `ActiveChildId`, `User`.`IsPreconception` AS `IsPreconception`, `User`.`Email` AS `Email`, `User`.`FirstName` AS `FirstName`, `User`.`LastName` AS `LastName`, `User`.`CommunityScreenName` AS `CommunityScreenName`, `User`.`StateOfResidence` AS `StateOfResidence`, `User`.`DateCreated` AS `DateCreated`, `User`.`DateUpdated` AS `DateUpdated`, `User`.`SyncStatus` AS `SyncStatus` \n            FROM\n                User\n            LIMIT 1\n        ")
        try {
            val lists = LongMap<ArrayList<Any>>()
            val otherLists = LongMap<ArrayList<Any>>()
            val related = LongMap<RelatedEntity?>()
            // Collect the user ids first so the relations can be loaded in bulk
            while (statement.step()) {
                // Every map is keyed by the user _id from column 0 and gets an entry before the
                // fetch calls fill them.
                val listKey = statement.getLong(0)
                if (!lists.containsKey(listKey)) {
                    lists.put(listKey, ArrayList())
                }
                val otherKey = statement.getLong(0)
                if (!otherLists.containsKey(otherKey)) {
                    otherLists.put(otherKey, ArrayList())
                }
                // The id is registered with a null value so the single relation can later be
                // filled in by id.
                related.put(statement.getLong(0), null)
            }
            // reset() rewinds the statement so the same row is read again after the relations are
            // loaded.
            statement.reset()
            dao.fetchListRelation(connection, lists)
            dao.fetchOtherListRelation(connection, otherLists)
            dao.fetchSingleRelation(connection, related)
            // Only the first row becomes the result; with no rows the method returns null.
            if (statement.step()) {
                val id = statement.getLong(0)
                val globalId = statement.getText(1)
                val legacyId = statement.getLong(2)
                val activeChildId = if (statement.isNull(3)) null else statement.getLong(3)
                // Stored as an integer, and any nonzero value means true.
                val isPreconception = statement.getLong(4).toInt() != 0
                val email = statement.getText(5)
                val firstName = if (statement.isNull(6)) null else statement.getText(6)
                val lastName = if (statement.isNull(7)) null else statement.getText(7)
                val communityScreenName = if (statement.isNull(8)) null else statement.getText(8)
                val stateOfResidence = if (statement.isNull(9)) null else statement.getText(9)
                val dateCreated = statement.getLong(10)
                val dateUpdated = statement.getLong(11)
                val syncStatusValue = statement.getText(12)
                // Sync status text with no matching SyncStatus fails the read instead of falling
                // back to a default.
                val syncStatus = SyncStatus.entries.firstOrNull { syncStatusDbValue(it) == syncStatusValue }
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
                // checkNotNull fails only if the first pass did not register this id.
                val list = checkNotNull(lists.get(statement.getLong(0)))
                val otherList = checkNotNull(otherLists.get(statement.getLong(0)))
                val relatedEntity = related.get(statement.getLong(0))
                return UserWithRelations(user, list, otherList, relatedEntity)
            }
        } finally {
            // The statement is closed whether the read returns a user, finds no row or throws.
            statement.close()
        }
        return null
    }
}

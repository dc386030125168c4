package unnamed

class StoryHistoryRepository(
    private val dataSource: DaoProvider,
    private val database: ChildAndUserLoader,
    private val entryDao: EntryDao,
    private val historyDao: ActionFlowProcessor,
    private val historyEntityDao: FlowCollectorAdapter3,
    private val storyDao: StoryDao,
    private val storyEntityDao: StreamTransformer,
){
    suspend fun fetchActiveStories() = getUserWithAllInfo()

    /**
     * Returns null when no stored user exists; otherwise converts the stored user with
     * commonUtils.
     */
    suspend fun fetchStoryHistory(commonUtils: WeekRangeResolver): User2? {
        getUserWithAllInfo()
            ?.let { current ->
                val user = commonUtils.toUser(current)
                // Runs before returning, so storage is brought in line with the user being
                // returned.
                updateIfChanged(current, user)
                return user
            }

        return null
    }

    /**
     * Copies every address field one to one and links the row to userLocalId.
     */
    suspend fun submitStoryEntries(address: UserAddress, userLocalId: Long) = storyDao.insert(
        UserAddressEntity(
            id = address.dbId,
            userDbId = userLocalId,
            postalCode = address.postalCode,
            addressLine1 = address.addressLine1,
            addressLine2 = address.addressLine2,
            city = address.city,
            stateCode = address.stateCode,
            province = address.province,
            county = address.county,
            country = address.country,
            syncStatus = address.syncStatus
        )
    )

    /**
     * Inserts a new child row owned by userLocalId; child.id becomes dbId.
     */
    suspend fun submitStoryHistory(child: UserChild, userLocalId: Long) =
        historyDao.insert(
            childEntity(child, userLocalId)
        )

    /**
     * The fifth argument (IsPreconception) is true only when the user's stage is a preconception
     * stage; the fourth is the user's selected child (the row's ActiveChildId).
     */
    suspend fun submitUser(user: User2): Long {
        // The table holds the one signed-in user: a server copy (row ids 0) replaces the stored
        // rows of the same user, child and address rather than adding rows beside them.
        val storedId = if (user.dbId != 0L) user.dbId else storedRowId("SELECT `_id` FROM `User` WHERE `GlobalId` = ?", user.globalId)
        // Arguments follow the entity's constructor order
        val entity = UserEntity(
            storedId ?: user.dbId,
            user.globalId,
            user.legacyId,
            user.currentChildId(),
            user.mode is PreconceptionWrapper,
            user.email,
            user.firstName,
            user.lastName,
            user.communityScreenName,
            user.stateOfResidence,
            user.dateCreated,
            user.dateUpdated,
            user.syncStatus
        )
        // The user's children and address are stored with the row (ProfileDao.submitUser's
        // contract): a signed-in user is read back with them.
        val userId = insertUser(entity)
        if (userId > 0L) {
            (user.children + user.memoriamChildren).forEach { child ->
                val childRow = if (child.dbId != 0L) null else storedRowId("SELECT `_id` FROM `Child` WHERE `UserDbId` = ? AND `ChildId` = ?", userId, child.childId)
                submitStoryHistory(if (childRow != null) child.copy(dbId = childRow) else child, userId)
            }
            val addressRow = if (user.address.dbId != 0L) null else storedRowId("SELECT `_id` FROM `UserAddress` WHERE `UserDbId` = ?", userId)
            submitStoryEntries(if (addressRow != null) user.address.copy(dbId = addressRow) else user.address, userId)
        }
        return userId
    }

    /**
     * Uses the same field mapping as submitStoryHistory but updates an existing row; keep both
     * mappings in step.
     */
    suspend fun insertStoryHistory(
        child: UserChild,
        userLocalId: Long
    ) = historyDao.update(
        childEntity(child, userLocalId)
    )

    // Stores the user's selected child (the row's ActiveChildId) when it differs from the saved one
    suspend fun updateIfChanged(
        current: UserWithAllInfo,
        user: User2
    ) {
        val currentUpdated = current.userEntity.activeChildId

        val newUpdated = user.currentChildId()

        // Writes only when the values differ, so an unchanged user costs no database update.
        if (currentUpdated != newUpdated)
            updateActiveChild(newUpdated, user.dbId)
    }

    /** The stored user with its relations (UserEventsQuery on the user loader); null without a user. */
    private suspend fun getUserWithAllInfo(): UserWithAllInfo? =
        RoomSqlConnection.perform(dataSource.database, true, true) { UserEventsQuery(database, 0).invoke(it) }

    /** Stores (or replaces) the User row; returns its row id. Values are bound. */
    private suspend fun insertUser(entity: UserEntity): Long =
        RoomSqlConnection.perform(dataSource.database, false, true) { connection ->
            connection.prepare(
                "INSERT OR REPLACE INTO `User` (`_id`,`GlobalId`,`LegacyId`,`ActiveChildId`,`IsPreconception`,`Email`,`FirstName`,`LastName`,`CommunityScreenName`,`StateOfResidence`,`DateCreated`,`DateUpdated`,`SyncStatus`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"
            ).let { statement ->
                try {
                    statement.bindLong(1, entity.id)
                    statement.bindString(2, entity.globalId)
                    statement.bindLong(3, entity.legacyId)
                    entity.activeChildId?.let { statement.bindLong(4, it) } ?: statement.bindNull(4)
                    statement.bindLong(5, if (entity.isPreconception) 1L else 0L)
                    statement.bindString(6, entity.email)
                    entity.firstName?.let { statement.bindString(7, it) } ?: statement.bindNull(7)
                    entity.lastName?.let { statement.bindString(8, it) } ?: statement.bindNull(8)
                    entity.communityScreenName?.let { statement.bindString(9, it) } ?: statement.bindNull(9)
                    entity.stateOfResidence?.let { statement.bindString(10, it) } ?: statement.bindNull(10)
                    statement.bindLong(11, entity.dateCreated)
                    statement.bindLong(12, entity.dateUpdated)
                    statement.bindString(13, CardUtils.syncStateName(entity.syncStatus))
                    statement.step()
                } finally {
                    statement.close()
                }
            }
            connection.prepare("SELECT last_insert_rowid()").let { statement ->
                try {
                    if (statement.step()) statement.getLong(0) else -1L
                } finally {
                    statement.close()
                }
            }
        }

    /** The first row id that [sql] selects with [args] bound in order; null when none. */
    private suspend fun storedRowId(sql: String, vararg args: Any): Long? =
        RoomSqlConnection.perform(dataSource.database, true, false) { connection ->
            connection.prepare(sql).let { statement ->
                try {
                    args.forEachIndexed { i, arg -> if (arg is Long) statement.bindLong(i + 1, arg) else statement.bindString(i + 1, arg.toString()) }
                    if (statement.step()) statement.getLong(0) else null
                } finally {
                    statement.close()
                }
            }
        }

    /** Sets the User row's selected child (ActiveChildId). Values are bound. */
    private suspend fun updateActiveChild(activeChildId: Long?, userDbId: Long) {
        RoomSqlConnection.perform(dataSource.database, false, true) { connection ->
            connection.prepare("UPDATE `User` SET `ActiveChildId` = ? WHERE `_id` = ?").let { statement ->
                try {
                    activeChildId?.let { statement.bindLong(1, it) } ?: statement.bindNull(1)
                    statement.bindLong(2, userDbId)
                    statement.step()
                } finally {
                    statement.close()
                }
            }
        }
    }

    /** The app's child as its Child row, owned by the user row [userLocalId]; child.id becomes its _id. */
    private fun childEntity(child: UserChild, userLocalId: Long) = ChildEntity(
        id = child.id,
        userDbId = userLocalId,
        childId = child.childId,
        birthdateTimestamp = child.birthdateTimestamp,
        isActive = child.isActive,
        isBirthReported = child.isBirthReported,
        name = child.name,
        gender = child.gender,
        imageUrl = child.imageUrl,
        stageLetterEmail = child.stageLetterEmail,
        bulletinEmail = child.bulletInEmail,
        dateCreated = child.dateCreated,
        dateUpdated = child.dateUpdated,
        syncStatus = child.syncStatus
    )
}

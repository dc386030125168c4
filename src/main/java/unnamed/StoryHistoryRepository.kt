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
    suspend fun fetchActiveStories() = database.fetchActiveStories()

    /**
     * Returns null when no stored user exists; otherwise converts the stored user with
     * commonUtils.
     */
    suspend fun fetchStoryHistory(commonUtils: WeekRangeResolver): User2? {
        database.getUserWithAllInfo()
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
            UserChildEntity(
                dbId = child.id,
                userId = userLocalId,
                isFake = child.isFake,
                isActive = child.isActive,
                imageUrl = child.imageUrl,
                syncStatus = child.syncStatus,
                childId = child.childId,
                birthdate = child.birthdate,
                dateCreated = child.dateCreated,
                dateUpdated = child.dateUpdated,
                name = child.name,
                gender = child.gender,
                dueDate = child.dueDate,
                isPrimary = child.isPrimary
            )
        )

    /**
     * The fifth argument is true only when the user's stage is InactiveStage.
     */
    suspend fun submitUser(user: User2): Long {
        // Arguments follow the entity's constructor order
        val entity = UserEntity(
            user.dbId,
            user.remoteId,
            user.memberId,
            user.getStartedAt(),
            user.stage is InactiveStage,
            user.email,
            user.firstName,
            user.lastName,
            user.screenName,
            user.countryCode,
            user.dateCreated,
            user.dateUpdated,
            user.syncStatus
        )
        return database.insertUser(entity)
    }

    /**
     * Uses the same field mapping as submitStoryHistory but updates an existing row; keep both
     * mappings in step.
     */
    suspend fun insertStoryHistory(
        child: UserChild,
        userLocalId: Long
    ) = historyDao.update(
        UserChildEntity(
            dbId = child.id,
            userId = userLocalId,
            isFake = child.isFake,
            isActive = child.isActive,
            imageUrl = child.imageUrl,
            syncStatus = child.syncStatus,
            childId = child.childId,
            birthdate = child.birthdate,
            dateCreated = child.dateCreated,
            dateUpdated = child.dateUpdated,
            name = child.name,
            gender = child.gender,
            dueDate = child.dueDate,
            isPrimary = child.isPrimary
        )
    )

    // Stores the user's current start time when it differs from the saved one
    suspend fun updateIfChanged(
        current: UserWithAllInfo,
        user: User2
    ) {
        val currentUpdated = current.userEntity.dateUpdated

        val newUpdated = user.getStartedAt()

        // Writes only when the values differ, so an unchanged user costs no database update.
        if (currentUpdated != newUpdated)
            database.updateStartedAtByUser(newUpdated, user.dbId)
    }
}

/*
 * Copies synced domain objects into local DAO tables. Each function inserts a parent row first and
 * then uses the returned local id as the foreign key for its child rows. A negative parent id is
 * returned at once, and no children are written. syncStory also clears the stored story history
 * before it inserts anything.
 */
package unnamed

internal suspend fun syncChecklist(
    repository: ChecklistRepository,
    checklist: Checklist
): Long {
    val checklistLocalId = repository.checklistDao.insert(
        ChecklistEntity(
            checklist.id,
            checklist.title,
            checklist.createdAt,
            checklist.description,
            checklist.updatedAt,
            checklist.stageName,
            checklist.isDefault,
            checklist.isCompleted
        )
    )
    // A negative id counts as a failed insert: it is returned unchanged and no task rows are
    // written.
    if (checklistLocalId < 0) {
        return checklistLocalId
    }

    // Cache checklist tasks
    checklist.tasks.forEach { task ->
        repository.taskDao.insert(
            ChecklistTaskEntity(
                task.id,
                task.title,
                checklistLocalId,
                task.status,
                task.category,
                task.priority,
                task.description,
                task.dueDate,
                task.link,
                task.imageUrl,
                task.isDone,
                task.position
            )
        )
    }

    // On success the caller gets the local checklist id that every inserted task references.
    return checklistLocalId
}

internal suspend fun syncDailyReads(
    repository: DailyReadsDataSourceI,
    feed: DailyReadsFeed
): Long {
    // Cache feed
    val feedLocalId = repository.feedDao.insert(
        DailyReadsFeedEntity(
            feed.feedId ?: 0L,
            feed.feedTimestamp,
            feed.authenticatedUserId,
            feed.stageName
        )
    )
    // The same negative-id rule applies here. On success, daily reads and visits all point to
    // feedLocalId; a missing feedId is written as 0L.
    if (feedLocalId < 0) {
        return feedLocalId
    }

    // Cache daily reads associated with the feed
    feed.dailyReads.forEach { dailyRead ->
        repository.dailyReadsDao.insert(
            DailyReadEntity(
                dailyRead.id,
                feedLocalId,
                dailyRead.stageName.name,
                dailyRead.topicId,
                dailyRead.topicType.name,
                dailyRead.smartURL,
                dailyRead.visibleURL,
                dailyRead.imageUrl,
                dailyRead.title,
                dailyRead.description,
                dailyRead.sortRank,
                dailyRead.smart,
                dailyRead.score,
                dailyRead.rank
            )
        )
    }

    // Cache consumption/visits history (if any)
    feed.consumptionHistory.forEach { visit ->
        repository.visitsDao.insert(
            LocalDataStore.DailyReadsFeedVisitEntity(
                visit.consumptionId,
                feedLocalId,
                visit.timestamp
            )
        )
    }

    // Visits are inserted only after all daily reads have been inserted.
    return feedLocalId
}

internal suspend fun syncStory(repository: StoryHistoryRepository, birthdate: UserBirthdate): Long {
    // History is cleared before the birthdate insert, so even a failed insert with a negative id
    // leaves the history empty.
    runDatabaseOperation(repository.storyHistoryDao.database, false, true) { connection ->
        clearStoryHistory(connection)
    }

    val birthdateLocalId = repository.insertUserBirthdate(birthdate)
    if (birthdateLocalId < 0) {
        return birthdateLocalId
    }

    // Completed entries and pending entries are both stored under the same birthdate id, and the
    // summary is then inserted once.
    birthdate.entries.forEach { entry ->
        repository.insertStoryEntry(entry, birthdateLocalId)
    }
    birthdate.pendingEntries.forEach { entry ->
        repository.insertStoryEntry(entry, birthdateLocalId)
    }
    repository.insertStorySummary(birthdate.summary, birthdateLocalId)

    return birthdateLocalId
}

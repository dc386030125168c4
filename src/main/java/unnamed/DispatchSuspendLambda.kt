/*
 * Suspend extension helpers that run loading steps for several view models and repositories. The
 * flow-based helpers emit a Loading state to the given collector, run one fetch, and then emit the
 * Ended result. The other helpers forward a query or message through a member's send or emit call,
 * or run an action after a delay. State kept between calls lives in uiState keys and in the
 * repository's cachedDetails field.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

internal suspend fun TodaysPickViewModel.loadInitialReactionStatus(
    collector: FlowCollector<LoadingErrorState<BabyName>>, babyNameId: Long) {
    collector.emit(LoadingErrorState.Loading(null))

    // The cast throws ClassCastException if the holder's instance is any other implementation.
    val dataSource = dataSourceHolder.instance as BabyNamesDataSourceImpl
    val resultState: LoadingErrorState.Ended<BabyName> =
        loadState(
            dataSource,
            BabyNamesQueryParams(BabyNamesQuery(BabyNameIdsFilter(listOf(babyNameId.toString()))))
        ) { dataSource.fetchBabyNames(it) }

    // Cache the initial user reaction from the loaded data, but only once
    val initialStatusSet = uiState.get<Boolean>("STATE.initialReactionStatusSet")
    // Because of the flag check, only the first successful load records the initial reaction;
    // later reloads and any Error result leave the stored status as it was.
    if (initialStatusSet != true && resultState is LoadingErrorState.Ended.Success) {
        // Set initialReactionStatusSet to true so that it won't be reset
        uiState.set(true, "STATE.initialReactionStatusSet")

        // Store the name of the initial reaction status
        val userReactionStatus = resultState.result.userReactionStatus
        // A null reaction is stored as null rather than as a name.
        val statusString = userReactionStatus?.name
        uiState.set(statusString, "STATE.initialReactionStatus")
    }
    // The result is emitted whether it is Success or Error, and only after the state keys have
    // been written.
    collector.emit(resultState)
}

internal suspend fun UserChildrenViewModel.loadChildOnce(childName: String, childId: Long) {
    sd.send(ChildDetailsQuery(childName, childId))
}

internal suspend fun ActivityFeedViewModel.loadFeedItems(
    collector: FlowCollector<LoadingErrorState<DailyReadsDataSource.DailyReadWithVisits>>, count: Long) {
    collector.emit(LoadingErrorState.Loading(null))

    val dataSource = postsDataSource as PostsDataSourceImpl
    val resultState: LoadingErrorState.Ended<DailyReadsDataSource.DailyReadWithVisits> =
        loadState(
            dataSource,
            PostQueryParams(count.toInt(), PostListType.recentActivity)
        ) { dataSource.fetchPosts(it) }

    collector.emit(resultState)
}

internal suspend fun StoryIntroViewModel.loadCardStory(storyId: Long) {
    val storyRepository = repository as StoryRepositoryImpl
    val foundId: Long = storyRepository.database.executeForResult { queries -> queries.findStoryId(storyId) }
    // A found id that isValidStoryId rejects is emitted as null, and the requested storyId is then
    // written with 1 passed to executeWrite.
    val validId: Long? = if (isValidStoryId(foundId)) foundId else null
    selectedStoryId.emit(validId)
    if (validId == null) {
        executeWrite(storyRepository.database, { queries -> queries.insertStoryId(storyId) }, 1)
    }
}

internal suspend fun BabyNameDetailViewModel.loadBabyNameDetails(babyName: String, babyNameId: Long) {
    _sd.send(BabyNameDetailSdChannelD.BabyNameDetailsQueryD(babyName, babyNameId))
}

internal suspend fun BabyNameDetailsRepository.loadDetailsWithCollector(
    collector: FlowCollector<LoadingErrorState<BabyNameDetails>>, babyNameId: Long) {
    // Loading carries the last successful details, which is null before any success, so they can
    // stay visible during the reload.
    collector.emit(LoadingErrorState.Loading(cachedDetails))

    var result = (detailsService as BabyNameDetailsServiceImpl).getBabyName(babyNameId)
    // An Error is rewrapped with cachedDetails, and a Success overwrites the cache, so the next
    // Loading and any later Error carry these details.
    if (result is LoadingErrorState.Ended.Error) {
        // Keep showing the last loaded details alongside the error
        result = LoadingErrorState.Ended.Error.withData(result, cachedDetails)
    } else if (result is LoadingErrorState.Ended.Success) {
        cachedDetails = result.result
    }
    collector.emit(result)
}

internal suspend fun CoroutineScope.runAfterDelay(delayMillis: Long, action: suspend () -> Unit) {
    delay(delayMillis)
    // isActive reads the receiver scope's job, so the action is skipped if that scope was
    // cancelled, even when the delay itself completed.
    if (isActive) {
        action()
    }
}

internal suspend fun ChecklistSdViewModel.loadSelectedCard(label: String, cardId: Long) {
    sdPlacementListener.emit(
        ChecklistListenerMessage.Level2(label, cardId)
    )
}

package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * The story tables as [StoryRepository] reads and writes them: history rows (StoryHistory for the
 * home feed, StoryHistoryDiscover for the discover tab) and progress rows (StoryProgress,
 * StoryProgressDiscover), each pair chosen by [StoriesSource].
 */
interface StoryHistoryDao {
    /** Every history row of the source, re-emitted whenever its table changes. */
    fun observeHistory(source: StoriesSource): Flow<List<StoryHistory>>

    suspend fun getAllHistory(source: StoriesSource): List<StoryHistory>

    /** History rows whose story was started (has a progress row). */
    suspend fun getStartedHistory(source: StoriesSource): List<StoryHistory>

    /** History rows recorded under the given user session limit. */
    suspend fun getHistoryByLimit(source: StoriesSource, userSession: Int): List<StoryHistory>

    suspend fun findHistory(source: StoriesSource, storyId: String): StoryHistory?

    /** Ids of the stories that have a history row. */
    suspend fun getSeenIds(source: StoriesSource): List<String>

    /** Returns the new row id. */
    suspend fun insertHistory(source: StoriesSource, storyId: String, userSession: Int, selectedDate: Long): Long

    /** Returns the number of rows changed. */
    suspend fun updateHistory(source: StoriesSource, history: StoryHistory): Int

    suspend fun deleteHistory(source: StoriesSource, storyId: String): Int

    suspend fun getProgress(source: StoriesSource): List<StoryProgressEntity>

    suspend fun insertProgress(source: StoriesSource, storyId: String, lastCompletedContentId: String?): Long

    suspend fun deleteProgress(source: StoriesSource, storyId: String): Int
}

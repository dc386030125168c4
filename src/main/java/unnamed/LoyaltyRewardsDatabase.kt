package unnamed

import com.fenvetix.database.FenvetixDatabase

/**
 * The loyalty program's local store (DaoProvider's kind 16): its reward event [dao], and the
 * pending events read back as [LoyaltyRewardEvent]s for the sync worker.
 */
class LoyaltyRewardsDatabase(database: FenvetixDatabase) {

    @JvmField
    val dao = LoyaltyRewardEventDao(database)

    /** The reward event DAO under the name the loyalty repository uses. */
    val rewardEventDao: LoyaltyRewardEventDao get() = dao

    /** The pending events of [userId], newest first; each stored event name is its [ReadSource]'s name. */
    suspend fun getEventsForUser(userId: String): List<LoyaltyRewardEvent> =
        dao.getEventsForUser(userId).map { entity ->
            LoyaltyRewardEvent(entity.id, entity.userId, ReadSource.valueOf(entity.event), entity.timestamp)
        }
}

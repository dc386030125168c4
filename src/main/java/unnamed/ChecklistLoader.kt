package unnamed

class ChecklistLoader constructor(
    val daoProvider: DaoProvider,
    val config: ChecklistConfig
) {

    /** Every stored stage image, as the UserStageImage table's DAO reads it (rows keep their order). */
    suspend fun loadChecklist(): List<UserStageImage> =
        config.database.userStageDao().loadChecklist()
}

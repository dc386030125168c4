package unnamed

class ChecklistLoader constructor(
    val daoProvider: DaoProvider,
    val config: ChecklistConfig
) {

    suspend fun loadChecklist(): List<UserStageImage> {
        // Rows are copied field by field into UserStageImage, keeping their order.
        val dbImages = runInTransaction(config.database, true, false) { getAllChecklist() }
        return dbImages.map { UserStageImage(it.stageId, it.marketLocale, it.stageName, it.type, it.subtype, it.isDefault, it.url) }
    }
}

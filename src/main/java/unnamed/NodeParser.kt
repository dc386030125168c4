package unnamed

import androidx.collection.LongSparseArray
import java.util.Calendar

/**
 * The home screen's checklist source over the DAO hub (AppComponent.createNodeParser(): the
 * checklist loader and checklist DAO of [daoProvider]), which the home view model's feed sections
 * and the active-child view model are given.
 */
class NodeParser(@JvmField val daoProvider: DaoProvider) {
    /** The checklist's writes over the same DAO hub: the home checklist card's ticks (syncChecklist). */
    val syncRepository: SyncRepository by lazy {
        daoProvider.database.let { SyncRepository(daoProvider, it.checklistDao(), it.daoQueryHolderG(), it.recordRepository()) }
    }

    /**
     * The checklist that the checklist worker built for [child] of [user] at [stage] for today (the
     * worker's target date, as AppComponent's checklist settings give it), with its tasks in sort
     * order; null while none is stored.
     */
    suspend fun loadChecklist(user: User2, child: UserChild, stage: StageDay): Checklist? {
        val dao = daoProvider.database.checklistDao()
        val targetDate = CalendarUtils.formatDate(Calendar.getInstance())
        val entity = ChecklistLocalDataSource(dao.database)
            .findChecklist(user.globalId, child.childId, targetDate, stage.name) ?: return null
        val tasks = ArrayList<Any?>()
        AppUtils2.runInTransaction(dao.database, true, false) { connection ->
            val keyMap = LongSparseArray<ArrayList<Any?>>()
            keyMap.put(entity.id, tasks)
            dao.loadItemsInto(connection as SqlConnection, keyMap)
        }
        return with(CardUtils.Companion) { CardWrapper(entity, tasks.filterIsInstance<ChecklistTaskEntity>()).toCardModel() }
    }
}

package unnamed

/**
 * The daily checklists: the ones stored on the device ([localDataSource], over the database of
 * the checklist DAO the graph provides; the checklist worker reads and writes it) and the app's
 * API gateway ([api]), as the graph builds it for the checklist screens (IndexedValueSupplier
 * kind 15) and the worker (AppComponent.checklistRepository).
 */
class ChecklistRepository(
    checklistDao: ChecklistDao,
    @JvmField val api: ApiGateway,
) {
    @JvmField val localDataSource: ChecklistLocalDataSource = ChecklistLocalDataSource(checklistDao.database)
}

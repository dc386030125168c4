package unnamed

/**
 * The daily checklists: the ones stored on the device ([localDataSource], which the checklist
 * worker reads and writes) and the app's API gateway ([api]), as the graph builds it for the
 * checklist screens (IndexedValueSupplier kind 15) and the worker (AppComponent.checklistRepository).
 */
class ChecklistRepository(
    @JvmField val localDataSource: ChecklistLocalDataSource,
    @JvmField val api: ApiGateway,
)

/*
 * Converts between stored checklist records and the Checklist and task models. Reads run inside
 * AppUtils2.runInTransaction on a DAO's database, and their untyped results are cast and converted
 * through CardUtils. Writes build entities from model fields and call the DAO directly.
 */
package unnamed

class SyncRepository(
  val api: DaoProvider?,
  val session: ChecklistDao,
  val dispatcher: DaoQueryHolderG,
  val store: RecordRepository
) {

  /**
   * Returns null when the transaction yields no record; the early return inside with skips the
   * conversion.
   */
  suspend fun fetchItem(id: String, lastModified: Long, category: String, status: String): Checklist? {
    val raw: CardWrapper? = AppUtils2.runInTransaction(
      session.database,
      true,
      true,
      FetchItemTransaction(id, lastModified, category, status, session, 1)
    ) as CardWrapper?
    return with(CardUtils.Companion) { (raw ?: return null).toCardModel() }
  }

  suspend fun fetchItems(userId: String): ArrayList<Checklist> {
    val raw = AppUtils2.runInTransaction(
      session.database,
      true,
      true,
      DispatchFunction3(15, userId, session)
    ) as Iterable<*>
    // Keeps the query's order; any element that is not a CardWrapper throws ClassCastException.
    val list = ArrayList<Checklist>()
    for (item in raw) {
      val wrapper = item as CardWrapper
      list.add(with(CardUtils.Companion) { wrapper.toCardModel() })
    }
    return list
  }

  // True only when the query returned at least one entry and every entry is true.
  suspend fun allMatch(timestamp: Long): Boolean {
    val list = AppUtils2.runInTransaction(
      dispatcher.database,
      true,
      false,
      DatabaseQueryFunction(timestamp, 1)
    ) as List<*>
    // Needed because Kotlin's all returns true for an empty list.
    if (list.isEmpty()) return false
    return list.all { it as Boolean }
  }

  suspend fun submitTask(checklist: Checklist): Any? {
    val entity = ChecklistEntity(
      checklist.id,
      checklist.userId,
      checklist.childId,
      checklist.stageName,
      checklist.dateCreated,
      checklist.targetDate,
      checklist.statsRecorded,
      checklist.impressionRecorded
    )
    // Returns whatever the DAO insert returns, untyped.
    return session.insert(entity)
  }

  suspend fun submitRequest(task: Task3): Int {
    val checklistId = task.checklistId
    // The arguments are positional and must follow the ChecklistTaskEntity constructor order. The
    // row is updated through the task DAO; the count of rows changed is returned.
    val entity = ChecklistTaskEntity(
      task.taskId,
      task.uuid,
      checklistId,
      task.category,
      task.type,
      task.priority,
      task.text,
      task.affirmationText,
      task.url,
      task.iconUrl,
      task.isCompleted,
      task.sortOrder
    )
    return dispatcher.update(entity)
  }
}

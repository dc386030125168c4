package unnamed

class SyncRepository(
  val api: DaoProvider?,
  val session: ChecklistDao,
  val dispatcher: CardDao,
  val store: RecordRepository
) {

  suspend fun fetchItem(id: String, lastModified: Long, category: String, status: String): Card? {
    // A null transaction result returns null without calling CardUtils.toCardModel.
    val raw: CardWrapper? = AppUtils2.runInTransaction(
      session.database,
      true,
      true,
      FetchItemTransaction(id, lastModified, category, status, session, 1)
    ) as CardWrapper?
    return CardUtils.toCardModel(raw ?: return null)
  }

  suspend fun fetchItems(userId: String): ArrayList<Card> {
    val raw = AppUtils2.runInTransaction(
      session.database,
      true,
      true,
      DispatchFunction3(15, userId, session)
    ) as Iterable<*>
    val list = ArrayList<Card>()
    for (item in raw) {
      // Every entry must be a CardWrapper, or this cast throws ClassCastException. The result
      // keeps the query's order.
      val wrapper = item as CardWrapper
      list.add(CardUtils.toCardModel(wrapper))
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
    // This return is needed because all() on an empty list returns true.
    if (list.isEmpty()) return false
    return list.all { it as Boolean }
  }

  suspend fun submitTask(checklist: Checklist): Any? {
    // The arguments are positional and must follow the ChecklistEntity constructor order.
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
    return session.insertSuspend(entity)
  }

  suspend fun submitRequest(task: Task3): Any? {
    val checklistId = task.checklistId
    // The arguments are positional and must follow the CardItem2 constructor order. The row is
    // written through the CardDao.
    val entity = CardItem2(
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
    return dispatcher.insertSuspend(entity)
  }
}

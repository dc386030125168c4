/*
 * Checklist task with its category, section, priority, texts, optional links, completion flag and
 * sort order; toString labels it Task and prints taskId as id.
 */
package unnamed

data class Task3(
  val taskId: Long,
  val uuid: String,
  val checklistId: Long,
  val category: TaskCategory,
  val type: AppSection,
  val priority: TaskPriority,
  val text: String,
  val affirmationText: String?,
  val url: String?,
  val iconUrl: String?,
  val isCompleted: Boolean,
  val sortOrder: Int,
) {
  override fun toString(): String =
    "Task(id=$taskId, uuid=$uuid, checklistId=$checklistId, category=$category, type=$type, priority=$priority, text=$text, affirmationText=$affirmationText, url=$url, iconUrl=$iconUrl, isCompleted=$isCompleted, sortOrder=$sortOrder)"
}

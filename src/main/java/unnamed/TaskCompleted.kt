/*
 * Carries a checklist and a task together as one ChecklistStatus value.
 */
package unnamed

data class TaskCompleted(
  val checklist: Checklist,
  val task: Task3
) : ChecklistStatus

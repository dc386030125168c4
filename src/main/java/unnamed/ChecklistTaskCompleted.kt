/*
 * Value type wrapping one Task3; equality compares only that task.
 */
package unnamed

data class ChecklistTaskCompleted(val task: Task3)

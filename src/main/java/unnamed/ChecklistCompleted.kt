/*
 * Checklist status case that wraps the checklist it reports as completed.
 */
package unnamed

data class ChecklistCompleted(
   val checklist: Checklist,
) : ChecklistStatus

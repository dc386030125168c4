package unnamed

/**
 * A one-off event of the home feed's checklist and tracker modules (a checklist or one of its tasks
 * completed, a saved symptom sheet to show, a failed loyalty streak), as the view models post them.
 */
interface ChecklistStatus

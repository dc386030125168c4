/*
 * A ChecklistStatus value carrying the single symptom it concerns.
 */
package unnamed

data class ShowSavedSymptomsSheet(val event: Symptom) :
    ChecklistStatus

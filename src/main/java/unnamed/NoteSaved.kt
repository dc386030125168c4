/*
 * Carries a saved Note; as a data class it compares equal by that note.
 */
package unnamed

data class NoteSaved(val event: Note)

/*
 * Immutable pair of an event uid and its text, compared by value.
 */
package unnamed

data class SymptomEventEntity(val eventUid: String,
                              val text: String)

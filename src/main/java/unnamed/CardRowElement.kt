package unnamed

/**
 * An extra element a list row carries (tracking payloads, ad payloads, linked item lists).
 * [affectingContentEquality] tells whether the element takes part when the list's diff compares
 * two rows' contents (DiffCallback compares only those that do).
 */
interface CardRowElement {
    val affectingContentEquality: Boolean
}

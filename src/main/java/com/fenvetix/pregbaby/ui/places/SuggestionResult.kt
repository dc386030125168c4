/*
 * Holds a suggestion's texts; toString returns displayText, which ArrayAdapter shows in each row.
 */
package com.fenvetix.pregbaby.ui.places

open class SuggestionResult(
    val primaryText: String,
    val secondaryText: String,
    val displayText: String
) {
    override fun toString() = displayText
}

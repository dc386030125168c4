/*
 * Carries a header's text plus two optional values that default to null when left out.
 */
package unnamed

data class HighlightHeaderTitle(
    val text: CharSequence,
    val entryOverride: String? = null,
    val crossfadeTarget: CharSequence? = null,
)

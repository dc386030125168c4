/*
 * Chained element that carries exactly one url string.
 */
package unnamed

data class Clickable(val url: String) : ChainedElement()

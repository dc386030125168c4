/*
 * Holds a blurb's text alongside the description used for its impression.
 */
package unnamed

internal data class ContentBlurbResult(val text: String, val impressionDescription: String)

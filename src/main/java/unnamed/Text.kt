/*
 * Wraps a piece of text, kept as a CharSequence, as a ContentItem2.
 */
package unnamed

data class Text(val text: CharSequence) : ContentItem2

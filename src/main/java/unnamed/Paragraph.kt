/*
 * Holds a paragraph's content as a list of resources for ParagraphSource.
 */
package unnamed

data class Paragraph(override val content: List<Resource>) : ParagraphSource

package unnamed

/** A block of text content (Paragraph): the resources it is made of, in reading order. */
interface ParagraphSource {
    val content: List<Resource>
}

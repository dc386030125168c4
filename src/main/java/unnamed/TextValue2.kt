package unnamed

/** A run of text of an article body, as the HTML body parser pushes it from a text node (or "\n" for a <br>). */
data class TextValue2(val text: String) : BlockNode()

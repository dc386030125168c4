package unnamed

/** Underlined text (<u>) in an article body: an inline style the parsed text runs carry. */
class Underline : ChainedElement() {
    override fun toString(): String = "Underline"
}

package unnamed

/** Italic text (<em>, <i>) in an article body: an inline style the parsed text runs carry. */
class Italic : ChainedElement() {
    override fun toString(): String = "Italic"
}

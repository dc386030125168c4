package unnamed

/** Superscript text (<sup>) in an article body: an inline style the parsed text runs carry. */
class Superscript : ChainedElement() {
    override fun toString(): String = "Superscript"
}

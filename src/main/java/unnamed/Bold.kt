package unnamed

/** Bold text (<strong>, <b>) in an article body: an inline style the parsed text runs carry. */
class Bold : ChainedElement() {
    override fun toString(): String = "Bold"
}

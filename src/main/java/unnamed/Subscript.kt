package unnamed

/** Subscript text (<sub>) in an article body: an inline style the parsed text runs carry. */
class Subscript : ChainedElement() {
    override fun toString(): String = "Subscript"
}

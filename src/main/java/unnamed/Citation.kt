package unnamed

/** A citation (<span class="citation">) in an article body: an inline style the parsed text runs carry. */
class Citation : ChainedElement() {
    override fun toString(): String = "Citation"
}

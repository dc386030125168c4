package unnamed

/** Struck-through text (<strike>, <del>, <s>) in an article body: an inline style the parsed text runs carry. */
class Strikethrough : ChainedElement() {
    override fun toString(): String = "Strikethrough"
}

package unnamed

/** The key takeaways box of an article body (<div class="takeaways">): a block context. */
class Takeaways : ButtonBase() {
    override fun toString(): String = "Takeaways"
}

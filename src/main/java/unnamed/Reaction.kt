package unnamed

/** The reactions a community post can get, in the order a post's reaction icons are stacked. */
enum class Reaction {
    Haha,
    Hug,
    Sympathy,
    Wow,
}

package unnamed

/** The way the user moved between story pages, as the story screens track it. */
enum class NavDirection {
    Forward,
    Backward,
}

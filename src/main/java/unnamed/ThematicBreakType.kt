package unnamed

/**
 * How a thematic break (an article's hr or divider) is drawn: a plain rule, a dotted or dashed one
 * (the hr's class), or the leaf divider image.
 */
enum class ThematicBreakType {
    Default,
    Dotted,
    Dashed,
    Leaf,
}

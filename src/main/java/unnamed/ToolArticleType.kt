package unnamed

/**
 * How a tools-guide article opens: Standard pages open as articles (action 0), Alternative ones
 * with the alternative article action (1).
 */
enum class ToolArticleType {
    Standard,
    Alternative,
}

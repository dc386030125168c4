package unnamed

/** The stage filter chips of the tools tab: all tools, or those of one stage. */
enum class ToolCategory {
    All,
    Preconception,
    Pregnancy,
    Baby,
}

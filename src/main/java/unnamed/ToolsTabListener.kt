package unnamed

/**
 * The tools tab as its view model calls it back: [onTabChanged] gets the [ToolsState] of the stage
 * on screen each time it changes ([fromUser] when a chip tap caused it).
 */
interface ToolsTabListener {
    fun onTabChanged(tab: Any?, fromUser: Boolean)
}

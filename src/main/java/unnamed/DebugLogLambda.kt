package unnamed

/**
 * The home-screen widget providers' debug line about the widget ids they handle, built only when
 * the logger writes it. Kinds 3 and 6: the ids get the data state; kinds 4 and 5 (and any other):
 * the ids are refreshed.
 */
class DebugLogLambda(private val appWidgetIds: IntArray, private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        3, 6 -> "switchToDataState(widgetIds ${appWidgetIds.joinToString(", ", "[", "]")})"
        else -> "updateWidget(widgetIds ${appWidgetIds.joinToString(", ", "[", "]")})"
    }
}

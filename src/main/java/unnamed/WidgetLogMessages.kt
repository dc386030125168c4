package unnamed

/** The log lines of AppRepository's widget refresh: one per home screen widget it asked to update. */
object WidgetLogMessages {
    @JvmField
    val weBelieveUpdated: () -> String = { "update broadcast sent to WeBelieveAppWidget" }

    @JvmField
    val smallUpdated: () -> String = { "update broadcast sent to HomeScreenWidgetProviderSmall" }

    @JvmField
    val mediumUpdated: () -> String = { "update broadcast sent to HomeScreenWidgetProviderMedium" }
}

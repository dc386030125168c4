package unnamed

/**
 * Entry point of the newer screens into the app's dependency graph: the same [AppComponent] that
 * [AppComponentHolder] holds, not a second graph.
 */
object App {

    @JvmStatic
    val appComponent: AppComponent
        get() = AppComponentHolder.appComponent
}

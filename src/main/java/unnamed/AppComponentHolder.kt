package unnamed

/**
 * Holds the app's one dependency graph, [AppComponent]. The application sets it once at start;
 * screens, workers and [App] read it from here.
 */
object AppComponentHolder {

    @JvmStatic
    lateinit var appComponent: AppComponent
}

package unnamed

/**
 * The app's graph as some screens and workers reach it: [App], whose appComponent is the one
 * [AppComponent] that [AppComponentHolder] holds.
 */
typealias AppInjector = App

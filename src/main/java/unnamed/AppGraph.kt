package unnamed

/**
 * The app's graph as some workers and screens reach it: [App], whose appComponent is the one
 * [AppComponent] that [AppComponentHolder] holds.
 */
typealias AppGraph = App

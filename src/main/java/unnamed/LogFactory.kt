package unnamed

/** WorkManager's internal logger (get(), debug/info/warning/error by tag): androidx.work.Logger. */
typealias LogFactory = androidx.work.Logger

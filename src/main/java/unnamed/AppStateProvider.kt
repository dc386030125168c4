package unnamed

/**
 * Where some screens read the signed-in user: [AppUtils5], whose getAppState gives the user the
 * graph's AppRepository holds.
 */
typealias AppStateProvider = AppUtils5

package unnamed

/**
 * A widget's state: [Loaded] with the data it draws from, [NoData] when the user has nothing to
 * show, [NoAccount] when no one is signed in.
 */
interface Account

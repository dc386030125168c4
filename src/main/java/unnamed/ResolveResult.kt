package unnamed

/**
 * The outcome of resolving a referral deep link: an in-app URL ([ResolvedAsUrl]), an intent to start
 * ([ResolvedIntent]), an error or nothing to do.
 */
sealed interface ResolveResult

/** The referral could not be resolved. */
object ResolveError : ResolveResult

/** The referral needs no navigation. */
object ResolveNoop : ResolveResult

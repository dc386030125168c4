package unnamed

/**
 * The outcome of a load; ErrorMessage2 is the failed kind, carrying the message to show.
 */
interface LoadResult

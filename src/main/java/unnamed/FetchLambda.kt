/*
 * Calls the config's fetcher with value, or yields null when it has none.
 */
package unnamed

@Suppress("USELESS_CAST")
private suspend fun FetchConfig.fetchLambda(value: String): DiHandle? = fetcher?.invoke(value) as DiHandle?

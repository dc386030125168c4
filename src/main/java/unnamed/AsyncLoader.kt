/*
 * Runs a suspending body under an optional tag and returns its result.
 */
package unnamed

interface AsyncLoader { suspend fun load(tag: String?, body: suspend () -> Any?): Any? }

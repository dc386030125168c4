/*
 * Pairs a PageInfo with an untyped list of edges.
 */
package unnamed

internal data class History(val pageInfo: PageInfo, val edges: ArrayList<*>)

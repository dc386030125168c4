/*
 * Fetches a set from repository through a6a.a, either directly or through a loader.
 */
package unnamed

import android.database.SQLException

class FetchSetLambda(
    private val repository: a6a,
    private val kind: Int,
) {
    suspend fun fetchSource(source: s67): Set<Any?> =
        a6a.a(repository, source)

    /**
     * Yields an empty set if loader.c() is true or if the load throws SQLException.
     */
    suspend fun fetchState(loader: h3a): Set<Any?> =
        if (loader.c()) {
            emptySet()
        } else {
            try {
                loader.a(g3a.IMMEDIATE, FetchSetLambda(repository, 0)::fetchSource) as Set<Any?>
            } catch (e: SQLException) {
                emptySet()
            }
        }
}

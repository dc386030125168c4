/*
 * Key that carries a route but compares and hashes on its key string alone.
 */
package unnamed

class RouteKey(val key: String, val route: Impression) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != RouteKey::class.java) return false
        val otherKey = other as RouteKey
        // The route is ignored here: RouteKey("a", r1) equals RouteKey("a", r2).
        return key == otherKey.key
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }
}

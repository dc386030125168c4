/*
 * Builds a new StateHolder2 per call from DefaultStateKey.value, passed twice, and 1.
 */
package unnamed

object AdUnitFactory : () -> Any {

    override fun invoke(): Any {
        val key = DefaultStateKey.value
        return StateHolder2(key, key, 1)
    }
}

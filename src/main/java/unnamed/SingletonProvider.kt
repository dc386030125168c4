/*
 * Builds a new StateHolder2 on each call, passing the default key twice and 1.
 */
package unnamed

object SingletonProvider : () -> StateHolder2<*> {
    override fun invoke(): StateHolder2<*> {
        val defaultKey = DefaultStateKey.INSTANCE
        return StateHolder2(defaultKey, defaultKey, 1)
    }
}

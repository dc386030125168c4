/*
 * Supplies a fresh StateHolder2 keyed by DefaultStateKey on each call, through one shared
 * instance.
 */
package unnamed

class DefaultFactoryLambda : () -> StateHolder2 {
    override operator fun `invoke`(): StateHolder2 {
        return StateHolder2(DefaultStateKey, DefaultStateKey, 1)
    }

    companion object {
        val instance = DefaultFactoryLambda()
    }
}

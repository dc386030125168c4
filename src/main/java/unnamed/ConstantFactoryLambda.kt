package unnamed

/**
 * Factory returning a fresh StateHolder2 whose two states are both DefaultStateKey.
 */
object ConstantFactoryLambda : () -> StateHolder2 {
    override fun invoke(): StateHolder2 {
        return StateHolder2(
            state = DefaultStateKey,
            stateSelected = DefaultStateKey,
            1
        )
    }
}

package unnamed

/**
 * A GraphQL run's log text, made only when it is written: kind 0, the operation's name (the run's
 * trace detail); kind 1, the failure of the operation's call.
 */
class OperationLabel(private val operation: GraphQlOperation, private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        0 -> operation.name()
        else -> "GraphQL operation ${operation.name()} failed"
    }
}

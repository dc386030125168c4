package unnamed

/**
 * Computes a value without suspending: [mode] 0 and 1 return the negated primary and secondary flags of a
 * [FlagsRepository], any other mode returns the row count of a [RowCountQuery].
 */
class SuspendLambdaImpl(
    private val target: Any,
    private val mode: Int,
) : suspend () -> Any {

    /**
     * Modes 0 and 1 need a FlagsRepository and other modes a RowCountQuery. A mismatch throws
     * ClassCastException.
     */
    override suspend fun invoke(): Any = when (mode) {
        0 -> !(readValue((target as FlagsRepository).store.primaryFlag) as Boolean)
        1 -> !(readValue((target as FlagsRepository).store.secondaryFlag) as Boolean)
        else -> (performInDatabase((target as RowCountQuery).dao.database, false, true) { connection ->
            countRows(connection)
        } as Number).toInt()
    }
}

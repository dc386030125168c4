/*
 * Runs one of three suspending loads chosen by t. Each branch casts owner to the view model type
 * it expects and passes it the same from, intervalMs and endMs values.
 */
package unnamed

class ScheduledActionLambda(
    t: Int,
    owner: BaseViewModel,
    from: Long,
    intervalMs: Long,
    endMs: Long
) {

    private val t: Int = t
    private val owner: BaseViewModel = owner
    private val from: Long = from
    private val intervalMs: Long = intervalMs
    private val endMs: Long = endMs

    suspend operator fun invoke() {
        when (t) {
            0 -> {
                // A mismatched owner for the given t throws ClassCastException here, so t and
                // owner must be paired together.
                owner as CalendarViewModel2
                val repository = owner.repository
                repository.database.lazyDao.value.queries.execute(
                    DaoQueryParamsD(
                        0L,
                        from,
                        intervalMs,
                        endMs
                    )
                )
            }

            1 -> {
                owner as AppStateViewModel
                // The phase is set to Results before loading. If loadResults returns false, the
                // phase is cleared and phaseFlow gets the last value and null.
                owner.phase = PollPhase.Results
                if (!owner.repository.loadResults(
                        from,
                        intervalMs,
                        endMs
                    )
                ) {
                    owner.phase?.let { last ->
                        owner.phase = null
                        owner.phaseFlow.updateState(null, last)
                    }
                }
            }

            else -> {
                // Unlike branch 1, this branch ignores the Boolean returned by loadResults.
                owner as PollResultsViewModel
                val repository = owner.repository
                repository.loadResults(
                    from,
                    intervalMs,
                    endMs
                )
            }
        }
    }
}

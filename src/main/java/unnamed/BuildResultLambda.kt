/*
 * Builds a PollState from a poll and the user's vote data, or returns null when there is no poll;
 * the question comes from holder.savedState, and a missing phase means Results.
 */
package unnamed

class BuildResultLambda(val holder: ResultsHolder) {
    suspend operator fun invoke(
        poll: PollData?,
        myChoiceOptionId: Long,
        choicesCount: Long,
        initialPollType: PollPhase?,
        didUserVote: Boolean
    ): PollState? {
        if (poll == null) return null
        val question = holder.savedState as String
        val pollType = initialPollType ?: PollPhase.Results
        return PollState(poll, question, myChoiceOptionId, choicesCount, pollType, didUserVote)
    }
}

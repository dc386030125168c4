package unnamed

/** The expert poll vote mutation's response data: the vote's result, or null. */
data class ExpertPollVoteData(@JvmField val expertPollVote: ExpertPollVote?)

/*
 * Pairs a __typename string with a PollRecord holding the poll's data.
 */
package unnamed

data class ExpertPoll1(
    val __typename: String,
    val expertPollData: PollRecord
)

/*
 * Pairs a type name with a PollRecord; its text form is labelled ExpertPoll with __typename.
 */
package unnamed

data class ExpertPoll3(
    val typename: String,
    val expertPollData: PollRecord
) {
    override fun toString(): String =
        "ExpertPoll(__typename=$typename, expertPollData=$expertPollData)"
}

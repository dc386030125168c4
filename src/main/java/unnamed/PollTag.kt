package unnamed

/** What a poll shows: its answers to vote on, or the results. Kept on the poll's views as a tag. */
enum class PollTag {
    Vote,
    Results,
}

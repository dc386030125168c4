package unnamed

/**
 * An expert poll as the poll queries return it ("fragment ExpertPollData on ExpertPoll { id answers
 * { id answer count sortOrder } questionText }"): its id, its question and its answers; PollMapper
 * turns it into the app's Poll.
 */
data class PollRecord(
    @JvmField val id: Long,
    @JvmField val question: String?,
    @JvmField val answers: List<Answer4>?,
)

/*
 * Holds the display state of one poll card: the poll, an optional card id, the selected and voted
 * answer ids, the phase, and whether a vote is in progress. Equality and hashing use all six
 * fields, so any change to the selection or vote progress yields an unequal value.
 */
package unnamed

class PollData2(
    val poll: Poll,
    val pollCardId: String?,
    val selectedAnswerId: Long,
    val votedAnswerId: Long,
    val uiMode: PollPhase,
    val isVoteInProgress: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PollData2) return false

        if (poll != other.poll) return false
        if (pollCardId != other.pollCardId) return false
        if (selectedAnswerId != other.selectedAnswerId) return false
        if (votedAnswerId != other.votedAnswerId) return false
        if (uiMode != other.uiMode) return false
        if (isVoteInProgress != other.isVoteInProgress) return false

        return true
    }

    override fun hashCode(): Int {
        var result = poll.hashCode()
        // A null card id hashes as 0.
        result = 31 * result + (pollCardId?.hashCode() ?: 0)
        // Long.hashCode folds the high and low 32 bits together, so ids beyond Int range still
        // change the hash.
        result = 31 * result + selectedAnswerId.hashCode()
        result = 31 * result + votedAnswerId.hashCode()
        result = 31 * result + uiMode.hashCode()
        result = 31 * result + isVoteInProgress.hashCode()
        return result
    }

    override fun toString(): String {
        var sb = StringBuilder()
        sb.append("PollData(")
            .append("poll=").append(poll).append(", ")
            .append("pollCardId=").append(pollCardId).append(", ")
            .append("selectedAnswerId=").append(selectedAnswerId).append(", ")
            .append("votedAnswerId=").append(votedAnswerId).append(", ")
            .append("uiMode=").append(uiMode).append(", ")
            .append("isVoteInProgress=").append(isVoteInProgress)
            .append(")")
        return sb.toString()
    }
}

/*
 * One answer chosen for a poll question, flagged once sent to the server.
 */
package unnamed

data class MemberPollAnswerEntity(
    val memberPollId: MemberPollId,
    val pollQuestionId: Long,
    val answerId: Long,
    val isSentToServer: Boolean
) {

}

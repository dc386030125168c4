package com.fenvetix.pregbaby.persistence.provider.poll

import android.net.Uri
import android.provider.BaseColumns

/**
 * The represents the poll answers that have been answered by the member
 */
object MemberPollAnswerColumns : BaseColumns
{
    val contentUri: Uri = Uri.parse("content://com.fenvetix.pregbaby.calendar.provider" + "/" + TABLE_NAME)

    const val TABLE_NAME = "member_poll_answer"

    /** ID of the member who answered the poll. */
    const val MEMBER_ID = "memberId"

    /** ID of  the memberPoll the member answered. */
    const val ARTIFACT_ID = "artifactId"

    /** ID of the  poll question that was answered */
    const val POLL_QUESTION_ID = "pollQuestionId"

    /** Answer they selected */
    const val POLL_ANSWER_ID = "answerId"

    /** Whether the answer was sent over to the server */
    const val IS_SENT_TO_SERVER = "isSentToServer"
}

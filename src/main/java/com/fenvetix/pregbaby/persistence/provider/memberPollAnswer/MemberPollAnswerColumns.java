/*
 * Names the member_poll_answer table, its content URI under the calendar provider authority and
 * its column names, so selections and queries share constants instead of literals. hasColumns
 * tells a caller whether a projection asks for any of this table's columns.
 */
package com.fenvetix.pregbaby.persistence.provider.memberPollAnswer;

import android.net.Uri;
import android.provider.BaseColumns;

public class MemberPollAnswerColumns implements BaseColumns {
    public static final String TABLE_NAME = "member_poll_answer";
    public static final Uri CONTENT_URI = Uri.parse("content://com.fenvetix.pregbaby.calendar.provider/" + TABLE_NAME);

    public static final String ARTIFACT_ID = "artifactId";
    public static final String MEMBER_ID = "memberId";
    public static final String POLL_QUESTION_ID = "pollQuestionId";

    /**
     * The constant is named for poll answers, but the stored column is answerId, the same name
     * PollAnswerColumns uses.
     */
    public static final String POLL_ANSWER_ID = "answerId";

    // if it was sent up to the server
    public static final String IS_SENT_TO_SERVER = "isSentToServer";

    public static final String[] ALL_COLUMNS = new String[] {ARTIFACT_ID, MEMBER_ID, POLL_QUESTION_ID, POLL_ANSWER_ID, IS_SENT_TO_SERVER};

    /**
     * A null projection counts as all columns and returns true. A name matches exactly or as a
     * table-qualified name such as "member_poll_answer.memberId". An empty array returns false,
     * and so does a projection of only "_id", which is not checked.
     */
    public static boolean hasColumns(String[] projection) {
        if (projection == null) return true;
        for (String c : projection) {
            if (c.equals(ARTIFACT_ID) || c.contains("." + ARTIFACT_ID)) return true;
            if (c.equals(MEMBER_ID) || c.contains("." + MEMBER_ID)) return true;
            if (c.equals(POLL_QUESTION_ID) || c.contains("." + POLL_QUESTION_ID)) return true;
            if (c.equals(POLL_ANSWER_ID) || c.contains("." + POLL_ANSWER_ID)) return true;
            if (c.equals(IS_SENT_TO_SERVER) || c.contains("." + IS_SENT_TO_SERVER)) return true;
        }
        return false;
    }

}

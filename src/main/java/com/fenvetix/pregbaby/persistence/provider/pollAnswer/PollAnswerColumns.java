/*
 * Names the poll_answer table, its content URI, its columns and a default sort by the
 * table-qualified _id, for use by selections and queries. ALL_COLUMNS lists every column including
 * _id. hasColumns checks whether a projection asks for any column other than _id.
 */
package com.fenvetix.pregbaby.persistence.provider.pollAnswer;

import android.net.Uri;
import android.provider.BaseColumns;

public class PollAnswerColumns implements BaseColumns {
    public static final String TABLE_NAME = "poll_answer";
    public static final Uri CONTENT_URI = Uri.parse("content://com.fenvetix.pregbaby.calendar.provider/" + TABLE_NAME);

    public static final String _ID = "_id";

    /**
     * Qualified with the table name, giving "poll_answer._id", so the sort stays unambiguous if
     * another table with an _id is joined.
     */
    public static final String DEFAULT_ORDER = TABLE_NAME + "." + _ID;

    public static final String CARD_ID = "cardId";

    public static final String ARTIFACT_ID = "artifactId";

    public static final String ANSWER_TEXT = "answerText";

    public static final String RESPONSE_TEXT = "responseText";

    public static final String SORT_ORDER = "sortOrder";

    public static final String VOTE_COUNT = "voteCount";

    public static final String ANSWER_ID = "answerId";

    public static final String[] ALL_COLUMNS = new String[] {
            _ID,
            CARD_ID,
            ARTIFACT_ID,
            ANSWER_TEXT,
            RESPONSE_TEXT,
            SORT_ORDER,
            VOTE_COUNT,
            ANSWER_ID
    };

    /**
     * A null projection returns true. Each name must equal a column or contain it after a dot, as
     * in "poll_answer.voteCount". _ID is not tested, so a projection of only "_id" returns false,
     * and an empty array also returns false.
     */
    public static boolean hasColumns(String[] projection) {
        if (projection == null) return true;
        for (String c : projection) {
            if (c.equals(CARD_ID) || c.contains("." + CARD_ID)) return true;
            if (c.equals(ARTIFACT_ID) || c.contains("." + ARTIFACT_ID)) return true;
            if (c.equals(SORT_ORDER) || c.contains("." + SORT_ORDER)) return true;
            if (c.equals(ANSWER_TEXT) || c.contains("." + ANSWER_TEXT)) return true;
            if (c.equals(RESPONSE_TEXT) || c.contains("." + RESPONSE_TEXT)) return true;
            if (c.equals(SORT_ORDER) || c.contains("." + SORT_ORDER)) return true;
            if (c.equals(VOTE_COUNT) || c.contains("." + VOTE_COUNT)) return true;
            if (c.equals(ANSWER_ID) || c.contains("." + ANSWER_ID)) return true;
        }
        return false;
    }

}

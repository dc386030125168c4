/*
 * Names the poll answer table, its content URI and its columns, plus a default sort on the
 * table-qualified _id. The class is marked deprecated, so the compiler warns at each place that
 * uses it.
 */
package com.fenvetix.pregbaby.persistence.provider.poll;

import android.net.Uri;
import android.provider.BaseColumns;

@Deprecated
public class PollAnswerColumns implements BaseColumns {

    public static final String TABLE_NAME = "poll_answer";

    public static final Uri CONTENT_URI = Uri.parse("content://com.fenvetix.pregbaby.calendar.provider/" + TABLE_NAME);

    public static final String _ID = "_id";

    public static final String ARTIFACT_ID = "artifactId";

    public static final String CARD_ID = "cardId";

    public static final String SORT_ORDER = "sortOrder";

    public static final String ANSWER_TEXT = "answerText";

    public static final String ANSWER_ID = "answerId";

    public static final String RESPONSE_TEXT = "responseText";

    public static final String VOTE_COUNT = "voteCount";

    /**
     * Resolves to poll_answer._id.
     */
    public static final String DEFAULT_ORDER = TABLE_NAME + "." + _ID;
}

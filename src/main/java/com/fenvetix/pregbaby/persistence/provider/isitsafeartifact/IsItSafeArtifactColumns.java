package com.fenvetix.pregbaby.persistence.provider.isitsafeartifact;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * IsItSafe Artifact
 */
public class IsItSafeArtifactColumns implements BaseColumns {

    /**
     * Like the ad info, body and related artifact tables, this one keys rows by isItSafeId and
     * artifactId under the same column names.
     */
    public static final String TABLE_NAME = "is_it_safe_artifact";

    /**
     * The final segment matches TABLE_NAME under the shared provider authority.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.fenvetix.pregbaby.calendar.provider/is_it_safe_artifact");

    /**
     * Identity of the is it safe checker
     */
    public static final String ISITSAFEID = "isItSafeId";

    /**
     * Id of the is it safe checker
     */
    public static final String ARTIFACTID = "artifactId";

    /**
     * Title unique of the is it safe checker
     */
    public static final String TITLE = "title";

    /**
     * Base url of the article url of the is it safe checker
     */
    public static final String BASEURL = "baseUrl";

    /**
     * share url of the article url of the is it safe checker
     */
    public static final String SHAREURL = "shareUrl";

    /**
     * Topic of the is it safe checker
     */
    public static final String TOPIC = "topic";

    /**
     * Subtopic of the is it safe checker
     */
    public static final String SUBTOPIC = "subtopic";

    /**
     * Default order by
     */
    public static final String DEFAULT_ORDER = TABLE_NAME + "." + BaseColumns._ID;

    /**
     * Same value as BaseColumns._ID; DEFAULT_ORDER resolves to "is_it_safe_artifact._id".
     */
    public static final String _ID = "_id";

    /**
     * List of all table columns
     */
    public static final String[] ALL_COLUMNS = {
            _ID,
            ISITSAFEID,
            ARTIFACTID,
            TITLE,
            BASEURL,
            SHAREURL,
            TOPIC,
            SUBTOPIC
    };

}

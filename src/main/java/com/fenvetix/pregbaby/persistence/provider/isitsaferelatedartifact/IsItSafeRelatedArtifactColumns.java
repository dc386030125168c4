package com.fenvetix.pregbaby.persistence.provider.isitsaferelatedartifact;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * IsItSafe Related Artifact
 */
public class IsItSafeRelatedArtifactColumns implements BaseColumns {

    public static final String TABLE_NAME = "is_it_safe_related_artifact";

    /**
     * The final segment matches TABLE_NAME under the shared provider authority.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.fenvetix.pregbaby.calendar.provider/is_it_safe_related_artifact");


    /**
     * Identity of the is it safe checker
     */
    public static final String ISITSAFEID = "isItSafeId";

    /**
     * Id of the is it safe checker
     */
    public static final String ARTIFACTID = "artifactId";

    /**
     * Title of the is it safe checker
     */
    public static final String TITLE = "title";

    /**
     * Url of the is it safe checker
     */
    public static final String URL = "url";

    /**
     * Default order by
     */
    public static final String DEFAULT_ORDER = TABLE_NAME + "." + BaseColumns._ID;

    /**
     * Same value as BaseColumns._ID; DEFAULT_ORDER resolves to "is_it_safe_related_artifact._id".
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
            URL
    };
}

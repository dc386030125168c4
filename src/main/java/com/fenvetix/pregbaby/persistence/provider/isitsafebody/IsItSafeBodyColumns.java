package com.fenvetix.pregbaby.persistence.provider.isitsafebody;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * IsItSafe Body info item
 */
public class IsItSafeBodyColumns implements BaseColumns {

    public static final String TABLE_NAME = "is_it_safe_body";

    /**
     * The final segment matches TABLE_NAME under the shared provider authority.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.fenvetix.pregbaby.calendar.provider/is_it_safe_body");


    /**
     * Identity of the is it safe checker
     */
    public static final String ISITSAFEID = "isItSafeId";

    /**
     * Id of the is it safe checker
     */
    public static final String ARTIFACTID = "artifactId";

    /**
     * Type of Body of the is it safe checker
     */
    public static final String TYPE = "type";

    /**
     * Value of Body of the is it safe checker
     */
    public static final String VALUE = "value";

    /**
     * Default order by
     */
    public static final String DEFAULT_ORDER = TABLE_NAME + "." + BaseColumns._ID;

    /**
     * Same value as BaseColumns._ID; DEFAULT_ORDER resolves to "is_it_safe_body._id".
     */
    public static final String _ID = "_id";

    /**
     * List of all table columns
     */
    public static final String[] ALL_COLUMNS = {
            _ID,
            ISITSAFEID,
            ARTIFACTID,
            TYPE,
            VALUE
    };
}

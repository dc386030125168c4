package com.fenvetix.pregbaby.persistence.provider.isitsafe;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * IsItSafe
 */
public class IsItSafeColumns implements BaseColumns {

    public static final String TABLE_NAME = "is_it_safe";

    /**
     * The final segment matches TABLE_NAME under the same authority as the other tables.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.fenvetix.pregbaby.calendar.provider/is_it_safe");

    /**
     * Title of the is it safe checker
     */
    public static final String TITLE = "title";

    /**
     * Category of the is it safe checker
     */
    public static final String CATEGORY = "category";

    /**
     * Rating of the is it safe checker
     */
    public static final String RATING = "rating";

    /**
     * Searchable text of the is it safe checker
     */
    public static final String SEARCHABLETEXT = "searchableText";

    /**
     * Id of the is it safe checker
     */
    public static final String ISITSAFEID = "isItSafeId";

    /**
     * Default order by
     */
    public static final String DEFAULT_ORDER = TABLE_NAME + "." + BaseColumns._ID;

    /**
     * Same value as BaseColumns._ID; DEFAULT_ORDER uses that one and yields "is_it_safe._id".
     */
    public static final String _ID = "_id";
}

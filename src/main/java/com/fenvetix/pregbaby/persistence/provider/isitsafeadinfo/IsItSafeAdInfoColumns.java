package com.fenvetix.pregbaby.persistence.provider.isitsafeadinfo;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * IsItSafe ad info item
 */
public class IsItSafeAdInfoColumns implements BaseColumns {

    public static final String TABLE_NAME = "is_it_safe_ad_info";

    /**
     * The final segment matches TABLE_NAME; the authority is shared with the other tables.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.fenvetix.pregbaby.calendar.provider/is_it_safe_ad_info");


    /**
     * Identity of the is it safe checker
     */
    public static final String ISITSAFEID = "isItSafeId";

    /**
     * Artifact id of the is it safe checker
     */
    public static final String ARTIFACTID = "artifactId";

    /**
     * Ad key of the is it safe checker
     */
    public static final String ADKEYWORD = "adKeyword";

    /**
     * Ad value of the is it safe checker
     */
    public static final String ADVALUES = "adValues";

    /**
     * Default order by
     */
    public static final String DEFAULT_ORDER = TABLE_NAME + "." + BaseColumns._ID;

    /**
     * Same value as BaseColumns._ID; DEFAULT_ORDER resolves to "is_it_safe_ad_info._id", and
     * ALL_COLUMNS lists this first.
     */
    public static final String _ID = "_id";

    /**
     * List of all table columns
     */
    public static final String[] ALL_COLUMNS = {
            _ID,
            ISITSAFEID,
            ARTIFACTID,
            ADKEYWORD,
            ADVALUES
    };
}

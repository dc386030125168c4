/*
 * Names the card_body table, its content URI and its columns, and tells whether a projection asks
 * for any card_body data column.
 */
package com.fenvetix.pregbaby.persistence.provider.cardbody;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Cards table snapshot
 */
public class CardBodyColumns implements BaseColumns {
    public static final String TABLE_NAME = "card_body";
    public static final Uri CONTENT_URI = Uri.parse("content://com.fenvetix.pregbaby.calendar.provider/" + TABLE_NAME);

    public static final String _ID = "_id";
    public static final String CARDID = "cardId";
    public static final String ARTIFACTID = "artifactId";
    public static final String SORT_ORDER = "sortOrder";
    public static final String TYPE = "type";
    public static final String VALUE = "value";

    public static final String DEFAULT_ORDER = TABLE_NAME + "." + _ID;

    /**
     * Returns true for a null projection, since null means all columns. Otherwise it returns true
     * as soon as one entry equals a column name or contains it after a dot, so {"card_body.value"}
     * matches. _id is not checked, so {"_id"} or an empty array gives false, and the contains test
     * also matches longer names such as x.typeName.
     */
    public static boolean hasColumns(String[] projection) {
        if (projection == null) return true;
        for (String c : projection) {
            if (c.equals(CARDID) || c.contains("." + CARDID)) return true;
            if (c.equals(ARTIFACTID) || c.contains("." + ARTIFACTID)) return true;
            if (c.equals(SORT_ORDER) || c.contains("." + SORT_ORDER)) return true;
            if (c.equals(TYPE) || c.contains("." + TYPE)) return true;
            if (c.equals(VALUE) || c.contains("." + VALUE)) return true;
        }
        return false;
    }
}

/*
 * Defines the card_ad_info table name, content URI and column keys, and tests whether a projection
 * reaches any of its non-key columns.
 */
package com.fenvetix.pregbaby.persistence.provider.cardadinfo;

import android.net.Uri;
import android.provider.BaseColumns;

public class CardAdInfoColumns implements BaseColumns {
    public static final String TABLE_NAME = "card_ad_info";
    public static final Uri CONTENT_URI = Uri.parse("content://com.fenvetix.pregbaby.calendar.provider/card_ad_info");

    /**
     * Primary key.
     */
    public static final String _ID = "_id";

    public static final String CARDID = "cardId";

    public static final String ARTIFACTID = "artifactId";

    public static final String ADKEYWORD = "adKeyword";

    public static final String ADVALUES = "adValues";

    public static final String DEFAULT_ORDER = TABLE_NAME + "." + _ID;

    /**
     * A null projection means every column and returns true. Otherwise the first entry that equals
     * a column name or contains it after a dot returns true, so {"card_ad_info.adKeyword"} matches
     * while {"_id"} or an empty array gives false.
     */
    public static boolean hasColumns(String[] projection) {
        if (projection == null) return true;
        for (String sc : projection) {
            if (sc.equals(CARDID) || sc.contains("." + CARDID)) return true;
            if (sc.equals(ARTIFACTID) || sc.contains("." + ARTIFACTID)) return true;
            if (sc.equals(ADKEYWORD) || sc.contains("." + ADKEYWORD)) return true;
            if (sc.equals(ADVALUES) || sc.contains("." + ADVALUES)) return true;
        }
        return false;
    }
}

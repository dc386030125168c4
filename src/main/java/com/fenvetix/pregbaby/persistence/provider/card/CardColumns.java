/*
 * Declares the card table's name, content URI and column keys, and checks whether a query
 * projection asks for any of those columns. CardCursor and CardSelection look up their columns
 * through these constants, so renaming one here changes the key they read or filter on.
 */
package com.fenvetix.pregbaby.persistence.provider.card;

import android.net.Uri;
import android.provider.BaseColumns;

public class CardColumns implements BaseColumns {
    public static final String TABLE_NAME = "card";
    public static final Uri CONTENT_URI = Uri.parse("content://com.fenvetix.pregbaby.calendar.provider/card");

    /**
     * Primary key.
     */
    public static final String _ID = "_id";

    public static final String CARDID = "cardId";

    public static final String STAGEMAPPINGID = "stageMappingId";

    public static final String STAGENAME = "stageName";

    public static final String SORTORDER = "sortOrder";

    public static final String TYPE = "type";

    public static final String CATEGORY = "category";

    public static final String TITLE = "title";

    public static final String IMAGEURL = "imageUrl";

    public static final String TEASER = "teaser";

    public static final String CTATEXT = "ctaText";

    public static final String TARGETURL = "targetUrl";

    public static final String COHORTS = "cohorts";

    public static final String DEFAULT_ORDER = TABLE_NAME + "." + _ID;

    /**
     * Returns true for a null projection, which stands for all columns. Otherwise it returns true
     * at the first entry that equals a card column name or contains that name after a dot, as in a
     * table-qualified name. _ID is not among the checks, so {"_id"} returns false while
     * {"card.title"} returns true, and an empty array also returns false.
     */
    public static boolean hasColumns(String[] projection) {
        if (projection == null) return true;
        for (String sc : projection) {
            if (sc.equals(CARDID) || sc.contains("." + CARDID)) return true;
            if (sc.equals(STAGEMAPPINGID) || sc.contains("." + STAGEMAPPINGID)) return true;
            if (sc.equals(STAGENAME) || sc.contains("." + STAGENAME)) return true;
            if (sc.equals(SORTORDER) || sc.contains("." + SORTORDER)) return true;
            if (sc.equals(TYPE) || sc.contains("." + TYPE)) return true;
            if (sc.equals(CATEGORY) || sc.contains("." + CATEGORY)) return true;
            if (sc.equals(TITLE) || sc.contains("." + TITLE)) return true;
            if (sc.equals(IMAGEURL) || sc.contains("." + IMAGEURL)) return true;
            if (sc.equals(TEASER) || sc.contains("." + TEASER)) return true;
            if (sc.equals(CTATEXT) || sc.contains("." + CTATEXT)) return true;
            if (sc.equals(TARGETURL) || sc.contains("." + TARGETURL)) return true;
            if (sc.equals(COHORTS) || sc.contains("." + COHORTS)) return true;
        }
        return false;
    }
}

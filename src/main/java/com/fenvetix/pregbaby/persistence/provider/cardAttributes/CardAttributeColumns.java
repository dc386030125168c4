/*
 * Holds the table name, content URI and column keys for per-card attribute rows, where each row
 * pairs a card id and an artifact id with a name and a value; CardAttributeSelection builds its
 * queries from these keys.
 */
package com.fenvetix.pregbaby.persistence.provider.cardAttributes;

import android.net.Uri;
import android.provider.BaseColumns;

public class CardAttributeColumns implements BaseColumns {
    public static final String TABLE_NAME = "card_atribute";

    public static final String CARD_ID = "cardId";

    public static final String ARTIFACT_ID = "artifactId";

    public static final String NAME = "name";//Attribute Name

    public static final String VALUE = "value";//Attribute Value

    public static final Uri CONTENT_URI = Uri.parse("content://com.fenvetix.pregbaby.calendar.provider/card_atribute");

    /**
     * Primary key.
     */
    public static final String _ID = "_id";
    public static final String DEFAULT_ORDER = TABLE_NAME + "." + _ID;
}

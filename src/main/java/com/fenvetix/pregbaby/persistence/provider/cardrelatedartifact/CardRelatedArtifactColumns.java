/*
 * Holds the table name, content URI and column names of card_related_artifact, shared by its
 * cursor and selection.
 */
package com.fenvetix.pregbaby.persistence.provider.cardrelatedartifact;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Cards table snapshot
 */
public class CardRelatedArtifactColumns implements BaseColumns {
    public static final String TABLE_NAME = "card_related_artifact";
    public static final Uri CONTENT_URI = Uri.parse("content://com.fenvetix.pregbaby.calendar.provider/" + TABLE_NAME);

    public static final String _ID = "_id";
    public static final String CARDID = "cardId";
    public static final String ARTIFACTID = "artifactId";
    public static final String TITLE = "title";
    public static final String URL = "url";

    /**
     * Table-qualified, giving card_related_artifact._id, so that id ordering stays unambiguous
     * when tables are joined.
     */
    public static final String DEFAULT_ORDER = TABLE_NAME + "." + _ID;
}

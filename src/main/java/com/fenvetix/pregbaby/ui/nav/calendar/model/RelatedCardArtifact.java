/*
 * Holds one related-content link (card id, artifact id, title, URL) in public fields, either read
 * from a cursor row or left empty for the caller to fill.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.model;

import android.annotation.SuppressLint;
import android.database.Cursor;

import java.io.Serializable;

/**
 * A link to related content, read from a "card_related_artifact" row.
 */
public class RelatedCardArtifact implements Serializable {

    public String cardId;
    public int artifactId;
    public String title;
    public String url;

    public RelatedCardArtifact() {}

    /**
     * Reads the cursor's current row by column name; getColumnIndex gives -1 for an absent column,
     * which this annotation keeps lint from flagging.
     */
    @SuppressLint("Range")
    public RelatedCardArtifact(Cursor cursor) {
        cardId = cursor.getString(cursor.getColumnIndex("cardId"));
        artifactId = cursor.getInt(cursor.getColumnIndex("artifactId"));
        title = cursor.getString(cursor.getColumnIndex("title"));
        url = cursor.getString(cursor.getColumnIndex("url"));
    }
}

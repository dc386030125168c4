package com.fenvetix.pregbaby.persistence.provider.cardartifact;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.fenvetix.pregbaby.persistence.provider.base.AbstractSelection;

/**
 * Selection for the {@code card_artifact} table.
 */
public class CardArtifactSelection extends AbstractSelection<CardArtifactSelection> {
    @Override
    protected Uri baseUri() {
        return CardArtifactColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @return A {@code CardArtifactCursor} object, which is positioned before the first entry, or null.
     */
    public CardArtifactCursor query(ContentResolver contentResolver, String[] projection) {
        // ContentResolver.query may return null. That null is passed on as is, so callers must
        // check before reading.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), order());
        if (cursor == null) {
            return null;
        }
        // The caller owns the returned cursor and must close it.
        return new CardArtifactCursor(cursor);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param context    The context to use for the query.
     * @param projection A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @return A {@code CardArtifactCursor} object, which is positioned before the first entry, or null.
     */
    public CardArtifactCursor query(Context context, String[] projection) {
        // Same as the ContentResolver overload, but uses the context's resolver. A null result is
        // passed on and the caller closes the cursor.
        Cursor cursor = context.getContentResolver().query(uri(), projection, sel(), args(), order());
        if (cursor == null) {
            return null;
        }
        return new CardArtifactCursor(cursor);
    }

    public CardArtifactSelection orderById(boolean desc) {
        // Uses the table-qualified _id, so the order stays unambiguous when the query joins
        // tables.
        orderBy(CardArtifactColumns.DEFAULT_ORDER, desc);
        return this;
    }

    public CardArtifactSelection cardid(String... value) {
        // Adds an equality condition on cardId and returns this, so conditions can be chained
        // before query.
        addEquals(CardArtifactColumns.CARDID, value);
        return this;
    }

    /**
     * Same chaining pattern as cardid, applied to the artifactId column.
     */
    public CardArtifactSelection artifactid(String... value) {
        addEquals(CardArtifactColumns.ARTIFACTID, value);
        return this;
    }

    /**
     * Same chaining pattern as cardid, applied to the shareUrl column.
     */
    public CardArtifactSelection shareurl(String... value) {
        addEquals(CardArtifactColumns.SHAREURL, value);
        return this;
    }
}

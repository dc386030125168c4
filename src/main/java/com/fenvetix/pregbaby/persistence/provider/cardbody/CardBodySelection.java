package com.fenvetix.pregbaby.persistence.provider.cardbody;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.fenvetix.pregbaby.persistence.provider.base.AbstractSelection;

/**
 * Selection for the {@code card_body} table.
 */
public class CardBodySelection extends AbstractSelection<CardBodySelection> {
    @Override
    protected Uri baseUri() {
        return CardBodyColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @return A {@code CardBodyCursor} object, which is positioned before the first entry, or null.
     */
    public CardBodyCursor query(ContentResolver contentResolver, String[] projection) {
        // ContentResolver.query may return null. That null is returned unwrapped, so callers must
        // check it.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), order());
        if (cursor == null) {
            return null;
        }
        // The caller owns the returned cursor and must close it.
        return new CardBodyCursor(cursor);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param context    The context to use for the query.
     * @param projection A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @return A {@code CardBodyCursor} object, which is positioned before the first entry, or null.
     */
    public CardBodyCursor query(Context context, String[] projection) {
        // Same as the ContentResolver overload, using the context's resolver. A null result is
        // passed on.
        Cursor cursor = context.getContentResolver().query(uri(), projection, sel(), args(), order());
        if (cursor == null) {
            return null;
        }
        return new CardBodyCursor(cursor);
    }

    public CardBodySelection orderById(boolean desc) {
        // Uses the table-qualified _id, so the order stays unambiguous in joined queries.
        orderBy(CardBodyColumns.DEFAULT_ORDER, desc);
        return this;
    }

    public CardBodySelection cardid(String... value) {
        // Adds an equality condition on cardId and returns this for chaining.
        addEquals(CardBodyColumns.CARDID, value);
        return this;
    }

    public CardBodySelection artifactid(int... value) {
        // The primitive ids are converted to an object array before being added as a condition on
        // artifactId. Returns this for chaining.
        addEquals(CardBodyColumns.ARTIFACTID, toObjectArray(value));
        return this;
    }

}

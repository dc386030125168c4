package com.fenvetix.pregbaby.persistence.provider.card;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.fenvetix.pregbaby.persistence.provider.base.AbstractSelection;

/**
 * Selection for the {@code card} table.
 */
public class CardSelection extends AbstractSelection<CardSelection> {
    @Override
    protected Uri baseUri() {
        return CardColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @return A {@code CardCursor} object, which is positioned before the first entry, or null.
     */
    public CardCursor query(ContentResolver contentResolver, String[] projection) {
        // Selection text, arguments and ordering come from the chained filter calls made earlier
        // on this object.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), order());
        // ContentResolver returns null when the provider fails or cannot be reached; that null is
        // passed on instead of being wrapped.
        if (cursor == null) return null;
        return new CardCursor(cursor);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param context    The context to use when querying.
     * @param projection A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @return A {@code CardCursor} object, which is positioned before the first entry, or null.
     */
    public CardCursor query(Context context, String[] projection) {
        // Same as the overload above, using the context's content resolver.
        Cursor cursor = context.getContentResolver().query(uri(), projection, sel(), args(), order());
        if (cursor == null) return null;
        return new CardCursor(cursor);
    }


    /**
     * Equals comparison on the {@code cardId} column.
     */
    public CardSelection cardid(String... value) {
        // Each call adds a condition and returns this so filters can be chained before query.
        addEquals(CardColumns.CARDID, value);
        return this;
    }

    /**
     * Equals comparison on the {@code stageMappingId} column.
     */
    public CardSelection stagemappingid(String... value) {
        addEquals(CardColumns.STAGEMAPPINGID, value);
        return this;
    }

    /**
     * Equals comparison on the {@code title} column.
     */
    public CardSelection title(String... value) {
        addEquals(CardColumns.TITLE, value);
        return this;
    }
}

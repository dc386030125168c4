package com.fenvetix.pregbaby.persistence.provider.cardrelatedartifact;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.fenvetix.pregbaby.persistence.provider.base.AbstractSelection;

/**
 * Selection for the {@code card_related_artifact} table.
 */
public class CardRelatedArtifactSelection extends AbstractSelection<CardRelatedArtifactSelection> {
    @Override
    protected Uri baseUri() {
        return CardRelatedArtifactColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @return A {@code CardRelatedArtifactCursor} object, which is positioned before the first entry, or null.
     */
    public CardRelatedArtifactCursor query(ContentResolver contentResolver, String[] projection) {
        // ContentResolver.query may return null. That null is returned unwrapped, so callers must
        // check it before reading rows.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), order());
        if (cursor == null) {
            return null;
        }
        // The caller owns the returned cursor and must close it when done.
        return new CardRelatedArtifactCursor(cursor);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param context    The context to use for the query.
     * @param projection A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @return A {@code CardRelatedArtifactCursor} object, which is positioned before the first entry, or null.
     */
    public CardRelatedArtifactCursor query(Context context, String[] projection) {
        // Same as the ContentResolver overload, but uses the context's resolver. A null result is
        // passed on unwrapped.
        Cursor cursor = context.getContentResolver().query(uri(), projection, sel(), args(), order());
        if (cursor == null) {
            return null;
        }
        return new CardRelatedArtifactCursor(cursor);
    }

    /**
     * Adds an equality condition on cardId and returns this, so further conditions can be chained
     * before query.
     */
    public CardRelatedArtifactSelection cardid(String... value) {
        addEquals(CardRelatedArtifactColumns.CARDID, value);
        return this;
    }

    /**
     * Same chaining pattern as cardid, applied to the artifactId column (the ids are int, as the
     * card body and ad info selections take them).
     */
    public CardRelatedArtifactSelection artifactid(int... value) {
        addEquals(CardRelatedArtifactColumns.ARTIFACTID, toObjectArray(value));
        return this;
    }

}

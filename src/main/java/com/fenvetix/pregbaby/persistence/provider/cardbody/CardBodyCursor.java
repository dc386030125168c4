/*
 * Gives typed access to the current card_body row of a wrapped Cursor, looking up each column by
 * its CardBodyColumns name. cardId, artifactId and _id are required and throw NullPointerException
 * when null, while sortOrder, type and value may be null.
 */
package com.fenvetix.pregbaby.persistence.provider.cardbody;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvetix.pregbaby.persistence.provider.base.AbstractCursor;
import com.fenvetix.pregbaby.persistence.provider.base.BaseModel;

/**
 * Cursor wrapper for the {@code card_body} table.
 */
public class CardBodyCursor extends AbstractCursor implements BaseModel {
    public CardBodyCursor(Cursor cursor) {
        super(cursor);
    }

    @NonNull
    public String getCardid() {
        String res = getStringOrNull(CardBodyColumns.CARDID);
        if (res == null)
            throw new NullPointerException("The value of 'cardid' in the database was null, which is not allowed according to the model definition");
        return res;
    }

    public int getArtifactid() {
        // Null is rejected before unboxing to int, so that the failure names the artifactid
        // column.
        Integer res = getIntegerOrNull(CardBodyColumns.ARTIFACTID);
        if (res == null)
            throw new NullPointerException("The value of 'artifactid' in the database was null, which is not allowed according to the model definition");
        return res;
    }

    /**
     * Can be null.
     */
    @Nullable
    public Integer getSortOrder() {
        // A boxed Integer: a row without a sort order returns null rather than 0, so callers
        // sorting by it must handle null.
        Integer res = getIntegerOrNull(CardBodyColumns.SORT_ORDER);
        return res;
    }

    /**
     * Can be null.
     */
    @Nullable
    public String getType() {
        String res = getStringOrNull(CardBodyColumns.TYPE);
        return res;
    }

    /**
     * Can be null.
     */
    @Nullable
    public String getValue() {
        String res = getStringOrNull(CardBodyColumns.VALUE);
        return res;
    }

    /**
     * Unique identifier.
     */
    @Override
    public long getId() {
        // Implements BaseModel; a null _id throws here instead of being unboxed to a long.
        Long res = getLongOrNull(CardBodyColumns._ID);
        if (res == null)
            throw new NullPointerException("The value of '_id' in the database was null, which is not allowed according to the model definition");
        return res;
    }
}

/*
 * Reads the current card_related_artifact row of a wrapped Cursor, and each getter fetches a
 * column by its CardRelatedArtifactColumns name. cardId, artifactId and _id are required and throw
 * NullPointerException when missing, while title and url return null as stored.
 */
package com.fenvetix.pregbaby.persistence.provider.cardrelatedartifact;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvetix.pregbaby.persistence.provider.base.AbstractCursor;
import com.fenvetix.pregbaby.persistence.provider.base.BaseModel;

/**
 * Cursor wrapper for the {@code card_related_artifact} table.
 */
public class CardRelatedArtifactCursor extends AbstractCursor implements BaseModel {
    public CardRelatedArtifactCursor(Cursor cursor) {
        super(cursor);
    }

    @NonNull
    public String getCardid() {
        String res = getStringOrNull(CardRelatedArtifactColumns.CARDID);
        // Throwing here keeps the @NonNull promise, so callers never receive a null card id.
        if (res == null)
            throw new NullPointerException("The value of 'cardid' in the database was null, which is not allowed according to the model definition");
        return res;
    }

    public int getArtifactid() {
        Integer res = getIntegerOrNull(CardRelatedArtifactColumns.ARTIFACTID);
        // Checked before unboxing, so the exception names the column instead of failing on an
        // anonymous null unbox.
        if (res == null)
            throw new NullPointerException("The value of 'artifactid' in the database was null, which is not allowed according to the model definition");
        return res;
    }

    /**
     * Can be null.
     */
    @Nullable
    public String getTitle() {
        String res = getStringOrNull(CardRelatedArtifactColumns.TITLE);
        return res;
    }

    /**
     * Can be null.
     */
    @Nullable
    public String getUrl() {
        // No check is made on the stored string, so a caller that opens it as a link must handle
        // null.
        String res = getStringOrNull(CardRelatedArtifactColumns.URL);
        return res;
    }

    /**
     * Unique identifier.
     */
    @Override
    public long getId() {
        Long res = getLongOrNull(CardRelatedArtifactColumns._ID);
        if (res == null)
            throw new NullPointerException("The value of '_id' in the database was null, which is not allowed according to the model definition");
        return res;
    }
}

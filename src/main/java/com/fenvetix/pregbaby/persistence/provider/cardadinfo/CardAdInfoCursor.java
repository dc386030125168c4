package com.fenvetix.pregbaby.persistence.provider.cardadinfo;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvetix.pregbaby.persistence.provider.base.AbstractCursor;
import com.fenvetix.pregbaby.persistence.provider.base.BaseModel;

/**
 * Cursor wrapper for the {@code card_ad_info} table.
 */
public class CardAdInfoCursor extends AbstractCursor implements BaseModel {
    /**
     * Getters read the row the wrapped cursor is on.
     */
    public CardAdInfoCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Get the {@code _id} value.
     * Cannot be {@code null}.
     */
    @Override
    public long getId() {
        // Required column; a null throws with the column named instead of failing while unboxing.
        Long res = getLongOrNull(CardAdInfoColumns._ID);
        if (res == null)
            throw new NullPointerException("The value of '_id' in the database was null, " +
                    "which is not allowed according to the model definition");
        return res;
    }

    /**
     * Get the {@code cardId} value.
     * Cannot be {@code null}.
     */
    @NonNull
    public String getCardid() {
        String res = getStringOrNull(CardAdInfoColumns.CARDID);
        if (res == null)
            throw new NullPointerException("The value of 'cardid' in the database was null, " +
                    "which is not allowed according to the model definition");
        return res;
    }

    /**
     * Get the {@code artifactId} value.
     * Cannot be {@code null}.
     */
    public int getArtifactid() {
        // Read as Integer so a null can be told apart from a stored 0. Then it either throws or
        // unboxes to the primitive return type.
        Integer res = getIntegerOrNull(CardAdInfoColumns.ARTIFACTID);
        if (res == null)
            throw new NullPointerException("The value of 'artifactid' in the database was null, " +
                    "which is not allowed according to the model definition");
        return res;
    }

    /**
     * Get the {@code adKeyword} value.
     * Cannot be {@code null}.
     */
    @NonNull
    public String getAdkeyword() {
        // adKeyword is required, so a null value throws here.
        String res = getStringOrNull(CardAdInfoColumns.ADKEYWORD);
        if (res == null)
            throw new NullPointerException("The value of 'adkeyword' in the database was null, " +
                    "which is not allowed according to the model definition");
        return res;
    }

    /**
     * Get the {@code adValues} value.
     * Can be {@code null}.
     */
    @Nullable
    public String getAdvalues() {
        // adValues is optional; null is returned as stored.
        String res = getStringOrNull(CardAdInfoColumns.ADVALUES);
        return res;
    }
}

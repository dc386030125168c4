/*
 * Reads one card_artifact row at a time from a wrapped Cursor, and each getter fetches its column
 * by the name held in CardArtifactColumns through the base class's OrNull helpers. The getters for
 * cardId, _id and artifactId treat a null value as a broken row and throw, while the others pass
 * null through to the caller. The caller moves the cursor, so every getter returns the values of
 * whatever row the cursor currently sits on.
 */
package com.fenvetix.pregbaby.persistence.provider.cardartifact;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvetix.pregbaby.persistence.provider.base.AbstractCursor;
import com.fenvetix.pregbaby.persistence.provider.base.BaseModel;

/**
 * Cursor wrapper for the {@code card_artifact} table.
 */
public class CardArtifactCursor extends AbstractCursor implements BaseModel {
    public CardArtifactCursor(Cursor cursor) {
        super(cursor);
    }

    @NonNull
    public String getCardid() {
        String res = getStringOrNull(CardArtifactColumns.CARDID);
        // A missing cardId breaks the model's non-null contract, so the getter fails here with a
        // message naming the column rather than returning null to code annotated to expect a
        // value.
        if (res == null)
            throw new NullPointerException("The value of 'cardid' in the database was null, which is not allowed according to the model definition");
        return res;
    }

    /**
     * Unique identifier.
     */
    @Override
    public long getId() {
        Long res = getLongOrNull(CardArtifactColumns._ID);
        if (res == null)
            throw new NullPointerException("The value of '_id' in the database was null, which is not allowed according to the model definition");
        return res;
    }

    public int getArtifactid() {
        // The Integer is checked before it is unboxed to int; unboxing a null would also throw,
        // but without naming the column.
        Integer res = getIntegerOrNull(CardArtifactColumns.ARTIFACTID);
        if (res == null)
            throw new NullPointerException("The value of 'artifactid' in the database was null, which is not allowed according to the model definition");
        return res;
    }

    /**
     * Can be null.
     */
    @Nullable
    public String getTopic() {
        String res = getStringOrNull(CardArtifactColumns.TOPIC);
        return res;
    }

    /**
     * Can be null.
     */
    @Nullable
    public String getSubtopic() {
        String res = getStringOrNull(CardArtifactColumns.SUBTOPIC);
        return res;
    }

    /**
     * Can be null.
     */
    @Nullable
    public Integer getSection() {
        // Kept boxed so that a null section stays distinguishable from 0.
        Integer res = getIntegerOrNull(CardArtifactColumns.SECTION);
        return res;
    }

    /**
     * Can be null.
     */
    @Nullable
    public String getShareurl() {
        String res = getStringOrNull(CardArtifactColumns.SHAREURL);
        return res;
    }

    /**
     * Can be null.
     */
    @Nullable
    public String getVideoid() {
        String res = getStringOrNull(CardArtifactColumns.VIDEOID);
        return res;
    }

    /**
     * Can be null.
     */
    @Nullable
    public String getVideolength() {
        String res = getStringOrNull(CardArtifactColumns.VIDEOLENGTH);
        return res;
    }

    /**
     * Can be null.
     */
    @Nullable
    public String getBaseurl() {
        String res = getStringOrNull(CardArtifactColumns.BASEURL);
        return res;
    }
}

/*
 * Wraps a database cursor over artifact rows and exposes the current row through the
 * IsItSafeArtifactModel getters, reading each column by name through the nullable helpers of
 * AbstractCursor. The id, isItSafeId and artifactId columns are required and throw
 * NullPointerException on a stored null. The five text columns from title to subtopic are optional
 * and pass a null straight through.
 */
package com.fenvetix.pregbaby.persistence.provider.isitsafeartifact;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvetix.pregbaby.persistence.provider.base.AbstractCursor;

/**
 * Cursor wrapper for the {@code isitsafeartifact} table.
 */
public class IsItSafeArtifactCursor extends AbstractCursor implements IsItSafeArtifactModel {
    /**
     * All reads go through the cursor kept by AbstractCursor; this wrapper adds no fields.
     */
    public IsItSafeArtifactCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Primary key.
     */
    @Override
    public long getId() {
        // A NULL _id is rejected here, so callers can treat the returned long as a real key.
        Long res = getLongOrNull("_id");
        if (res == null)
            throw new NullPointerException("The value of '_id' in the database was null, which is not allowed according to the model definition");
        return res;
    }

    @Override
    @NonNull
    public String getIsitsafeid() {
        String res = getStringOrNull("isItSafeId");
        if (res == null)
            throw new NullPointerException("The value of 'isitsafeid' in the database was null, which is not allowed according to the model definition");
        return res;
    }

    @Override
    public int getArtifactid() {
        // The boxed Integer is checked before returning as int, since unboxing a null would fail
        // without naming the column.
        Integer res = getIntegerOrNull("artifactId");
        if (res == null)
            throw new NullPointerException("The value of 'artifactid' in the database was null, which is not allowed according to the model definition");
        return res;
    }

    @Override
    @Nullable
    public String getTitle() {
        // This getter and the optional ones below have no check, so callers must handle a null
        // return.
        String res = getStringOrNull("title");
        return res;
    }

    @Override
    @Nullable
    public String getBaseurl() {
        String res = getStringOrNull("baseUrl");
        return res;
    }

    @Override
    @Nullable
    public String getShareurl() {
        String res = getStringOrNull("shareUrl");
        return res;
    }

    @Override
    @Nullable
    public String getTopic() {
        String res = getStringOrNull("topic");
        return res;
    }

    @Override
    @Nullable
    public String getSubtopic() {
        String res = getStringOrNull("subtopic");
        return res;
    }
}

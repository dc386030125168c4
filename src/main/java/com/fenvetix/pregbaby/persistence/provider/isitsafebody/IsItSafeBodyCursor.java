/*
 * Wraps a database cursor over body rows and exposes the current row through IsItSafeBodyModel.
 * The required columns, _id, isItSafeId and artifactId, are read as nullable values and throw
 * NullPointerException when the database holds a null. The type and value columns may be null and
 * are returned unchecked.
 */
package com.fenvetix.pregbaby.persistence.provider.isitsafebody;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvetix.pregbaby.persistence.provider.base.AbstractCursor;

/**
 * Body Values for IsItSafe artifact Media
 */
public class IsItSafeBodyCursor extends AbstractCursor implements IsItSafeBodyModel {
    public IsItSafeBodyCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Primary key.
     */
    @Override
    public long getId() {
        // Reading a boxed Long keeps a SQL NULL distinct from 0 until it is rejected below.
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
        // The null check runs before the Integer is unboxed to the int return type.
        Integer res = getIntegerOrNull("artifactId");
        if (res == null)
            throw new NullPointerException("The value of 'artifactid' in the database was null, which is not allowed according to the model definition");
        return res;
    }

    @Override
    @Nullable
    public String getType() {
        // Unchecked read: a stored NULL in type comes back as null, as the Nullable annotation
        // allows.
        String res = getStringOrNull("type");
        return res;
    }

    @Override
    @Nullable
    public String getValue() {
        String res = getStringOrNull("value");
        return res;
    }
}

/*
 * Wraps a database cursor over ad-keyword rows and exposes the current row through the
 * IsItSafeAdInfoModel getters. Each getter reads one column by name through the nullable helpers
 * inherited from AbstractCursor. Columns the model requires throw NullPointerException when the
 * stored value is null, while adValues is returned as it is.
 */
package com.fenvetix.pregbaby.persistence.provider.isitsafeadinfo;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvetix.pregbaby.persistence.provider.base.AbstractCursor;

/**
 * Cursor wrapper for the {@code isitsafeadinfo} table.
 */
public class IsItSafeAdInfoCursor extends AbstractCursor implements IsItSafeAdInfoModel {
    /**
     * The given cursor is handed to AbstractCursor, which every getter here reads from; this class
     * keeps no state of its own.
     */
    public IsItSafeAdInfoCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Primary key.
     */
    @Override
    public long getId() {
        // Reading a nullable Long lets a SQL NULL be told apart from a real 0 before the value is
        // unboxed to long.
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
        // Reading a nullable Integer means a NULL fails here with a message naming the column, not
        // with a bare unboxing error on return.
        Integer res = getIntegerOrNull("artifactId");
        if (res == null)
            throw new NullPointerException("The value of 'artifactid' in the database was null, which is not allowed according to the model definition");
        return res;
    }

    @Override
    @NonNull
    public String getAdkeyword() {
        String res = getStringOrNull("adKeyword");
        if (res == null)
            throw new NullPointerException("The value of 'adkeyword' in the database was null, which is not allowed according to the model definition");
        return res;
    }

    /**
     * Ad Keyword Values
     */
    @Override
    @Nullable
    public String getAdvalues() {
        // There is no null check because adValues is the only optional column here, so a NULL in
        // the database comes back as null.
        String res = getStringOrNull("adValues");
        return res;
    }
}

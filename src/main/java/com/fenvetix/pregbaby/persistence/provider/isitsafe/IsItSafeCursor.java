package com.fenvetix.pregbaby.persistence.provider.isitsafe;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvetix.pregbaby.persistence.provider.base.AbstractCursor;
import com.fenvetix.pregbaby.persistence.provider.base.BaseModel;

import java.util.Objects;

/**
 * Cursor wrapper for the {@code is_it_safe} table.
 */
public class IsItSafeCursor extends AbstractCursor implements BaseModel {
    /**
     * Getters read the current row of the wrapped cursor, so it must be on a row before they are
     * called.
     */
    public IsItSafeCursor(Cursor cursor) {
        super(cursor);
    }

    @Override
    public long getId() {
        // The null check gives a NullPointerException naming the column; unboxing a null Long
        // would throw one without that message.
        Long res = getLongOrNull(IsItSafeColumns._ID);
        Objects.requireNonNull(res, "The value of '_id' in the database was null, which is not allowed according to the model definition");
        return res;
    }

    /**
     * Value of {@link com.fenvetix.pregbaby.persistence.provider.isitsafe.IsItSafeColumns#TITLE}, which can be null
     */
    @Nullable
    public String getTitle() {
        // Title, category, rating and searchable text pass through as-is, so callers must handle
        // null.
        String res = getStringOrNull(IsItSafeColumns.TITLE);
        return res;
    }

    /**
     * Value of {@link com.fenvetix.pregbaby.persistence.provider.isitsafe.IsItSafeColumns#CATEGORY}, which can be null
     */
    @Nullable
    public String getCategory() {
        String res = getStringOrNull(IsItSafeColumns.CATEGORY);
        return res;
    }

    /**
     * Value of {@link com.fenvetix.pregbaby.persistence.provider.isitsafe.IsItSafeColumns#RATING}, which can be null
     */
    @Nullable
    public String getRating() {
        String res = getStringOrNull(IsItSafeColumns.RATING);
        return res;
    }

    /**
     * Value of {@link com.fenvetix.pregbaby.persistence.provider.isitsafe.IsItSafeColumns#SEARCHABLETEXT}, which can be null
     */
    @Nullable
    public String getSearchabletext() {
        String res = getStringOrNull(IsItSafeColumns.SEARCHABLETEXT);
        return res;
    }

    /**
     * Value of {@link com.fenvetix.pregbaby.persistence.provider.isitsafe.IsItSafeColumns#ISITSAFEID}, which cannot be null
     */
    @NonNull
    public String getIsitsafeid() {
        // isItSafeId is the only text column here that must be non-null; a null row fails at this
        // read rather than later at a caller.
        String res = getStringOrNull(IsItSafeColumns.ISITSAFEID);
        Objects.requireNonNull(res, "The value of 'isitsafeid' in the database was null, which is not allowed according to the model definition");
        return res;
    }
}

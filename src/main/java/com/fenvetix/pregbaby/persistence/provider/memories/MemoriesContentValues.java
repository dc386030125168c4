/*
 * Collects column values for rows of the memories table and writes them with a ContentResolver
 * update to MemoriesColumns.CONTENT_URI. Callers chain put methods, each returning this, then call
 * an update overload with an optional MemoriesSelection. A null selection passes null selection
 * and arguments to the resolver. Most columns have a put taking a possibly null value and a
 * putXNull that stores NULL explicitly; memoryDescription has no null form.
 */
package com.fenvetix.pregbaby.persistence.provider.memories;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvetix.pregbaby.persistence.provider.base.AbstractContentValues;

/**
 * Memories
 */
@SuppressWarnings("unused")
public class MemoriesContentValues extends AbstractContentValues {
    @Override
    public Uri uri() {
        return MemoriesColumns.CONTENT_URI;
    }

    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where           The selection to use (can be {@code null}).
     */
    public int update(ContentResolver contentResolver, @Nullable MemoriesSelection where) {
        // Returns the resolver's count of updated rows. sel() and args() come from the same
        // selection, so placeholders and arguments line up.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }

    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param context The context to use.
     * @param where   The selection to use (can be {@code null}).
     */
    public int update(Context context, @Nullable MemoriesSelection where) {
        // Same as the resolver overload, with the resolver taken from the context.
        return context.getContentResolver().update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }

    public MemoriesContentValues putMemberid(@Nullable Long value) {
        // Keys are literals, and "memberID" and "babyID" use a capital ID, so they must match the
        // table's spelling exactly.
        mContentValues.put("memberID", value);
        return this;
    }

    public MemoriesContentValues putMemberidNull() {
        mContentValues.putNull("memberID");
        return this;
    }

    public MemoriesContentValues putBabyid(@Nullable Long value) {
        mContentValues.put("babyID", value);
        return this;
    }

    public MemoriesContentValues putBabyidNull() {
        mContentValues.putNull("babyID");
        return this;
    }

    public MemoriesContentValues putMemorymilestone(@Nullable Integer value) {
        mContentValues.put("memoryMilestone", value);
        return this;
    }

    public MemoriesContentValues putMemorymilestoneNull() {
        mContentValues.putNull("memoryMilestone");
        return this;
    }

    public MemoriesContentValues putMemorydescription(@NonNull String value) {
        // @NonNull does not stop a null at run time, so this check throws before anything is
        // stored. MemoriesCursor also throws if it reads a null description.
        if (value == null) {
            throw new IllegalArgumentException("memorydescription must not be null");
        }
        mContentValues.put("memoryDescription", value);
        return this;
    }

    public MemoriesContentValues putMemoryphotopath(@Nullable String value) {
        mContentValues.put("memoryPhotoPath", value);
        return this;
    }

    public MemoriesContentValues putMemoryphotopathNull() {
        mContentValues.putNull("memoryPhotoPath");
        return this;
    }

    public MemoriesContentValues putMemorythumbpath(@Nullable String value) {
        mContentValues.put("memoryThumbPath", value);
        return this;
    }

    public MemoriesContentValues putMemorythumbpathNull() {
        mContentValues.putNull("memoryThumbPath");
        return this;
    }

    public MemoriesContentValues putMemorytimesatmp(@Nullable Integer value) {
        // MemoriesCursor reads this same "memoryTimesatmp" spelling, so both must change together.
        mContentValues.put("memoryTimesatmp", value);
        return this;
    }

    public MemoriesContentValues putMemorytimesatmpNull() {
        mContentValues.putNull("memoryTimesatmp");
        return this;
    }
}

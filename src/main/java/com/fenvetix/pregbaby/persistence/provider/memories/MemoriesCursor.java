package com.fenvetix.pregbaby.persistence.provider.memories;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvetix.pregbaby.persistence.provider.base.AbstractCursor;

/**
 * Memories
 */
public class MemoriesCursor extends AbstractCursor implements MemoriesModel {
    /**
     * Wraps the given cursor. Each getter reads its column by name from the current row.
     */
    public MemoriesCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Get the {@code _id} value.
     * Cannot be {@code null}.
     */
    @Override
    public long getId() {
        // The model requires _id, so a SQL NULL here throws NullPointerException rather than
        // returning 0.
        Long res = getLongOrNull("_id");
        if (res == null)
            throw new NullPointerException("The value of '_id' in the database was null, which is not allowed according to the model definition");
        return res;
    }

    /**
     * Get the {@code memberID} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Long getMemberid() {
        // SQL NULL comes back as null, not 0, so callers must check before unboxing.
        Long res = getLongOrNull("memberID");
        return res;
    }

    /**
     * Get the {@code babyID} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Long getBabyid() {
        Long res = getLongOrNull("babyID");
        return res;
    }

    /**
     * Get the {@code memoryMilestone} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Integer getMemorymilestone() {
        Integer res = getIntegerOrNull("memoryMilestone");
        return res;
    }

    /**
     * Get the {@code memoryDescription} value.
     * Cannot be {@code null}.
     */
    @Override
    @NonNull
    public String getMemorydescription() {
        // Throws NullPointerException on a NULL description, matching the non-null rule in
        // MemoriesContentValues.putMemorydescription.
        String res = getStringOrNull("memoryDescription");
        if (res == null)
            throw new NullPointerException("The value of 'memorydescription' in the database was null, which is not allowed according to the model definition");
        return res;
    }

    /**
     * Get the {@code memoryPhotoPath} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public String getMemoryphotopath() {
        String res = getStringOrNull("memoryPhotoPath");
        return res;
    }

    /**
     * Get the {@code memoryThumbPath} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public String getMemorythumbpath() {
        String res = getStringOrNull("memoryThumbPath");
        return res;
    }

    /**
     * Get the {@code memoryTimesatmp} value.
     * Can be {@code null}.
     */
    @Override
    @Nullable
    public Integer getMemorytimesatmp() {
        Integer res = getIntegerOrNull("memoryTimesatmp");
        return res;
    }
}

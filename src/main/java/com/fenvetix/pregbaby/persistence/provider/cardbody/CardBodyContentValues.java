package com.fenvetix.pregbaby.persistence.provider.cardbody;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvetix.pregbaby.persistence.provider.base.AbstractContentValues;

/**
 * This table contains actual paragraphs/text associated with an artifact.
 */
public class CardBodyContentValues extends AbstractContentValues {
    @Override
    public Uri uri() {
        return CardBodyColumns.CONTENT_URI;
    }

    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where           The selection to use (can be {@code null}).
     */
    public int update(ContentResolver contentResolver, @Nullable CardBodySelection where) {
        // A null selection sends no clause or arguments, which leaves row matching to the
        // provider. Returns the count of rows changed.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }

    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param context The context to use.
     * @param where   The selection to use (can be {@code null}).
     */
    public int update(Context context, @Nullable CardBodySelection where) {
        return context.getContentResolver().update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }

    /**
     * The runtime check backs the annotation, so a null card id fails here instead of reaching the
     * table.
     */
    public CardBodyContentValues putCardid(@NonNull String value) {
        if (value == null) throw new IllegalArgumentException("cardid must not be null");
        mContentValues.put("cardId", value);
        return this;
    }

    /**
     * Primitive int, so the artifact id cannot be null.
     */
    public CardBodyContentValues putArtifactid(int value) {
        mContentValues.put("artifactId", value);
        return this;
    }

    public CardBodyContentValues putType(@Nullable String value) {
        mContentValues.put("type", value);
        return this;
    }

    public CardBodyContentValues putTypeNull() {
        mContentValues.putNull("type");
        return this;
    }

    /**
     * Null is stored as a null value, the same as putValueNull.
     */
    public CardBodyContentValues putValue(@Nullable String value) {
        mContentValues.put("value", value);
        return this;
    }

    public CardBodyContentValues putValueNull() {
        mContentValues.putNull("value");
        return this;
    }

    /**
     * Unlike the other nullable columns, sortOrder has no ...Null setter; passing null here stores
     * a null value instead.
     */
    public CardBodyContentValues putSortOrder(@Nullable String value) {
        mContentValues.put("sortOrder", value);
        return this;
    }

}

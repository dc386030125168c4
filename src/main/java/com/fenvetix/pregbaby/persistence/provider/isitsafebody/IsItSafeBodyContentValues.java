package com.fenvetix.pregbaby.persistence.provider.isitsafebody;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvetix.pregbaby.persistence.provider.base.AbstractContentValues;

/**
 * Body Values for IsItSafe artifact Media
 */
public class IsItSafeBodyContentValues extends AbstractContentValues {
    @Override
    public Uri uri() {
        // Updates from this object always target this table's URI.
        return IsItSafeBodyColumns.CONTENT_URI;
    }

    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where The selection to use (can be {@code null}).
     */
    public int update(ContentResolver contentResolver, @Nullable IsItSafeBodySelection where) {
        // A null selection sends no where clause and no arguments; the provider decides the
        // affected rows.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }

    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param context The context to use.
     * @param where The selection to use (can be {@code null}).
     */
    public int update(Context context, @Nullable IsItSafeBodySelection where) {
        return context.getContentResolver().update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }

    public IsItSafeBodyContentValues putIsitsafeid(@NonNull String value) {
        // @NonNull alone does not stop null at run time, so the key is never stored as null.
        if (value == null) throw new IllegalArgumentException("isitsafeid must not be null");
        mContentValues.put("isItSafeId", value);
        return this;
    }

    public IsItSafeBodyContentValues putArtifactid(int value) {
        mContentValues.put("artifactId", value);
        return this;
    }

    /**
     * Null stores the key with NULL, so an update clears the column instead of leaving it.
     */
    public IsItSafeBodyContentValues putType(@Nullable String value) {
        mContentValues.put("type", value);
        return this;
    }

    public IsItSafeBodyContentValues putTypeNull() {
        mContentValues.putNull("type");
        return this;
    }

    /**
     * Same rule as putType: null writes NULL, and putValueNull has the same effect.
     */
    public IsItSafeBodyContentValues putValue(@Nullable String value) {
        mContentValues.put("value", value);
        return this;
    }

    public IsItSafeBodyContentValues putValueNull() {
        mContentValues.putNull("value");
        return this;
    }
}

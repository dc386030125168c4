package com.fenvetix.pregbaby.persistence.provider.isitsaferelatedartifact;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvetix.pregbaby.persistence.provider.base.AbstractContentValues;

/**
 * Data about articles and other artifacts loosely related to the IsItSafe product.
 */
@SuppressWarnings("unused")
public class IsItSafeRelatedArtifactContentValues extends AbstractContentValues {
    /**
     * Every update made by this object targets the IsItSafe related artifact table.
     */
    @Override
    public Uri uri() {
        return IsItSafeRelatedArtifactColumns.CONTENT_URI;
    }

    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where           The selection to use (can be {@code null}).
     */
    public int update(ContentResolver contentResolver, @Nullable IsItSafeRelatedArtifactSelection where) {
        // A null selection passes null for both where and args, so the update applies to every
        // row. Returns the number of rows changed.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }

    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param context The context to use.
     * @param where   The selection to use (can be {@code null}).
     */
    public int update(Context context, @Nullable IsItSafeRelatedArtifactSelection where) {
        // Same as the ContentResolver overload, using the context's resolver.
        return context.getContentResolver().update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }

    public IsItSafeRelatedArtifactContentValues putIsitsafeid(@NonNull String value) {
        if (value == null) {
            throw new IllegalArgumentException("isitsafeid must not be null");
        }
        mContentValues.put("isItSafeId", value);
        return this;
    }

    public IsItSafeRelatedArtifactContentValues putArtifactid(int value) {
        mContentValues.put("artifactId", value);
        return this;
    }

    /**
     * Passing null stores SQL NULL, the same as putTitleNull(). Each put replaces any earlier
     * value for its column and returns this for chaining.
     */
    public IsItSafeRelatedArtifactContentValues putTitle(@Nullable String value) {
        mContentValues.put("title", value);
        return this;
    }

    public IsItSafeRelatedArtifactContentValues putTitleNull() {
        mContentValues.putNull("title");
        return this;
    }

    public IsItSafeRelatedArtifactContentValues putUrl(@Nullable String value) {
        mContentValues.put("url", value);
        return this;
    }

    public IsItSafeRelatedArtifactContentValues putUrlNull() {
        mContentValues.putNull("url");
        return this;
    }
}

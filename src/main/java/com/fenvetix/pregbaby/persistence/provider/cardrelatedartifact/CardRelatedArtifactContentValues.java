package com.fenvetix.pregbaby.persistence.provider.cardrelatedartifact;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvetix.pregbaby.persistence.provider.base.AbstractContentValues;

/**
 * This table contains the related articles to show at the bottom of cuecards.
 */
public class CardRelatedArtifactContentValues extends AbstractContentValues {
    @Override
    public Uri uri() {
        return CardRelatedArtifactColumns.CONTENT_URI;
    }

    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where           The selection to use (can be {@code null}).
     */
    public int update(ContentResolver contentResolver, @Nullable CardRelatedArtifactSelection where) {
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
    public int update(Context context, @Nullable CardRelatedArtifactSelection where) {
        return context.getContentResolver().update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }

    /**
     * The runtime check backs the annotation, so a null card id fails here instead of reaching the
     * table.
     */
    public CardRelatedArtifactContentValues putCardid(@NonNull String value) {
        if (value == null) throw new IllegalArgumentException("cardid must not be null");
        mContentValues.put("cardId", value);
        return this;
    }

    /**
     * Primitive int, so the artifact id cannot be null.
     */
    public CardRelatedArtifactContentValues putArtifactid(int value) {
        mContentValues.put("artifactId", value);
        return this;
    }

    /**
     * Null stores a null value, the same as putTitleNull. A later call overwrites the earlier
     * title.
     */
    public CardRelatedArtifactContentValues putTitle(@Nullable String value) {
        mContentValues.put("title", value);
        return this;
    }

    public CardRelatedArtifactContentValues putTitleNull() {
        mContentValues.putNull("title");
        return this;
    }

    /**
     * Null stores a null value, the same as putUrlNull.
     */
    public CardRelatedArtifactContentValues putUrl(@Nullable String value) {
        mContentValues.put("url", value);
        return this;
    }

    public CardRelatedArtifactContentValues putUrlNull() {
        mContentValues.putNull("url");
        return this;
    }

}

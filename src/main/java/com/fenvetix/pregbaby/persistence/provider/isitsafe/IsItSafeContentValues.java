package com.fenvetix.pregbaby.persistence.provider.isitsafe;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvetix.pregbaby.persistence.provider.base.AbstractContentValues;

/**
 * IsItSafe information about a particular cue card
 */
public class IsItSafeContentValues extends AbstractContentValues {
    @Override
    public Uri uri() {
        return IsItSafeColumns.CONTENT_URI;
    }

    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where           The selection to use (can be {@code null}).
     */
    public int update(ContentResolver contentResolver, @Nullable IsItSafeSelection where) {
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
    public int update(Context context, @Nullable IsItSafeSelection where) {
        // Same as the resolver overload, using the resolver of the given context.
        return context.getContentResolver().update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }

    /**
     * This table is keyed by isItSafeId rather than a card id. The runtime check rejects null
     * before any row is written.
     */
    public IsItSafeContentValues putIsitsafeid(@NonNull String value) {
        if (value == null) throw new IllegalArgumentException("isitsafeid must not be null");
        mContentValues.put("isItSafeId", value);
        return this;
    }

    public IsItSafeContentValues putCategory(@Nullable String value) {
        mContentValues.put("category", value);
        return this;
    }

    public IsItSafeContentValues putCategoryNull() {
        mContentValues.putNull("category");
        return this;
    }

    /**
     * Rating is kept as text. Null stores a null value, the same as putRatingNull.
     */
    public IsItSafeContentValues putRating(@Nullable String value) {
        mContentValues.put("rating", value);
        return this;
    }

    public IsItSafeContentValues putRatingNull() {
        mContentValues.putNull("rating");
        return this;
    }

    public IsItSafeContentValues putTitle(@Nullable String value) {
        mContentValues.put("title", value);
        return this;
    }

    public IsItSafeContentValues putTitleNull() {
        mContentValues.putNull("title");
        return this;
    }

    /**
     * Null stores a null value, the same as putSearchabletextNull. A later call overwrites the
     * earlier value.
     */
    public IsItSafeContentValues putSearchabletext(@Nullable String value) {
        mContentValues.put("searchableText", value);
        return this;
    }

    public IsItSafeContentValues putSearchabletextNull() {
        mContentValues.putNull("searchableText");
        return this;
    }
}

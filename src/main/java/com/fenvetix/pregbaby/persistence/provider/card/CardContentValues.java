/*
 * Collects column values for a card row in the inherited mContentValues and writes them through a
 * content-resolver update against the card content URI. Each put method stores one named column
 * and returns this, so calls chain. The update methods then send values() together with the
 * optional CardSelection's sel() and args(); with a null selection both are null, so no where
 * clause is given and the provider decides which rows change. Each update returns the resolver's
 * count of affected rows.
 */
package com.fenvetix.pregbaby.persistence.provider.card;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvetix.pregbaby.persistence.provider.base.AbstractContentValues;

public class CardContentValues extends AbstractContentValues {
    @Override
    public Uri uri() {
        // Both update overloads send their values to this URI.
        return CardColumns.CONTENT_URI;
    }


    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where The selection to use (can be null).
     */
    public int update(ContentResolver contentResolver, @Nullable CardSelection where) {
        // The where clause and its arguments both come from the same selection object, so they
        // always stay in step.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }

    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param context The context to use.
     * @param where The selection to use (can be null).
     */
    public int update(Context context, @Nullable CardSelection where) {
        // Same as the resolver overload, but takes the resolver from the given context.
        return context.getContentResolver().update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }

    public CardContentValues putCardid(@NonNull String value) {
        if (value == null) {
            throw new IllegalArgumentException("cardid must not be null");
        }
        mContentValues.put("cardId", value);
        return this;
    }

    /**
     * A null value is stored as SQL null, so putStagemappingid(null) and putStagemappingidNull()
     * have the same effect.
     */
    public CardContentValues putStagemappingid(@Nullable String value) {
        mContentValues.put("stageMappingId", value);
        return this;
    }

    public CardContentValues putStagemappingidNull() {
        mContentValues.putNull("stageMappingId");
        return this;
    }

    public CardContentValues putStagename(@Nullable String value) {
        mContentValues.put("stageName", value);
        return this;
    }

    public CardContentValues putStagenameNull() {
        mContentValues.putNull("stageName");
        return this;
    }

    /**
     * The sort order is kept as an Integer, so a null argument also stores SQL null rather than
     * throwing.
     */
    public CardContentValues putSortorder(@Nullable Integer value) {
        mContentValues.put("sortOrder", value);
        return this;
    }

    public CardContentValues putSortorderNull() {
        mContentValues.putNull("sortOrder");
        return this;
    }

    /**
     * Keys such as "type" and "category" are column names; a key written in the wrong case here
     * would not match the column that selections filter on.
     */
    public CardContentValues putType(@Nullable String value) {
        mContentValues.put("type", value);
        return this;
    }

    public CardContentValues putTypeNull() {
        mContentValues.putNull("type");
        return this;
    }

    public CardContentValues putCategory(@Nullable String value) {
        mContentValues.put("category", value);
        return this;
    }

    public CardContentValues putCategoryNull() {
        mContentValues.putNull("category");
        return this;
    }

    public CardContentValues putTitle(@Nullable String value) {
        mContentValues.put("title", value);
        return this;
    }

    public CardContentValues putTitleNull() {
        mContentValues.putNull("title");
        return this;
    }

    /**
     * Stores imageUrl; a later put for the same key replaces the earlier value.
     */
    public CardContentValues putImageurl(@Nullable String value) {
        mContentValues.put("imageUrl", value);
        return this;
    }

    public CardContentValues putImageurlNull() {
        mContentValues.putNull("imageUrl");
        return this;
    }

    public CardContentValues putTeaser(@Nullable String value) {
        mContentValues.put("teaser", value);
        return this;
    }

    public CardContentValues putTeaserNull() {
        mContentValues.putNull("teaser");
        return this;
    }

    /**
     * The key is "ctaText", in camel case like the other keys.
     */
    public CardContentValues putCtatext(@Nullable String value) {
        mContentValues.put("ctaText", value);
        return this;
    }

    public CardContentValues putCtatextNull() {
        mContentValues.putNull("ctaText");
        return this;
    }

    public CardContentValues putTargeturl(@Nullable String value) {
        mContentValues.put("targetUrl", value);
        return this;
    }

    /**
     * Sets targetUrl to SQL null explicitly, which has the same effect as putTargeturl(null).
     */
    public CardContentValues putTargeturlNull() {
        mContentValues.putNull("targetUrl");
        return this;
    }
}

package com.fenvetix.pregbaby.persistence.provider.cardartifact;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvetix.pregbaby.persistence.provider.base.AbstractContentValues;

/**
 * This table contains information on different artifact (article and video) associated with cards.
 */
public class CardArtifactContentValues extends AbstractContentValues {
    @Override
    public Uri uri() {
        return CardArtifactColumns.CONTENT_URI;
    }

    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where           The selection to use (can be {@code null}).
     */
    public int update(ContentResolver contentResolver, @Nullable CardArtifactSelection where) {
        // A null selection sends no clause or arguments, which leaves row matching to the
        // provider. Clause and arguments always come from the same selection, so they stay paired.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }

    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param context The context to use.
     * @param where   The selection to use (can be {@code null}).
     */
    public int update(Context context, @Nullable CardArtifactSelection where) {
        return context.getContentResolver().update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }

    /**
     * The annotation only warns at build time; this check makes a null card id fail before any row
     * is written.
     */
    public CardArtifactContentValues putCardid(@NonNull String value) {
        if (value == null) throw new IllegalArgumentException("cardid must not be null");
        mContentValues.put("cardId", value);
        return this;
    }

    /**
     * Primitive int, so the artifact id has no null setter.
     */
    public CardArtifactContentValues putArtifactid(int value) {
        mContentValues.put("artifactId", value);
        return this;
    }

    /**
     * A null Integer stores a null value, the same as putSectionNull. Calling any setter again
     * overwrites the earlier value for that column.
     */
    public CardArtifactContentValues putSection(@Nullable Integer value) {
        mContentValues.put("section", value);
        return this;
    }

    public CardArtifactContentValues putSectionNull() {
        mContentValues.putNull("section");
        return this;
    }

    /**
     * Each nullable setter accepts null and stores a null value, matching its paired ...Null
     * method.
     */
    public CardArtifactContentValues putBaseurl(@Nullable String value) {
        mContentValues.put("baseUrl", value);
        return this;
    }

    public CardArtifactContentValues putBaseurlNull() {
        mContentValues.putNull("baseUrl");
        return this;
    }

    public CardArtifactContentValues putShareurl(@Nullable String value) {
        mContentValues.put("shareUrl", value);
        return this;
    }

    public CardArtifactContentValues putShareurlNull() {
        mContentValues.putNull("shareUrl");
        return this;
    }

    public CardArtifactContentValues putTopic(@Nullable String value) {
        mContentValues.put("topic", value);
        return this;
    }

    public CardArtifactContentValues putTopicNull() {
        mContentValues.putNull("topic");
        return this;
    }

    public CardArtifactContentValues putSubtopic(@Nullable String value) {
        mContentValues.put("subtopic", value);
        return this;
    }

    public CardArtifactContentValues putSubtopicNull() {
        mContentValues.putNull("subtopic");
        return this;
    }

    public CardArtifactContentValues putVideoid(@Nullable String value) {
        mContentValues.put("videoId", value);
        return this;
    }

    public CardArtifactContentValues putVideoidNull() {
        mContentValues.putNull("videoId");
        return this;
    }

    public CardArtifactContentValues putVideolength(@Nullable String value) {
        mContentValues.put("videoLength", value);
        return this;
    }

    public CardArtifactContentValues putVideolengthNull() {
        mContentValues.putNull("videoLength");
        return this;
    }
}

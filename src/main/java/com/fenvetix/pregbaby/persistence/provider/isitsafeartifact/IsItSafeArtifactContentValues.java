package com.fenvetix.pregbaby.persistence.provider.isitsafeartifact;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvetix.pregbaby.persistence.provider.base.AbstractContentValues;

/**
 * Content values wrapper for the {@code isitsafeartifact} table.
 */
public class IsItSafeArtifactContentValues extends AbstractContentValues {
    @Override
    public Uri uri() {
        // All updates from this object go to this table's URI.
        return IsItSafeArtifactColumns.CONTENT_URI;
    }

    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where The selection to use (can be {@code null}).
     */
    public int update(ContentResolver contentResolver, @Nullable IsItSafeArtifactSelection where) {
        // With a null selection no where clause or arguments are sent, and the provider alone
        // decides which rows change.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }

    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param context The context to use.
     * @param where The selection to use (can be {@code null}).
     */
    public int update(Context context, @Nullable IsItSafeArtifactSelection where) {
        // Same as the resolver overload, using the context's resolver.
        return context.getContentResolver().update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }

    public IsItSafeArtifactContentValues putIsitsafeid(@NonNull String value) {
        // The annotation is not enforced at run time; null is rejected before anything is stored
        // for this key.
        if (value == null) throw new IllegalArgumentException("isitsafeid must not be null");
        mContentValues.put("isItSafeId", value);
        return this;
    }

    public IsItSafeArtifactContentValues putArtifactid(int value) {
        // Stored as a plain int; there is no null variant because the model requires a value.
        mContentValues.put("artifactId", value);
        return this;
    }

    /**
     * A null here still stores the key, so the update sets the column to NULL rather than skipping
     * it.
     */
    public IsItSafeArtifactContentValues putTitle(@Nullable String value) {
        mContentValues.put("title", value);
        return this;
    }

    /**
     * Same effect as putTitle(null). The nullable setters below follow this pattern.
     */
    public IsItSafeArtifactContentValues putTitleNull() {
        mContentValues.putNull("title");
        return this;
    }

    public IsItSafeArtifactContentValues putBaseurl(@Nullable String value) {
        mContentValues.put("baseUrl", value);
        return this;
    }

    public IsItSafeArtifactContentValues putBaseurlNull() {
        mContentValues.putNull("baseUrl");
        return this;
    }

    public IsItSafeArtifactContentValues putShareurl(@Nullable String value) {
        mContentValues.put("shareUrl", value);
        return this;
    }

    public IsItSafeArtifactContentValues putShareurlNull() {
        mContentValues.putNull("shareUrl");
        return this;
    }

    public IsItSafeArtifactContentValues putTopic(@Nullable String value) {
        mContentValues.put("topic", value);
        return this;
    }

    public IsItSafeArtifactContentValues putTopicNull() {
        mContentValues.putNull("topic");
        return this;
    }

    public IsItSafeArtifactContentValues putSubtopic(@Nullable String value) {
        mContentValues.put("subtopic", value);
        return this;
    }

    public IsItSafeArtifactContentValues putSubtopicNull() {
        mContentValues.putNull("subtopic");
        return this;
    }
}

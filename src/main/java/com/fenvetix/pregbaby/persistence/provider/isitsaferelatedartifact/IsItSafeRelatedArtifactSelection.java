package com.fenvetix.pregbaby.persistence.provider.isitsaferelatedartifact;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.fenvetix.pregbaby.persistence.provider.base.AbstractSelection;

/**
 * Selection for the {@code is_it_safe_related_artifact} table.
 */
public class IsItSafeRelatedArtifactSelection extends AbstractSelection<IsItSafeRelatedArtifactSelection> {
    /**
     * Binds this selection to the related artifact table's URI.
     */
    @Override
    protected Uri baseUri() {
        return IsItSafeRelatedArtifactColumns.CONTENT_URI;
    }

    /**
     * Queries the table with the given projection; returns null if the query yields no cursor.
     */
    public IsItSafeRelatedArtifactCursor query(ContentResolver contentResolver, String[] projection) {
        // ContentResolver.query can return null; that is passed on unwrapped, so callers must
        // check it and close any cursor they get.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), order());
        if (cursor == null) {
            return null;
        }
        return new IsItSafeRelatedArtifactCursor(cursor);
    }

    /**
     * Queries the table with the given projection; returns null if the query yields no cursor.
     */
    public IsItSafeRelatedArtifactCursor query(Context context, String[] projection) {
        // Same as the ContentResolver overload, resolving through the given context.
        Cursor cursor = context.getContentResolver().query(uri(), projection, sel(), args(), order());
        if (cursor == null) {
            return null;
        }
        return new IsItSafeRelatedArtifactCursor(cursor);
    }

    /**
     * Filter for the {@link IsItSafeRelatedArtifactColumns#ISITSAFEID} column's values.
     */
    public IsItSafeRelatedArtifactSelection isitsafeid(String... value) {
        addEquals(IsItSafeRelatedArtifactColumns.ISITSAFEID, value);
        return this;
    }

    /**
     * Filter for the {@link IsItSafeRelatedArtifactColumns#ARTIFACTID} column's values.
     */
    public IsItSafeRelatedArtifactSelection artifactid(int... value) {
        // artifactId takes ints, boxed first because addEquals takes object values.
        addEquals(IsItSafeRelatedArtifactColumns.ARTIFACTID, toObjectArray(value));
        return this;
    }
}

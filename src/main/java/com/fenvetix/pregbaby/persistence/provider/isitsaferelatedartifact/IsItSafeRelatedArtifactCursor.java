package com.fenvetix.pregbaby.persistence.provider.isitsaferelatedartifact;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvetix.pregbaby.persistence.provider.base.AbstractCursor;
import com.fenvetix.pregbaby.persistence.provider.base.BaseModel;

import java.util.Objects;

/**
 * Cursor wrapper for the {@code is_it_safe_related_artifact} table.
 */
public class IsItSafeRelatedArtifactCursor extends AbstractCursor implements BaseModel {
    /**
     * Getters read the current row of the wrapped cursor.
     */
    public IsItSafeRelatedArtifactCursor(Cursor cursor) {
        super(cursor);
    }

    @Override
    public long getId() {
        // The null check names the column in the exception; a bare unbox of null would throw
        // without it.
        Long res = getLongOrNull(IsItSafeRelatedArtifactColumns._ID);
        Objects.requireNonNull(res, "The value of '_id' in the database was null, which is not allowed according to the model definition");
        return res;
    }

    /**
     * Value of {@link IsItSafeRelatedArtifactColumns#ISITSAFEID}, which cannot be null
     */
    @NonNull
    public String getIsitsafeid() {
        // isItSafeId must be present; a null row fails here with the column named.
        String res = getStringOrNull(IsItSafeRelatedArtifactColumns.ISITSAFEID);
        Objects.requireNonNull(res, "The value of 'isitsafeid' in the database was null, which is not allowed according to the model definition");
        return res;
    }

    /**
     * Value of {@link IsItSafeRelatedArtifactColumns#ARTIFACTID}, which cannot be null
     */
    public int getArtifactid() {
        // Read as a nullable Integer and checked before unboxing to int, so a null never surfaces
        // as a silent default.
        Integer res = getIntegerOrNull(IsItSafeRelatedArtifactColumns.ARTIFACTID);
        Objects.requireNonNull(res, "The value of 'artifactid' in the database was null, which is not allowed according to the model definition");
        return res;
    }

    /**
     * Value of {@link IsItSafeRelatedArtifactColumns#TITLE}, which can be null
     */
    @Nullable
    public String getTitle() {
        // Title and url may be null, so callers must check.
        String res = getStringOrNull(IsItSafeRelatedArtifactColumns.TITLE);
        return res;
    }

    /**
     * Value of {@link IsItSafeRelatedArtifactColumns#URL}, which can be null
     */
    @Nullable
    public String getUrl() {
        String res = getStringOrNull(IsItSafeRelatedArtifactColumns.URL);
        return res;
    }
}

package com.fenvetix.pregbaby.persistence.provider.isitsaferelatedartifact;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvetix.pregbaby.persistence.provider.base.BaseModel;

/**
 * Data about articles and other artifacts loosely related to the IsItSafe product.
 */
public interface IsItSafeRelatedArtifactModel extends BaseModel {

    /**
     * Get the {@code isItSafeId} value.
     * Cannot be {@code null}.
     */
    @NonNull
    String getIsitsafeid();

    /**
     * Get the {@code artifactId} value.
     */
    int getArtifactid();

    /**
     * Get the {@code title} value.
     * Can be {@code null}.
     */
    @Nullable
    String getTitle();

    /**
     * Get the {@code url} value.
     * Can be {@code null}.
     */
    @Nullable
    String getUrl();
}

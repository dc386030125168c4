package com.fenvetix.pregbaby.persistence.provider.cardrelatedartifact;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvetix.pregbaby.persistence.provider.base.BaseModel;

/**
 * This table contains the related articles to show at the bottom of cuecards.
 */
public interface CardRelatedArtifactModel extends BaseModel {

    /**
     * Id of appropriate Card.
     * Cannot be {@code null}.
     */
    @NonNull
    String getCardid();

    /**
     * Id of appropriate artifact
     */
    int getArtifactid();

    /**
     * Title associated with the related article.
     * Can be {@code null}.
     */
    @Nullable
    String getTitle();

    /**
     * Url of the related article.
     * Can be {@code null}.
     */
    @Nullable
    String getUrl();
}

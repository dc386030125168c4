package com.fenvetix.pregbaby.persistence.provider.cardbody;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvetix.pregbaby.persistence.provider.base.BaseModel;

/**
 * This table contains actual paragraphs/text associated with an artifact.
 */
public interface CardBodyModel extends BaseModel {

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
     * There are several types and each of these created a text section as outlined e.g paragraph, list.
     * Can be {@code null}.
     */
    @Nullable
    String getType();

    /**
     * Actual content of text section
     * Can be {@code null}.
     */
    @Nullable
    String getValue();
}

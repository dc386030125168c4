/*
 * Declares the getters an artifact row provides. isItSafeId and artifactId must be present, while
 * title, URLs, topic and subtopic may be null.
 */
package com.fenvetix.pregbaby.persistence.provider.isitsafeartifact;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvetix.pregbaby.persistence.provider.base.BaseModel;

/**
 * Data model for the {@code isitsafeartifact} table.
 */
public interface IsItSafeArtifactModel extends BaseModel {

    @NonNull
    String getIsitsafeid();

    int getArtifactid();

    @Nullable
    String getTitle();

    @Nullable
    String getBaseurl();

    @Nullable
    String getShareurl();

    @Nullable
    String getTopic();

    @Nullable
    String getSubtopic();
}

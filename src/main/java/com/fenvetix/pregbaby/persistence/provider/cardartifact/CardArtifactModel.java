package com.fenvetix.pregbaby.persistence.provider.cardartifact;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvetix.pregbaby.persistence.provider.base.BaseModel;

/**
 * This table contains information on different artifact (article and video) associated with cards.
 */
public interface CardArtifactModel extends BaseModel {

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
     * Sequence in which artifact appears within card group.
     * Can be {@code null}.
     */
    @Nullable
    Integer getSection();

    /**
     * Base url associated with cue card artifact.
     * Can be {@code null}.
     */
    @Nullable
    String getBaseurl();

    /**
     * Share URL associated with cue card artifact.
     * Can be {@code null}.
     */
    @Nullable
    String getShareurl();

    /**
     * Topic associated with cue card artifact.
     * Can be {@code null}.
     */
    @Nullable
    String getTopic();

    /**
     * Subtopic associated with cue card artifact.
     * Can be {@code null}.
     */
    @Nullable
    String getSubtopic();

    /**
     * Id of video associated with cue card artifact.
     * Can be {@code null}.
     */
    @Nullable
    String getVideoid();

    /**
     * Length of the video
     * Can be {@code null}.
     */
    @Nullable
    String getVideolength();
}

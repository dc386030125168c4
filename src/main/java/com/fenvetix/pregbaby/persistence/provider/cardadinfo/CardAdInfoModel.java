package com.fenvetix.pregbaby.persistence.provider.cardadinfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvetix.pregbaby.persistence.provider.base.BaseModel;

/**
 * Advertising Info for cards
 */
public interface CardAdInfoModel extends BaseModel {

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
     * Keyword associated with ad
     * Cannot be {@code null}.
     */
    @NonNull
    String getAdkeyword();

    /**
     * Values associated with ad
     * Can be {@code null}.
     */
    @Nullable
    String getAdvalues();
}

package com.fenvetix.pregbaby.persistence.provider.card;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvetix.pregbaby.persistence.provider.base.BaseModel;

/**
 * A card (module).
 */
public interface CardModel extends BaseModel {

    /**
     * The ID of this module.
     */
    @NonNull
    String getCardid();

    /**
     * The ID of this module's corresponding stage mapping.
     */
    @Nullable
    String getStagemappingid();

    /**
     * The name of this module's corresponding stage mapping.
     */
    @Nullable
    String getStagename();

    /**
     * The sort order of this card.
     */
    @Nullable
    Integer getSortorder();

    /**
     * The type of this card.
     */
    @Nullable
    String getType();

    /**
     * The category of this card.
     */
    @Nullable
    String getCategory();

    /**
     * The title of this card.
     */
    @Nullable
    String getTitle();

    /**
     * The image URL of this card.
     */
    @Nullable
    String getImageurl();

    /**
     * The teaser text of this card.
     */
    @Nullable
    String getTeaser();

    /**
     * The CTA text of this card.
     */
    @Nullable
    String getCtatext();

    /**
     * The target URL for this card.
     */
    @Nullable
    String getTargeturl();
}

package com.fenvetix.pregbaby.persistence.provider.isitsafe;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvetix.pregbaby.persistence.provider.base.BaseModel;

/**
 * IsItSafe information about a particular cue card
 */
public interface IsItSafeModel extends BaseModel {

    /**
     * Id of the IsItSafe artifact
     * Cannot be {@code null}.
     */
    @NonNull
    String getIsitsafeid();

    /**
     * Category of this IsItSafe card
     * Can be {@code null}.
     */
    @Nullable
    String getCategory();

    /**
     * Rating associated with this IsItSafe card.
     * Can be {@code null}.
     */
    @Nullable
    String getRating();

    /**
     * Title associated with this IsItSafe card.
     * Can be {@code null}.
     */
    @Nullable
    String getTitle();

    /**
     * Token ids that can be searched for
     * Can be {@code null}.
     */
    @Nullable
    String getSearchabletext();
}

package com.fenvetix.pregbaby.persistence.provider.isitsafeadinfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvetix.pregbaby.persistence.provider.base.BaseModel;

/**
 * Data model for the {@code isitsafeadinfo} table.
 */
public interface IsItSafeAdInfoModel extends BaseModel {

    @NonNull
    String getIsitsafeid();

    /**
     * Primitive int, so every row needs an artifactId; the cursor throws when it is NULL.
     */
    int getArtifactid();

    @NonNull
    String getAdkeyword();

    /**
     * Ad Keyword Values
     */
    @Nullable
    String getAdvalues();
}

/*
 * Declares the row contract for body entries: a required isItSafeId string and int artifactId,
 * plus optional type and value text.
 */
package com.fenvetix.pregbaby.persistence.provider.isitsafebody;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvetix.pregbaby.persistence.provider.base.BaseModel;

/**
 * Body Values for IsItSafe artifact Media
 */
public interface IsItSafeBodyModel extends BaseModel {

    @NonNull
    String getIsitsafeid();

    int getArtifactid();

    @Nullable
    String getType();

    @Nullable
    String getValue();
}

package com.fenvetix.pregbaby.persistence.provider.memories;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvetix.pregbaby.persistence.provider.base.BaseModel;

/**
 * Read view of one memories row. Only the description is non-null; every other field may be
 * absent.
 */
public interface MemoriesModel extends BaseModel {

    /**
     * Indicates ID
     */
    @Nullable
    Long getMemberid();

    /**
     * Indicates ID
     */
    @Nullable
    Long getBabyid();

    /**
     * Indicates Milestone age
     */
    @Nullable
    Integer getMemorymilestone();

    /**
     * Indicates memory text
     */
    @NonNull
    String getMemorydescription();

    /**
     * Indicates memory image path
     */
    @Nullable
    String getMemoryphotopath();

    /**
     * Indicates Small memory image path
     */
    @Nullable
    String getMemorythumbpath();

    /**
     * Indicates The time of memory creation.
     */
    @Nullable
    Integer getMemorytimesatmp();
}

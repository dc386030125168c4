package com.fenvetix.pregbaby.persistence.provider.stages

import android.provider.BaseColumns

/**
 * Ad info keyword and values for stage objects. A stage can have multiple entries in this table
 * one for each distinct keyword.
 */
class StageAdInfoColumns : BaseColumns {
    /**
     * A stage row is identified by stageName and stageId together. StageAttributeColumns uses the
     * same column names, so renaming one does not rename the other.
     */
    companion object {
        const val TABLE_NAME = "stageAdInfo"

        /**
         * *Foreign key to Stage._ID for stageName and stageId.
         */
        const val stageName = "stageName"
        const val stageId = "stageId"

        /**
         * Keyword for ads.
         */
        const val keyword = "keyword"

        /**
         * Values for the keyword.
         */
        const val values = "adInfoValues" // "values" is a language keyword.
    }
}

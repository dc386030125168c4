package com.fenvetix.pregbaby.persistence.provider.stages

import android.provider.BaseColumns

/**
 * Attributes for stage objects. A stage can have multiple key-values entries in this table, one for
 * each distinct key-value.keys should be something like "textColor" and any string of characters
 * for the value.
 */
class StageAttributeColumns : BaseColumns
{
    // A stage can have many rows here, one per name/value pair. Rows link back to their stage
    // through stageName and stageId.
    companion object
    {
        const val TABLE_NAME = "stageAttributes"

        /**
         * *Foreign key to Stage._ID for stageName and stageId.
         */
        const val stageName = "stageName"
        const val stageId = "stageId"
        const val name = "name"
        const val value = "value"
    }
}

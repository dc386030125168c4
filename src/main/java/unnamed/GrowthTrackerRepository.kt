/*
 * Stores and reads a child's growth measurements (weight, height, head size) through the growth
 * tracker store of DaoProvider. The save methods turn entered text into metric values, skip
 * results that are not positive and insert rows marked New. Updates and deletes instead copy the
 * existing row with Updated or Deleted status and a fresh modification time. observeRecords
 * streams the rows that are not deleted and groups them by target date into GrowthTrackerRecord
 * rows carrying per-child unit flags, age text and percentile ranks. scheduleSync queues a single
 * GrowthTrackerSyncWorker run for the user.
 */
package unnamed

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.service.tools.growthtracker.GrowthTrackerSyncWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GrowthTrackerRepository(
    private val application: PregBabyApplication,
    val database: DaoProvider,
    private val settings: AppPreferences
) {
    /**
     * Built once from the application; supplies the rank attached to each measurement in
     * groupMeasurements.
     */
    private val measureFormatter = GrowthPercentileCalculator(application)

    suspend fun saveWeight(
        userId: String,
        childId: Long,
        targetDate: Long,
        weightPounds: String?,
        weightOunces: String?,
        isImperial: Boolean
    ) {
        // Imperial input truncates both parts to whole numbers, e.g. "7" lb and "8.9" oz give (8 /
        // 16.0 + 7) * 0.45359237 ≈ 3.402 kg.
        val weightKg = parseWeightKg(weightPounds, weightOunces, isImperial)

        // Empty, unparseable or zero input yields 0.0, so nothing is inserted and clearing a field
        // never creates a row.
        if (weightKg > 0) {
            // One timestamp fills both dateCreated and dateModified, so the two start out equal.
            val insertTime = System.currentTimeMillis()
            // The stored targetDate goes through MiscHelpers.startOfDayMillis, and
            // groupMeasurements merges rows with equal stored values, so weight, height and head
            // size saved for the same value end up in one row.
            database.growthTrackerStore().insert(
                GrowthTrackerRecordEntity(
                    id = 0,
                    uuid = StringFormatter.newId(),
                    userId = userId,
                    childId = childId,
                    type = BodyMetric.Weight,
                    value = weightKg,
                    targetDate = MiscHelpers.startOfDayMillis(targetDate),
                    dateCreated = insertTime,
                    dateModified = insertTime,
                    authenticationState = null,
                    syncStatus = SyncStatus.New
                )
            )
        }
    }

    suspend fun saveHeight(
        userId: String,
        childId: Long,
        targetDate: Long,
        height: String?,
        isImperial: Boolean
    ) {
        // Imperial height is read as inches, so "20" becomes 50.8 cm; negative results are clamped
        // to 0 and then skipped by the check below.
        val heightCm = parseHeightCm(height, isImperial)

        if (heightCm > 0) {
            val insertTime = System.currentTimeMillis()

            database.growthTrackerStore().insert(
                GrowthTrackerRecordEntity(
                    id = 0,
                    uuid = StringFormatter.newId(),
                    userId = userId,
                    childId = childId,
                    type = BodyMetric.Height,
                    value = heightCm,
                    targetDate = MiscHelpers.startOfDayMillis(targetDate),
                    dateCreated = insertTime,
                    dateModified = insertTime,
                    authenticationState = null,
                    syncStatus = SyncStatus.New
                )
            )
        }
    }

    suspend fun saveHeadSize(
        userId: String,
        childId: Long,
        targetDate: Long,
        headSize: String?,
        isImperial: Boolean
    ) {
        // Unlike weight and height, head size is parsed inline without clamping, but a negative
        // number still fails the check below and is not saved.
        val headSizeCm = headSize?.toDoubleOrNull() ?: 0.0
        // Imperial input is multiplied by 2.54, so 14 becomes 35.56 cm.
        val headSizeCmImperialCompatible = headSizeCm.let { if (isImperial) (it * 2.54) else it }

        if (headSizeCmImperialCompatible > 0) {
            val insertTime = System.currentTimeMillis()

            database.growthTrackerStore().insert(
                GrowthTrackerRecordEntity(
                    id = 0,
                    uuid = StringFormatter.newId(),
                    userId = userId,
                    childId = childId,
                    type = BodyMetric.HeadSize,
                    value = headSizeCmImperialCompatible,
                    targetDate = MiscHelpers.startOfDayMillis(targetDate),
                    dateCreated = insertTime,
                    dateModified = insertTime,
                    authenticationState = null,
                    syncStatus = SyncStatus.New
                )
            )
        }
    }

    /**
     * The query excludes rows whose status is Deleted, and each emitted list is regrouped from
     * scratch. flowOn runs both the query collection and the grouping in map on
     * Dispatchers.Default.
     */
    fun observeRecords(userId: String, child: UserChild): Flow<List<GrowthTrackerRecord>> =
        database.growthTrackerStore()
            .getRecordsFlow(
                childId = child.childId,
                userId = userId,
                ignoredSyncStatus = SyncStatus.Deleted
            )
            .map { measurements ->
                groupMeasurements(measurements, userId, child)
            }
            .flowOn(Dispatchers.Default)

    /**
     * Saves the three unit choices for one child; groupMeasurements reads them back with an
     * identical suffix lambda, so these flags are the ones attached to that child's measurements.
     */
    fun updateUnitSettings(
        childId: Long,
        showWeightImperial: Boolean,
        showHeightImperial: Boolean,
        showHeadSizeImperial: Boolean,
    ) {
        // Appends the child id to the string the setting passes in, keeping each child's choices
        // apart; this must stay identical to the lambda in groupMeasurements.
        val suffixAppender = { it: String -> it + childId }
        val s = settings
        s.isMeasurementsImperialChildWeight.set(showWeightImperial, suffixAppender)
        s.isMeasurementsImperialChildHeight.set(showHeightImperial, suffixAppender)
        s.isMeasurementsImperialChildHeadSize.set(showHeadSizeImperial, suffixAppender)
    }

    /**
     * A value of 0.0 deletes the row instead of storing a zero. Otherwise the row is rewritten
     * only when the value or target date differs, so an unchanged save issues no write and keeps
     * its sync status.
     */
    suspend fun updateRecord(
        measure: GrowthRecord,
        newValue: Double,
        newTargetDate: Long
    ) {
        // remove if value zero
        if (newValue == 0.0) {
            // Resolves to the GrowthRecord overload, which marks only this single row Deleted.
            deleteRecord(measure)
        } else {
            val updateValue = newValue != measure.value
            val updateDate = newTargetDate != measure.targetDate
            if (updateValue || updateDate) {
                // The copy carries Updated status and a fresh dateModified, and every other field,
                // including uuid and userId, keeps its value.
                val updatedEntity = measure.copy(
                    value = newValue,
                    targetDate = newTargetDate,
                    dateModified = System.currentTimeMillis(),
                    syncStatus = SyncStatus.Updated,
                )

                database.growthTrackerStore().update(updatedEntity)
            }
        }
    }

    /** Deletes each measurement (weight, height, head size) that the calendar's [record] holds. */
    suspend fun deleteRecord(record: GrowthTrackerRecord) {
        // listOfNotNull skips missing measurements; each one that is present is unwrapped to its
        // stored GrowthRecord and deleted on its own.
        listOfNotNull(record.weight, record.height, record.headSize).forEach { deleteRecord(it.record) }
    }

    /**
     * The row reaches the store's delete carrying Deleted status and a new dateModified rather
     * than as it was read.
     */
    suspend fun deleteRecord(measure: GrowthRecord) {
        val deleteEntity = measure.copy(
            dateModified = System.currentTimeMillis(),
            syncStatus = SyncStatus.Deleted,
        )

        database.growthTrackerStore().delete(deleteEntity)
    }

    /**
     * With REPLACE, a request already queued under WORK_NAME is replaced, so repeated calls leave
     * one request carrying the latest userId under the key "INPUT.user_id".
     */
    fun scheduleSync(userId: String) {
        WorkManager.getInstance(application)
            .enqueueUniqueWork(
                WORK_NAME,
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequestBuilder<GrowthTrackerSyncWorker>()
                    .setInputData(workDataOf("INPUT.user_id" to userId))
                    .build()
            )
    }

    /**
     * Returns an empty list when the child's gender is Unknown or its stage is not supported, so
     * no rows appear for such a child.
     */
    private fun groupMeasurements(
        measurements: List<GrowthRecord>,
        userId: String,
        child: UserChild
    ): List<GrowthTrackerRecord> {
        // Same suffix lambda as in updateUnitSettings, so the imperial flags read here are the
        // ones saved for this child.
        val suffixAppender = { it: String -> it + child.childId }
        val gender = child.gender
        if (gender == Gender3.Unknown) return emptyList()

        val stageDay = child.stageDay
        if (!StageUtils.isSupportedStage(stageDay)) return emptyList()

        // Produces one row per distinct targetDate; if a date holds two records of the same type,
        // only the first in list order is used.
        return measurements.groupBy { it.targetDate }
            .mapNotNull { (date, records) ->
                val weight = records.firstOrNull { it.type == BodyMetric.Weight }
                val height = records.firstOrNull { it.type == BodyMetric.Height }
                val headSize = records.firstOrNull { it.type == BodyMetric.HeadSize }

                // Drops a date whose records match none of the three measurement types.
                if (weight == null && height == null && headSize == null) {
                    // nothing to see here
                    return@mapNotNull null
                }

                // The age text is computed once per date and shared by the row and each of its
                // measurements.
                val formattedDate = DateFormatter.formatAge(application.resources, child.birthdateTimestamp, date)

                // The id joins the three database ids with colons and writes "null" for a missing
                // type; for example, weight 12 and head size 7 alone give "12:null:7".
                GrowthTrackerRecord(
                    id = "${weight?.dbId}:${height?.dbId}:${headSize?.dbId}",
                    userId = userId,
                    childId = child.childId,
                    childBirthdate = child.birthdateTimestamp,
                    targetDate = date,
                    age = formattedDate,
                    weight = weight?.let {
                        // Each measurement that is present gets the child's unit flag for its type
                        // and a rank from measureFormatter.
                        RecordWithAdditionalData(
                            record = it,
                            displayInImperialUnits = settings.isMeasurementsImperialChildWeight.get(suffixAppender),
                            rank = measureFormatter.calculatePercentile(child, it),
                            age = formattedDate,
                            gender = gender
                        )
                    },
                    height = height?.let {
                        RecordWithAdditionalData(
                            record = it,
                            displayInImperialUnits = settings.isMeasurementsImperialChildHeight.get(suffixAppender),
                            rank = measureFormatter.calculatePercentile(child, it),
                            age = formattedDate,
                            gender = gender
                        )
                    },
                    headSize = headSize?.let {
                        RecordWithAdditionalData(
                            record = it,
                            displayInImperialUnits = settings.isMeasurementsImperialChildHeadSize.get(
                                suffixAppender
                            ),
                            rank = measureFormatter.calculatePercentile(child, it),
                            age = formattedDate,
                            gender = gender
                        )
                    },
                )
            }
    }

    companion object {
        /**
         * Converts the SyncStatus to a string through CardUtils.syncStateName. The inner call
         * passes a String, so it resolves to the store's own member and does not call this
         * extension again.
         */
        private fun GrowthTrackerStore.getRecordsFlow(
            childId: Long,
            userId: String,
            ignoredSyncStatus: SyncStatus,
        ): Flow<List<GrowthRecord>> = getRecordsFlow(
            childId = childId,
            userId = userId,
            ignoredSyncStatus = CardUtils.syncStateName(ignoredSyncStatus)
        )

        /**
         * Null or unparseable parts count as 0, and in metric mode weightPounds is ignored
         * entirely.
         */
        internal fun parseWeightKg(
            weightPounds: String?,
            weightOunces: String?,
            isImperial: Boolean
        ): Double {
            val ounces = weightOunces?.toDoubleOrNull() ?: 0.0
            val pounds = weightPounds?.toDoubleOrNull() ?: 0.0
            // pounds and whole ounces to kilograms; otherwise the second value is taken as is
            val lbValue = if (isImperial) (ounces.toInt() / 16.0 + pounds.toInt()) * 0.45359237 else ounces
            // never negative
            return lbValue.coerceAtLeast(0.0)
        }

        /**
         * Imperial input is read as inches; null or unparseable text gives 0.0, and negative
         * values are clamped to 0.0.
         */
        internal fun parseHeightCm(height: String?, isImperial: Boolean): Double {
            val inCmValue = height?.toDoubleOrNull() ?: 0.0
            val result = if (isImperial) inCmValue * 2.54 else inCmValue
            return result.coerceAtLeast(0.0)
        }

        /**
         * Every scheduleSync call shares this unique work name, which lets REPLACE collapse
         * repeated requests into one.
         */
        private const val WORK_NAME = "GrowthTrackerSyncWorker"
    }
}

package com.fenvetix.service.tools.growthtracker

import com.fenvetix.pregbaby.api.model.ToolTrackerModel
import com.fenvetix.pregbaby.api.model.ToolTrackerRecord
import com.fenvetix.pregbaby.api.retrofit.ToolsSyncApi
import com.fenvetix.pregbaby.util.BCDateTimeFormatUtil
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ApiError
import unnamed.ApiResult
import unnamed.ApiSuccess
import unnamed.BodyMetric
import unnamed.Gender3
import unnamed.GrowthRecord
import unnamed.GrowthService
import unnamed.GrowthSyncResponse
import unnamed.GrowthTrackerRecord
import unnamed.RecordWithAdditionalData
import unnamed.SyncStatus2
import java.util.Date

/**
 * The growth tracker's sync over the tools sync service (ToolTrackerSyncManager's endpoint,
 * "tools/childgrowthtracker/v1/sync"): the records go up as the tool model's payload of tracker
 * records (one a measurement: "weight", "height" or "head", its day as a storage date) with the
 * last sync time, and the answer's payload and time come back as the server's records.
 */
class GrowthServiceImpl(private val api: ToolsSyncApi, private val gson: Gson = Gson()) : GrowthService {

    override suspend fun sync(startTimestamp: Long?, records: List<GrowthTrackerRecord>): ApiResult<GrowthSyncResponse> =
        withContext(Dispatchers.IO) {
            try {
                val model = ToolTrackerModel()
                model.timestamp = startTimestamp ?: 0L
                model.items = records.flatMap { record ->
                    listOfNotNull(record.weight, record.height, record.headSize).map { toToolRecord(it.record) }
                }
                val response = api.syncTools(ENDPOINT, gson.toJsonTree(model).asJsonObject).execute()
                val body = response.body()
                if (!response.isSuccessful || body == null) {
                    ApiError(message = response.message(), httpCode = response.code())
                } else {
                    val answer = gson.fromJson(body, ToolTrackerModel::class.java)
                    @Suppress("UNCHECKED_CAST")
                    val measures = (answer.items as List<ToolTrackerRecord>?).orEmpty().mapNotNull { toGrowthRecord(it) }
                    ApiSuccess(GrowthSyncResponse(answer.timestamp, group(measures)))
                }
            } catch (e: Exception) {
                ApiError(message = e.message.orEmpty(), cause = e)
            }
        }

    private fun toToolRecord(measure: GrowthRecord) = ToolTrackerRecord(
        measure.uuid, measure.userId, measure.childId, TYPES.getValue(measure.type), measure.value,
        BCDateTimeFormatUtil.getStorageDateString(Date(measure.targetDate)), measure.dateCreated, measure.dateModified,
        measure.authenticationState, measure.syncStatus == SyncStatus2.Deleted, false,
    )

    /** Null for a type or day this app does not know. */
    private fun toGrowthRecord(record: ToolTrackerRecord): GrowthRecord? {
        val type = TYPES.entries.firstOrNull { it.value == record.biometricType }?.key ?: return null
        val day = runCatching { BCDateTimeFormatUtil.parseStorageDate(record.entryDate).time }.getOrNull() ?: return null
        return GrowthRecord(
            0L, record.identifier, record.memberId, record.childId, type, record.value, day, record.createdAt, record.updatedAt,
            record.authenticationState, if (record.isDeleted) SyncStatus2.Deleted else SyncStatus2.Synced,
        )
    }

    /** One record a child and day, as the worker matches them; the display fields stay empty. */
    private fun group(measures: List<GrowthRecord>): List<GrowthTrackerRecord> =
        measures.groupBy { it.childId to it.targetDate }.map { (day, dayMeasures) ->
            fun measure(type: BodyMetric) =
                dayMeasures.firstOrNull { it.type == type }?.let { RecordWithAdditionalData(it, false, 0, "", Gender3.Unknown) }
            GrowthTrackerRecord(
                "", dayMeasures.first().userId, day.first, 0L, day.second, "",
                measure(BodyMetric.Weight), measure(BodyMetric.Height), measure(BodyMetric.HeadSize),
            )
        }

    private companion object {
        const val ENDPOINT = "tools/childgrowthtracker/v1/sync"
        val TYPES = mapOf(BodyMetric.Weight to "weight", BodyMetric.Height to "height", BodyMetric.HeadSize to "head")
    }
}

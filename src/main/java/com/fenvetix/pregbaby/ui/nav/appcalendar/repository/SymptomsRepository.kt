package com.fenvetix.pregbaby.ui.nav.appcalendar.repository

import unnamed.Severity
import unnamed.SymptomItem2
import unnamed.SymptomEntry
import android.content.Context
import com.fenvetix.pregnancytracker.R
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import com.fenvetix.utils.android.json.JsonUtils
import unnamed.ApiError
import unnamed.ApiErrorType
import unnamed.ApiSuccess
import unnamed.CalendarUtils
import unnamed.ConsentDisabledState
import unnamed.ConsentFeedData

/**
 * Provides access to various symptoms.
 *
 * This repository is responsible for fetching symptom data from local resources (raw JSON files)
 * and providing it to various parts of the application, particularly for the calendar/tracker feature.
 * It handles parsing of different symptom data structures and offers methods to retrieve symptoms
 * based on trimester or return a comprehensive list.
 */
class SymptomsRepository(private val context: Context) {

    val iconIdsById: Map<Long, Int> by lazy(::createIconIdMap)

    /**
     * Parsed at most once per repository. Default lazy is synchronized, so concurrent first calls
     * share one parse.
     */
    val allSymptomItems by lazy { parseSymptoms() }
    private val allSymptomsByTrimester by lazy { parseSymptomsByTrimester() }

    val symptomsFlow = flow<ConsentFeedData> {
        emit(ConsentDisabledState(null))
        // The missing-data entry always comes first, ahead of the parsed symptoms.
        val tempSymptoms = fetchSymptoms()
        emit(
            if (tempSymptoms.isEmpty()) {
                ApiError(type = ApiErrorType.MissingData)
            } else {
                ApiSuccess(listOf(createMissingDataSymptom()) + tempSymptoms)
            }
        )
    }.catch {
        // Failures from parsing, such as a missing id or name, become an error result here instead
        // of ending the collector with an exception.
        emit(CalendarUtils.toApiError(it))
    }

    private fun parseSymptoms(): List<SymptomItem2> =
        context.resources.openRawResource(R.raw.symptoms).bufferedReader().use { reader ->
            val unparsedSymptoms = JsonUtils.parse<List<Symptom>>(reader)
            // A null parse result throws, and because lazy does not cache an exception, the next
            // access reads the file again.
            unparsedSymptoms?.toSymptomItems() ?: error("Missing symptoms data")
        }

    private fun parseSymptomsByTrimester(): List<SymptomsByTrimester> =
        context.resources.openRawResource(R.raw.symptoms_by_trimester).bufferedReader().use { reader ->
            JsonUtils.parse<List<SymptomsByTrimester>>(reader) ?: emptyList()
        }

    /**
     * Entries without sortOrder go last, and sortedBy is stable, so ties keep their file order.
     */
    private fun List<Symptom>.toSymptomItems(): List<SymptomItem2> = sortedBy { symp ->
        symp.sortOrder ?: Int.MAX_VALUE
    }.map {
        // The same id keys both the entry and its icon lookup.
        val symptomId = it.id ?: error("missing id")
        SymptomItem2(
            symptomId,
            it.name ?: error("missing name"),
            0,
            url = it.url,
            description = it.description,
            iconUrl = it.imageUrl,
            iconResId = getIconId(symptomId),
            note = null,
            severity = Severity.Present
        )
    }

    /**
     * Ids not listed here, 16 among them, get the default icon through getIconId.
     */
    private fun createIconIdMap(): Map<Long, Int> = mapOf(
        0L to R.drawable.ic_symptom_0,
        1L to R.drawable.ic_symptom_1,
        2L to R.drawable.ic_symptom_2,
        3L to R.drawable.ic_symptom_3,
        4L to R.drawable.ic_symptom_4,
        5L to R.drawable.ic_symptom_5,
        6L to R.drawable.ic_symptom_6,
        7L to R.drawable.ic_symptom_7,
        8L to R.drawable.ic_symptom_8,
        9L to R.drawable.ic_symptom_9,
        10L to R.drawable.ic_symptom_10,
        11L to R.drawable.ic_symptom_11,
        12L to R.drawable.ic_symptom_12,
        13L to R.drawable.ic_symptom_13,
        14L to R.drawable.ic_symptom_14,
        15L to R.drawable.ic_symptom_15,
        17L to R.drawable.ic_symptom_17,
        18L to R.drawable.ic_symptom_18,
        19L to R.drawable.ic_symptom_19,
        20L to R.drawable.ic_symptom_20,
        21L to R.drawable.ic_symptom_21,
        22L to R.drawable.ic_symptom_22,
        23L to R.drawable.ic_symptom_23,
        24L to R.drawable.ic_symptom_24,
        25L to R.drawable.ic_symptom_25
    )

    /**
     * Symptom as parsed from the JSON file. Entries without `id` or `name` make parsing fail.
     */
    data class Symptom(
        @SerializedName("id") val id: Long?,
        @SerializedName("name") val name: String?,
        @SerializedName("url") val url: String?,
        @SerializedName("description") val description: List<String>?,
        @SerializedName("imageUrl") val imageUrl: String?,
        @SerializedName("sortOrder") val sortOrder: Int?
    )
    data class SymptomsByTrimester(
        @SerializedName("trimester") val trimester: Int?,
        @SerializedName("symptomIds") val symptomIds: List<Long>?
    )

    /**
     * Retrieves a list of symptoms associated with a specific trimester.
     *
     * It fetches all general symptoms and the trimester-specific symptom ID mappings,
     * then filters the general symptoms based on the provided `trimester` and picks up to three of them
     * in random order.
     * A special "missing data" symptom is always prepended to the result.
     *
     * @param trimester The trimester for which to retrieve symptoms.
     * @return Up to three [SymptomItem2] items matching the given trimester, preceded by one "missing data" entry.
     */
    suspend fun getSymptomsForTrimester(trimester: Int): List<SymptomItem2> {
        // The first access reads the raw resource, so it runs on IO; later calls get the cached
        // list.
        val allSymptomsByTrimester = withContext(Dispatchers.IO) {
            allSymptomsByTrimester
        }
        val symptomIds: List<Long>? =
            allSymptomsByTrimester.find { it.trimester == trimester }?.symptomIds
        val allSymptoms = fetchSymptoms()
        val symptomsForTrimester =
            allSymptoms
                .filter { symptomIds?.contains(it.id) == true }
                .shuffled()
                .take(3)

        return listOf(createMissingDataSymptom()) + symptomsForTrimester
    }

    /**
     * Provides a comprehensive list of all defined symptoms.
     *
     * The symptoms are loaded on the IO dispatcher and include icon IDs
     * and other UI-specific properties.
     *
     * @return A list of all [SymptomItem2] items.
     */
    suspend fun fetchSymptoms(): List<SymptomItem2> =
        withContext(Dispatchers.IO) {
            allSymptomItems
        }

    /**
     * Retrieves the list of descriptions for a specific symptom by its unique ID.
     *
     * @param id The unique ID of the symptom.
     * @return A list of string descriptions if the symptom is found, otherwise an empty list.
     */
    suspend fun getDescriptionsForSymptom(id: Long): List<String> =
        (fetchSymptoms() + createMissingDataSymptom()).find { it.id == id }?.description
            ?: emptyList()

    // Icon id for symptom. If the id is not mapped, a default icon is used
    fun getIconId(id: Long) = iconIdsById[id] ?: R.drawable.ic_symptom_default

    /**
     * Creates the "missing data" symptom.
     */
    fun createMissingDataSymptom(): SymptomItem2 {
        // If the parsed data also has id 23, getDescriptionsForSymptom returns that entry's
        // descriptions, because the parsed list is searched before this one.
        return SymptomItem2(
            23,
            context.getString(R.string.missing_data_symptom_name),
            0,
            url = null,
            description = listOf(context.getString(R.string.missing_data_symptom_description)),
            iconUrl = null,
            iconResId = getIconId(23),
            note = null,
            severity = Severity.Present
        )
    }
}

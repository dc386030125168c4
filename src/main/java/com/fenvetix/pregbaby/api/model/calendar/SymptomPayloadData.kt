package com.fenvetix.pregbaby.api.model.calendar

import com.google.gson.annotations.SerializedName

/**
 * Symptom Payload data class.
 *
 * @param note the symptom note.
 * @param items list of symptom items.
 */
data class SymptomPayloadData(
    @SerializedName("note")
    val note: String?,
    @SerializedName("symptomItems")
    val items: List<SymptomItemData>?
)

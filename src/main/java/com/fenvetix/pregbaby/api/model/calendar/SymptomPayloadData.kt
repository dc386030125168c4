package com.fenvetix.pregbaby.api.model.calendar

import com.google.gson.annotations.SerializedName as c_2

/**
 * Symptom Payload data class.
 *
 * @param note the symptom note.
 * @param items list of symptom items.
 */
data class SymptomPayloadData(
    @c_2("note")
    val note: String?,
    @c_2("symptomItems")
    val items: List<SymptomItemData>?
)

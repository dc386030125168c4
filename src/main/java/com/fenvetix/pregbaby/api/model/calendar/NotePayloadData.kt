package com.fenvetix.pregbaby.api.model.calendar

import com.google.gson.annotations.SerializedName

/**
 * Data class for "note" payload.
 */
data class NotePayloadData(
    @SerializedName("note")
    val note: String?
)

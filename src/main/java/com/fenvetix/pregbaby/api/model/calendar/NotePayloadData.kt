package com.fenvetix.pregbaby.api.model.calendar

import com.google.gson.annotations.SerializedName as c_2

/**
 * Data class for "note" payload.
 */
data class NotePayloadData(
    @c_2("note")
    val note: String?
)

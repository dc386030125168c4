package com.fenvetix.pregbaby.api.model.calendar

import com.google.gson.annotations.SerializedName

/**
 * Symptom Item data class.
 *
 * @param id the item id.
 * @param name the item title.
 * @param order the order value.
 * @param url  the item url.
 * @param iconUrl the icon url.
 */
data class SymptomItemData(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("order")
    val order: Int?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("iconUrl")
    val iconUrl: String?
)

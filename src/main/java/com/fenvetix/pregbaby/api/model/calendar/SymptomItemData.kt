package com.fenvetix.pregbaby.api.model.calendar

import com.google.gson.annotations.SerializedName as c_2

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
    @c_2("id")
    val id: Long?,
    @c_2("name")
    val name: String?,
    @c_2("order")
    val order: Int?,
    @c_2("url")
    val url: String?,
    @c_2("iconUrl")
    val iconUrl: String?
)

/*
 * Gson model for one tab entry; every field is nullable, so a key missing from the JSON leaves
 * that property null, and each property maps to the JSON key of the same name.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class TabJson(
    @field:SerializedName("name")
    val name: String?,
    @field:SerializedName("tabName")
    val tabName: String?,
    @field:SerializedName("trackingPageName")
    val trackingPageName: String?,
    @field:SerializedName("assetsPath")
    val assetsPath: String?,
    @field:SerializedName("iconUrl")
    val iconUrl: String?,
    @field:SerializedName("shareable")
    val shareable: Boolean?,
    @field:SerializedName("babyMonthStart")
    val babyMonthStart: Int?,
    @field:SerializedName("babyMonthEnd")
    val babyMonthEnd: Int?,
    @field:SerializedName("sortOrder")
    val sortOrder: Int?
)

package unnamed

import com.google.gson.annotations.SerializedName as FieldName

/**
 * Every field is nullable, so a missing key yields null rather than failing.
 */
data class NavItem(
    @field:FieldName("name")
    val name: String?,

    @field:FieldName("trackingPageName")
    val trackingPageName: String?,

    @field:FieldName("url")
    val url: String?,

    @field:FieldName("iconUrl")
    val iconUrl: String?,

    @field:FieldName("sortOrder")
    val sortOrder: Int?
) {
    /**
     * Prints with a "Json" prefix in place of the class name.
     */
    override fun toString(): String =
        "Json(name=$name, trackingPageName=$trackingPageName, url=$url, iconUrl=$iconUrl, sortOrder=$sortOrder)"
}

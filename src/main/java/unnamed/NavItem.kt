/*
 * One navigation entry that Gson fills from the JSON keys named in the annotations; every field is
 * nullable, so an absent key leaves null.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class NavItem(
    @field:SerializedName("name")
    val name: String?,

    @field:SerializedName("trackingPageName")
    val trackingPageName: String?,

    @field:SerializedName("url")
    val url: String?,

    @field:SerializedName("iconUrl")
    val iconUrl: String?,

    @field:SerializedName("sortOrder")
    val sortOrder: Int?
) {
    /**
     * Prints as Json(...) in place of the data class's default NavItem(...) text.
     */
    override fun toString(): String =
        "Json(name=$name, trackingPageName=$trackingPageName, url=$url, iconUrl=$iconUrl, sortOrder=$sortOrder)"
}

package unnamed

/**
 * Every field is nullable, so a key missing from the JSON becomes null instead of failing.
 */
data class Json(
    @field:JsonName("name")
    val name: String?,
    @field:JsonName("tabName")
    val tabName: String?,
    @field:JsonName("trackingPageName")
    val trackingPageName: String?,
    @field:JsonName("assetsPath")
    val assetsPath: String?,
    @field:JsonName("iconUrl")
    val iconUrl: String?,
    @field:JsonName("shareable")
    val shareable: Boolean?,
    @field:JsonName("babyMonthStart")
    val babyMonthStart: Int?,
    @field:JsonName("babyMonthEnd")
    val babyMonthEnd: Int?,
    @field:JsonName("sortOrder")
    val sortOrder: Int?
)

package retailermodel

/**
 * A retailer of the bundled retailer list (res/raw/retailers_info.json), as the local retailer
 * service reads it with Gson: its [slug] and display [name], by either of which a product's
 * retailer key finds it.
 */
data class Retailer(
    val slug: String?,
    val name: String?,
)

package unnamed

/**
 * Fills the payload of one of SnowplowManager's two three-field events; kind says which.
 * Kind 0, app_install: install_ts ([first]), locale ([second]), app_name ([third]), with the
 * app's version name and build number (the manifest's versionName and versionCode, which the app
 * writes as these constants elsewhere too). Kind 1, element_impression: element_content,
 * element_name and element_location.
 */
class TripleFieldPayload(
    val first: String,
    val second: String,
    val third: String,
    val kind: Int,
) : (OrderedMapHolder) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(holder: OrderedMapHolder) {
        val map = holder.map as MutableMap<String, Any?>
        when (kind) {
            0 -> {
                map["install_ts"] = first
                map["locale"] = second
                map["app_name"] = third
                map["app_version"] = "6.14.0"
                map["build_number"] = "614000"
            }
            else -> {
                map["element_content"] = first
                map["element_name"] = second
                map["element_location"] = third
            }
        }
    }
}

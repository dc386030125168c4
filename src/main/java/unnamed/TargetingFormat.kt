package unnamed

/**
 * The ad requests' custom targeting values as one string: a key's values joined with commas, the
 * form Ad Manager's custom parameters take (the video ad's cust_params, the ad debug log's lines).
 * A single value that is not a list is written as it is.
 */
object TargetingFormat {
    @JvmStatic
    fun join(values: Any?): String = when (values) {
        is Iterable<*> -> values.joinToString(",")
        else -> values?.toString().orEmpty()
    }
}

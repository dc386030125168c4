package unnamed

/**
 * Lazy log messages shared by the bundle, JSON and calendar readers. The constants are the
 * messages callers pass to the logger; an instance made with a kind is the calendar importer's
 * message for that kind.
 */
class LogMessages(private val kind: Int) : Function0<String> {

    override fun invoke(): String = when (kind) {
        27 -> "Failed to read the calendar JSON"
        28 -> "Skipping a calendar card without an id"
        else -> "Log message $kind"
    }

    companion object {
        private fun message(text: String): Function0<String> = { text }

        @JvmField val bundleReadFailed = message("Failed to read a Parcelable from the bundle")
        @JvmField val bundleReadFailure = bundleReadFailed
        @JvmField val BUNDLE_READ_FAILED = bundleReadFailed
        @JvmField val BUNDLE_READ_ERROR = bundleReadFailed
        @JvmField val parcelableReadFailed = message("Failed to read a Parcelable from the arguments")
        @JvmField val PARCELABLE_ERROR = parcelableReadFailed
        @JvmField val parcelableListReadFailed = message("Failed to read a Parcelable list from the arguments")
        @JvmField val groupsReadFailed = message("Failed to read the groups from the extras")
        @JvmField val contentReadFailed = message("Failed to read the content from the extras")
        @JvmField val articlesReadFailed = message("Failed to read the articles from the extras")
        @JvmField val JSON_PARSE_FAILED = message("Failed to parse JSON")
        @JvmField val growthDataGirlParseError = message("Failed to parse the girls' growth data")
        @JvmField val growthDataBoyParseError = message("Failed to parse the boys' growth data")

        /**
         * Hides the values of the name=value pairs in [text] (a cookie's string form), so that a
         * session or auth token never reaches a log or crash report; names and attributes stay.
         */
        @JvmStatic
        fun sanitize(text: String): String =
            text.replace(Regex("""(^|[:;]\s*)([^=;:\s]+)=([^;]*)""")) { m ->
                val name = m.groupValues[2]
                val value = m.groupValues[3]
                if (name.equals("expires", true) || name.equals("path", true) || name.equals("domain", true) ||
                    name.equals("max-age", true) || value.isEmpty()) m.value
                else "${m.groupValues[1]}$name=***"
            }
    }
}

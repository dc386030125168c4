package unnamed

/**
 * The log line of a daily read's tracked click (kind 1) or impression (kind 0) on the daily reads
 * screen, built from the read it captures.
 */
class DailyReadLogMessage(private val read: DailyReads, private val kind: Int) : () -> String {
    override fun invoke(): String =
        "${if (kind == 1) "trackDailyReadClick" else "trackDailyReadImpression"}: id=${read.id}, type=${read.type}, url=${read.url}"
}

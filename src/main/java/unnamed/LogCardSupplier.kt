package unnamed

/**
 * The debug line EventTracker logs for a card click before it is tracked: kind 1 for the daily
 * reads tracking, kind 0 for the recommendation tracking; it names the session and the card.
 */
class LogCardSupplier(
    private val kind: Int,
    private val card: DailyReads,
    private val sessionId: String,
) : () -> Any? {

    override fun invoke(): Any? {
        val target = if (kind == 1) "daily reads" else "recommendations"
        return "trackCardClick ($target): session=$sessionId, artifactId=${card.artifactId}, title=${card.title}"
    }
}

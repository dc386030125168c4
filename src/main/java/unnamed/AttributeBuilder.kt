package unnamed

/**
 * Fills the attributes of an analytics event (EventAnalytics.logEvent's block) by [kind]: kind 16,
 * the calendar entry logged (AppHelpers3.trackCalendarEntry), carries the entry's [content] (the
 * screen's tactic or text the entry was logged from) under "content".
 */
class AttributeBuilder(private val content: String?, private val kind: Int) : (MutableMap<String, String>) -> Unit {
    override fun invoke(attributes: MutableMap<String, String>) {
        when (kind) {
            16 -> content?.let { attributes["content"] = it }
        }
    }
}

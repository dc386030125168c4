package unnamed

/**
 * Fills the attributes of an analytics event (EventAnalytics.logEvent's block) by [kind]: kind 8
 * is an event that carries no attributes (the registration call-to-action, a dismissed tooltip).
 */
class EventParamsBuilder(val kind: Int) : (MutableMap<String, String>) -> Unit {
    override fun invoke(attributes: MutableMap<String, String>) {
        when (kind) {
            8 -> Unit
        }
    }
}

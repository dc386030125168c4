package unnamed

/**
 * The tracker's registry of event rules: for each schema (or "*" for every event) the rules that
 * enrich payloads, generate entities and filter events, and for each rule the identifier of its
 * state. Readers lock on the store while they walk it.
 */
class EventStore {
    val payloadRules: MutableMap<String, MutableList<EventRule>> = HashMap()

    val entityRules: MutableMap<String, MutableList<EventRule>> = HashMap()

    val filterRules: MutableMap<String, MutableList<EventRule>> = HashMap()

    val ruleIdentifiers: MutableMap<EventRule, String> = HashMap()
}

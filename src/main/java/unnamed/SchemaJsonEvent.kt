package unnamed

/**
 * A self-describing event for the tracker: the schema and data of [json], sent wrapped as the
 * tracker's unstructured event.
 */
class SchemaJsonEvent(private val json: SelfDescribingEvent) : TrackerEvent() {
    override val schema: String? = json.schema
    override val isWrapped: Boolean = true

    @Suppress("UNCHECKED_CAST")
    override fun payload(): MutableMap<String, Any?> =
        (json.data as? Map<String, Any?>)?.toMutableMap() ?: super.payload()
}

// Part of the analytics tracker stand-in (package unnamed, as its callers name it): a self-describing
// JSON, a schema and its data, as events and their entities (contexts) carry it.
package unnamed

open class SelfDescribingEvent(val schema: String, val data: Any?) {

    /** The {schema, data} form that goes into a payload. */
    val map: MutableMap<String, Any?>
        get() = linkedMapOf("schema" to schema, "data" to data)

    override fun toString(): String = "{schema=$schema, data=$data}"
}

package unnamed

import com.apollographql.apollo3.api.CustomScalarAdapters

/**
 * [wrapped] for a list value, as the generated GraphQL adapters use it (kind 0): each element is
 * written with [wrapped] inside a JSON array, and an array is read back element by element.
 */
class WrappingAdapter(private val wrapped: JsonAdapter, @Suppress("UNUSED_PARAMETER") kind: Int) : JsonAdapter {

    override fun dispatch(jsonWriter: JsonWriter, adapterContext: CustomScalarAdapters, value: Any?) {
        jsonWriter.beginArray()
        for (item in value as List<*>) {
            wrapped.dispatch(jsonWriter, adapterContext, item)
        }
        jsonWriter.endArray()
    }

    override fun process(jsonReader2: JsonReader2, adapterContext: CustomScalarAdapters): Any? {
        val items = ArrayList<Any?>()
        jsonReader2.beginArray()
        while (jsonReader2.hasNext()) {
            items.add(wrapped.process(jsonReader2, adapterContext))
        }
        jsonReader2.endArray()
        return items
    }
}

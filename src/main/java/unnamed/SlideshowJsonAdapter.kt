/*
 * Converts a slideshow response between JSON and SlideshowResponse. process reads named fields
 * into locals, and dispatch writes type and then the slides array.
 */
package unnamed


object SlideshowJsonAdapter : Processor<SlideshowResponse> {
    val FIELD_NAMES = listOf("type", "slides")

    override fun process(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): SlideshowResponse {
        var type: SlideShowType? = null
        var slides: MutableList<ImageSelector>? = null
        while (true) {
            // The index points into FIELD_NAMES, and any result other than 0 or 1 ends the field
            // loop.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> {
                    // A raw string that matches no entry's rawValue becomes UNKNOWN__ rather than
                    // an error.
                    val _raw_type = reader.nextString()!!
                    type =
                        SlideShowType.entries.find { it.rawValue == _raw_type } ?: SlideShowType.UNKNOWN__
                }
                // If the key repeats, a fresh list replaces the earlier slides.
                1 -> {
                    val adapter = ObjectAdapter(PhotoSerializer, false)
                    reader.beginArray()
                    val list = ArrayList<ImageSelector>()
                    slides = list
                    try {
                        while (reader.hasNext()) {
                            list.add(adapter.process(reader, customScalarAdapters))
                        }
                        reader.endArray()
                    } catch (e: ApolloGraphQLException) {
                        // Skip the rest of the array before rethrowing
                        while (reader.hasNext()) {
                            reader.skipValue()
                        }
                        reader.endArray()
                        throw e
                    }
                }
                else -> break
            }
        }

        // Both fields are required, so a field that was never read is passed to
        // AppJson.missingProperty with the reader.
        return SlideshowResponse(
            type = type ?: AppJson.missingProperty(reader, "type"),
            slides = slides ?: AppJson.missingProperty(reader, "slides")
        )
    }
    /**
     * No enclosing braces are written here, so the caller opens and closes the object.
     */
    override fun dispatch(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SlideshowResponse) {
        writer.name("type")
        writer.value(value.type.rawValue)
        writer.name("slides")
        writer.beginArray()
        for (slide in value.slides) {
            // Each slide gets its own object around the fields that PhotoSerializer.dispatch
            // writes.
            writer.beginObject()
            PhotoSerializer.dispatch(writer, customScalarAdapters, slide)
            writer.endObject()
        }
        writer.endArray()
    }
}

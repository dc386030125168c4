package unnamed


/**
 * Okio's source/sink wrappers: library code that R8 had merged into AppHelpers. No app code calls them; like the library copies named in the README, they stay out of the build.
 */
object OkioStreamAdapters {
    fun wrapSource(delegate: Sink2): SourceAdapter {
        return SourceAdapter(delegate)
    }

    fun wrapSink(delegate: StreamSource): SinkAdapter {
        return SinkAdapter(delegate)
    }
}

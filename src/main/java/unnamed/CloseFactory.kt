package unnamed

/**
 * Creates the `close` descriptor for the [Close] object.
 */
class CloseFactory : () -> Any {
    companion object {
        /**
         * A shared instance; each invoke builds a new serializer with no annotations.
         */
        val CLOSE = CloseFactory()
    }

    override fun invoke(): Any = SingletonSerializer("close", Close, emptyArray<Annotation>())
}

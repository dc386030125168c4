package unnamed

/**
 * The graph's holder of one given instance (the application): every get() hands out the same
 * [value]. Its callers (the application's AppComponent, the providers that read the application
 * from it) took it from TaggedHolder's instance role (kind 26, ofInstance).
 */
class SingleInstanceProvider private constructor(@JvmField val value: Any) : ValueProvider {

    override fun getValue(): Any = value

    override fun get(): Any = value

    companion object {
        /** Wraps [instance]; a null instance fails at once, as the graph needs one. */
        @JvmStatic
        fun ofInstance(instance: Any?): SingleInstanceProvider =
            SingleInstanceProvider(requireNotNull(instance) { "instance cannot be null" })
    }
}

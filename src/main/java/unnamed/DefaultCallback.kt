package unnamed

/**
 * The article adapter's default two-argument callbacks for hosts that leave them unhandled
 * (ListItemBuilderAdapter's article mode): R8 merged these no-op lambdas into one class, [kind]
 * naming which one: 16 adding a slideshow product to the registry, 17 buying it (a slide and its
 * retailer), 18 logging a symptom (the symptom and its source). Each checks that its arguments are
 * there and does nothing else, like the adapter's other default callbacks (SwitchFunction,
 * IndexedStringProvider).
 */
class DefaultCallback(private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        checkNotNull(first)
        checkNotNull(second)
        return Unit
    }
}

package unnamed

/**
 * A home feed module row that reports itself to tracking: its module name and the tracking entity
 * built for it. The entity's first field is the module name.
 */
interface Bindable {

    /** The tracking entity of this module as it is bound now. */
    fun buildItem(): Impression

    val moduleName: String
}

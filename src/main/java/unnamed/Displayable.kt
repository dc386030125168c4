package unnamed

/**
 * A list row that reports an element impression while it is on screen (the logged symptoms
 * dialog's rows): [toImpression] is null while the row has nothing to report yet, and
 * [getElementId] names the element it reports.
 */
interface Displayable {
    fun toImpression(): Impression?

    fun getElementId(): String
}

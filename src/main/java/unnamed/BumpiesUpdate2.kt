/*
 * View event carrying nullable strings, which toString leaves out.
 */
package unnamed

data class BumpiesUpdate2(val items: List<String?>) : ViewEvent {
    override fun toString(): String = "BumpiesUpdate()"
}

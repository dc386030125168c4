/*
 * List item whose item id is its request's id and whose view type is the type field.
 */
package unnamed

class RequestKey(
    @JvmField
    val type: Int,
    @JvmField
    val request: DailyReads,
    @JvmField
    val flag: Boolean,
    @JvmField
    val size: Int,
    source: List<*>?,
) : ListItem5(source) {
    @JvmField
    val id: Long? = request.id

    override fun isSameItem(other: ListItem5): Boolean {
        if (other !is RequestKey) return false
        val o = other

        // Only request, flag and size are compared, so type and source never affect sameness.
        return request == o.request
                && flag == o.flag
                && size == o.size
    }

    override val itemId: Any?
        get() = id

    override val viewType: Int
        get() = type
}

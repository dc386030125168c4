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
    source: ListItemSource?,
) : ListItem2(source) {
    @JvmField
    val id: Long? = request.kittyGuid

    /**
     * Matching compares request, flag and size only; type and id take no part in it.
     */
    override fun isSameAs(other: ListItem2): Boolean {
        if (other !is RequestKey) return false
        val o = other

        return request == o.request
                && flag == o.flag
                && size == o.size
    }

    override fun getId(): Any? {
        return id
    }

    override fun getType(): Int {
        return type
    }
}

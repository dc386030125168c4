package unnamed

data class PersonDataFragment(
    val urlMappings : List<UrlMapping>?,
    val id : Int,
    val title : String?,
    val imgUrlMain : String?
) : DataModel {
    // Hash and text start with id, not with the first constructor parameter.
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + (title?.hashCode() ?: 0)
        result = result * 31 + (imgUrlMain?.hashCode() ?: 0)
        // A null field adds 0, while an empty urlMappings list adds 1, so the two hash
        // differently.
        return result * 31 + (urlMappings?.hashCode() ?: 0)
    }

    /**
     * The text also starts with id, following the hash order rather than the constructor order.
     */
    override fun toString(): String =
        "PersonDataFragment(id=$id, title=$title, imgUrlMain=$imgUrlMain, urlMappings=$urlMappings)"
}

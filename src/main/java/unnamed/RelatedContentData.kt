/*
 * Holds one related-content item (id, title, teaser, main image URL, URL mappings, a do-not-track
 * flag and a page type), with equality, hashing and a string form written out by hand.
 */
package unnamed

data class RelatedContentData(
    val id: Int,
    val title: String?,
    val teaser: String?,
    val imgUrlMain: String?,
    val urlMappings: List<*>?,
    val doNotTrack: Boolean?,
    val pageType: ContentPageType
) : DataModel {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Two instances are equal only when all seven properties match; nullable ones match when
        // both are null, and urlMappings is compared element by element through List equality.
        return other is RelatedContentData
                && id == other.id
                && title == other.title
                && teaser == other.teaser
                && imgUrlMain == other.imgUrlMain
                && urlMappings == other.urlMappings
                && doNotTrack == other.doNotTrack
                && pageType == other.pageType
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and counts a null as 0, so equal instances as defined above
        // always get equal hashes.
        var result = id.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (teaser?.hashCode() ?: 0)
        result = 31 * result + (imgUrlMain?.hashCode() ?: 0)
        result = 31 * result + (urlMappings?.hashCode() ?: 0)
        result = 31 * result + (doNotTrack?.hashCode() ?: 0)
        result = 31 * result + pageType.hashCode()
        return result
    }

    override fun toString(): String =
        "RelatedContentDataFragment(id=$id, title=$title, teaser=$teaser, " +
                "imgUrlMain=$imgUrlMain, urlMappings=$urlMappings, " +
                "doNotTrack=$doNotTrack, pageType=$pageType)"
}

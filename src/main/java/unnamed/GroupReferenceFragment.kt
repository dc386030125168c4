/*
 * Fragment data pointing to a group by id, with optional URL and title.
 */
package unnamed

data class GroupReferenceFragment(
    val id: String,
    val url: String?,
    val title: String?,
) : FragmentData

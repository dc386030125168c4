/*
 * Describes a checklist section: its id, optional type, sponsor name, image and URL, required
 * header data, and a list of possibly null categories.
 */
package unnamed

import androidx.annotation.Keep

@Keep
data class Section(
    val id: Int,
    val type: String?,
    val title: String,
    val brandedContentSponsor: String?,
    val brandedContentSponsorImg: String?,
    val brandedContentSponsorUrl: String?,
    val checklistHeaderData: ChecklistHeaderData,
    val dataList: List<Category?>,
)

/*
 * Gson model whose four fields are all nullable, so keys missing from the JSON read as null.
 */
package unnamed

import com.google.gson.annotations.SerializedName as hi8

internal data class Json(
    @field:hi8("strategies") val strategies: SectionJson?,
    @field:hi8("needs") val needs: SectionJson?,
    @field:hi8("community") val community: CommunityJson?,
    @field:hi8("hasLullabies") val hasLullabies: Boolean?,
)

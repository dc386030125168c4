/*
 * Gson model for a content JSON object with optional age-by-age, getting-enough and community
 * sections, each defaulting to null.
 */
package unnamed

import com.google.gson.annotations.SerializedName

public data class ContentJson2(
  @SerializedName("ageByAge")
  public val ageByAge: ContentSection? = null,
  @SerializedName("gettingEnough")
  public val gettingEnough: ContentSection? = null,
  @SerializedName("community")
  public val community: CommunitySection? = null,
) {
  /**
   * Prints under the label Json rather than the class name.
   */
  override fun toString(): String =
    "Json(ageByAge=$ageByAge, gettingEnough=$gettingEnough, community=$community)"
}

package unnamed

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Every section is optional and stays null when the JSON omits it.
 */
public data class ContentJson2(
  @JsonName("ageByAge")
  public val ageByAge: ContentSection? = null,
  @JsonName("gettingEnough")
  public val gettingEnough: ContentSection? = null,
  @JsonName("community")
  public val community: CommunitySection? = null,
) {
  /**
   * The string form is labelled Json, not ContentJson2.
   */
  override fun toString(): String =
    "Json(ageByAge=$ageByAge, gettingEnough=$gettingEnough, community=$community)"
}

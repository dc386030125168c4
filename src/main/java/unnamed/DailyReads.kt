/*
 * Holds one daily read: its own id and type, the linked artifact's id with its parsed and raw
 * type, the url, text, sort order, tracking flag, and an optional score and rank.
 */
package unnamed

data class DailyReads(
    val id: Long,
    val type: ReadType,
    val artifactId: Long,
    val artifactType: ContentType,
    val artifactTypeRaw: String,
    val url: String,
    val imageUrl: String?,
    val title: String,
    val description: String,
    val sortOrder: Int,
    val doNotTrack: Boolean,
    val score: Double?,
    val rank: Int?,
) {
  /**
   * Prints all thirteen properties in declaration order.
   */
  public override fun toString(): String = "DailyReads(id=" + id + ", type=" + type +
      ", artifactId=" + artifactId + ", artifactType=" + artifactType + ", artifactTypeRaw=" +
      artifactTypeRaw + ", url=" + url + ", imageUrl=" + imageUrl + ", title=" + title +
      ", description=" + description + ", sortOrder=" + sortOrder + ", doNotTrack=" + doNotTrack +
      ", score=" + score + ", rank=" + rank + ")"
}

/*
 * Holds an optional image URL and deleted flag; toString labels it Image.
 */
package unnamed

data class Image2 (
  val imageUrl: String?,
  val isDeleted: Boolean?
) {
  override fun toString(): String = "Image(imageUrl=$imageUrl, isDeleted=$isDeleted)"
}

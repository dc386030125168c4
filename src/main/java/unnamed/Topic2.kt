/*
 * Parcelable topic record holding an id, a name, a content feed and light and dark image URLs,
 * printed as Topic(...).
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Topic2(
  val id: String,
  val name: String,
  val contentFeed: String,
  val imageUrlLight: String,
  val imageUrlDark: String
) : Parcelable {

  override fun toString(): String =
    "Topic(id=$id, name=$name, contentFeed=$contentFeed, imageUrlLight=$imageUrlLight, imageUrlDark=$imageUrlDark)"
}

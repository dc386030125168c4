/*
 * Holds one bookmark as seven read-only properties with value semantics: equals compares every
 * property, hashCode mixes the same properties with the multiply-by-31 scheme so equal instances
 * hash alike, and toString prints them all in declaration order.
 */
package unnamed

class BookmarkEntity(
    val id: Long,
    val userId: String,
    val artifactId: Long,
    val url: String,
    val title: String,
    val description: String?,
    val imageUrl: String?
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true;
    }

    if (other !is BookmarkEntity) {
      return false;
    }

    // Nullable description and imageUrl compare with ==, so two nulls count as equal.
    return this.id == other.id &&
        this.userId == other.userId &&
        this.artifactId == other.artifactId &&
        this.url == other.url &&
        this.title == other.title &&
        this.description == other.description &&
        this.imageUrl == other.imageUrl;
  }

  override fun hashCode(): Int {
    var result = id.hashCode();
    result = 31 * result + userId.hashCode();
    result = 31 * result + artifactId.hashCode();
    result = 31 * result + url.hashCode();
    result = 31 * result + title.hashCode();
    // A null adds 0, so null and a string whose hash is 0 give the same hash; equals still tells
    // them apart.
    result = 31 * result + (description?.hashCode() ?: 0);
    result = 31 * result + (imageUrl?.hashCode() ?: 0);

    return result;
  }

  override fun toString(): String {
    return buildString {
      append("BookmarkEntity(id=");
      append(id);
      append(", userId=");
      append(userId);
      append(", artifactId=");
      append(artifactId);
      append(", url=");
      append(url);
      append(", title=");
      append(title);
      append(", description=");
      // A null description or imageUrl is printed as the text null.
      append(description);
      append(", imageUrl=");
      append(imageUrl);
      append(')');
    };
  }
}

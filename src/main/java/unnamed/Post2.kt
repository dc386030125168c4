/*
 * Holds one post: its text, an image list, an optional group reference, the author, the last
 * activity time, a comment count and an optional reaction summary. equals and hashCode cover every
 * field, so two posts with the same id but different comment counts are unequal.
 */
package unnamed

class Post2(
	val id: String,
	val url: String,
	val title: String,
	val body: String,
	val images: List<String>,
	val groupReference: GroupReference2?,
	val author: Author2,
	val lastActivityDate: Long,
	val commentsCount: Int,
	val reactions: ReactionSummary?
) {




	/**
	 * Fields are checked in declaration order, and the check stops at the first mismatch.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is Post2) return false

		if (id != other.id) return false
		if (url != other.url) return false
		if (title != other.title) return false
		if (body != other.body) return false
		if (images != other.images) return false
		if (groupReference != other.groupReference) return false
		if (author != other.author) return false
		if (lastActivityDate != other.lastActivityDate) return false
		if (commentsCount != other.commentsCount) return false
		if (reactions != other.reactions) return false

		return true
	}

	/**
	 * The optional fields hash as 0 when null. Any field added to the class must be added to
	 * equals, hashCode and toString alike to keep them consistent.
	 */
	override fun hashCode(): Int {
		var result = id.hashCode()
		result = 31 * result + url.hashCode()
		result = 31 * result + title.hashCode()
		result = 31 * result + body.hashCode()
		result = 31 * result + images.hashCode()
		result = 31 * result + (groupReference?.hashCode() ?: 0)
		result = 31 * result + author.hashCode()
		result = 31 * result + lastActivityDate.hashCode()
		result = 31 * result + commentsCount.hashCode()
		result = 31 * result + (reactions?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		// The printed label is Post, not the class name Post2.
		return "Post(id=$id, url=$url, title=$title, body=$body, images=$images," +
				" groupReference=$groupReference, author=$author, lastActivityDate=$lastActivityDate," +
				" commentsCount=$commentsCount, reactions=$reactions)"
	}
}

/*
 * Turns GraphQL fragments from the community API into Group, GroupReference2 and Post2 models.
 * Each converter makes the relative link absolute against config.baseUrl() through localizeString
 * and requires a title. Group converters also need a decimal id. If any required field is missing
 * the converter returns null, so callers must drop null results. Dates and image choice follow the
 * same rules in every converter.
 */
package unnamed

import com.fenvetix.pregbaby.api.model.community.Group
import com.fenvetix.pregbaby.api.model.community.JoinStatus
import com.fenvetix.service.graphql.GraphqlApi

class GraphqlMapper(val config: Analytics2, moltres: GraphqlApi.Moltres) : StoreHelper(moltres, "NativeCommunity.Graphql"), GroupApiImpl {
    /**
     * Drops one leading slash so the path is appended under the base path. appendEncodedPath keeps
     * existing percent-escapes as given. Null input gives null, which makes every caller return
     * null.
     */
    fun localizeString(path: String?): String? =
        if (path == null) null else android.net.Uri.parse(config.baseUrl()).buildUpon().appendEncodedPath(path.removePrefix("/")).build().toString()

    fun toArticle(fragment: GroupFragment, type: JoinStatus): Group? {
        val id = fragment.id.toLongOrNull(10) ?: return null
        val link = this.localizeString(fragment.url) ?: return null
        val title = fragment.title ?: return null
        // Takes the first image URL that does not end in .svg; null when none is left.
        val imageUrl = fragment.images?.mapNotNull { it.imageFragment.imageUrl }?.filter { !it.endsWith(".svg") }?.firstOrNull()
        val count = fragment.memberCount ?: 0
        // A null or empty date becomes -1. An all-digit string is taken as milliseconds, and
        // anything else goes to MiscHelpers.parseInstantToMillis.
        val date = fragment.lastActivityDate?.takeIf { it.isNotEmpty() }?.let { it.toLongOrNull(10) ?: MiscHelpers.parseInstantToMillis(it) } ?: -1L
        return Group(id, link, title, imageUrl, count, date, type)
    }

    /**
     * Same rules as toArticle, but the join status is always JoinStatus.Unknown.
     */
    fun toArticleUnknownType(fragment: UnknownArticleFragment): Group? {
        val id = fragment.id.toLongOrNull(10) ?: return null
        val link = this.localizeString(fragment.link) ?: return null
        val title = fragment.title ?: return null
        val imageUrl = fragment.images?.mapNotNull { it.imageFragment.imageUrl }?.filter { !it.endsWith(".svg") }?.firstOrNull()
        val count = fragment.count ?: 0
        val date = fragment.date?.takeIf { it.isNotEmpty() }?.let { it.toLongOrNull(10) ?: MiscHelpers.parseInstantToMillis(it) } ?: -1L
        return Group(id, link, title, imageUrl, count, date, JoinStatus.Unknown)
    }

    fun toAssetSummary(fragment: GroupReferenceFragment): GroupReference2? {
        val id = fragment.id.toLongOrNull(10) ?: return null
        val link = this.localizeString(fragment.url) ?: return null
        val title = fragment.title ?: return null
        return GroupReference2(id, link, title)
    }

    fun toPostDetail(fragment: PostDetailFragment): Post2? {
        val user = fragment.author?.userFragment ?: return null
        // The post id is kept as given and not parsed, so it never causes a null result.
        val id = fragment.id
        val link = this.localizeString(fragment.link) ?: return null
        val title = fragment.title ?: return null
        val body = fragment.body ?: return null
        // Only images with isDeleted == true are dropped; a null flag keeps the image.
        val images = fragment.images?.filter { it.isDeleted != true }?.mapNotNull { it.imageUrl } ?: emptyList<String>()
        // A group reference that fails to convert leaves group null without rejecting the post.
        val group = fragment.group?.let { this.toAssetSummary(it.groupReferenceFragment) }
        val name = user.name ?: return null
        val author = Author2(name, user.imageUrl)
        val date = fragment.date?.takeIf { it.isNotEmpty() }?.let { it.toLongOrNull(10) ?: MiscHelpers.parseInstantToMillis(it) } ?: -1L
        val count = fragment.count ?: 0
        var reactionCount = 0
        var reactionSummary: ReactionSummary? = null
        fragment.reactions?.let { reactions ->
            reactionCount = reactions.count ?: 0
            val types = reactions.types?.mapNotNull { type -> this.reactionFor(type) }?.sorted()
            // A summary needs a nonzero count and at least one mapped type. Count 3 with [HAHA, an
            // unmapped type] gives ReactionSummary(3, {Haha}), while count 0 gives none.
            if (reactionCount != 0 && !types.isNullOrEmpty()) {
                reactionSummary = ReactionSummary(reactionCount, types.toSet())
            }
        }
        return Post2(id, link, title, body, images, group, author, date, count, reactionSummary)
    }

    private fun reactionFor(type: ReactionType?): Reaction? = when (type) {
        ReactionType.LOVE -> Reaction.Hug
        ReactionType.WOW -> Reaction.Wow
        ReactionType.CARE -> Reaction.Sympathy
        ReactionType.HAHA -> Reaction.Haha
        else -> null
    }
}

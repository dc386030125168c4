package unnamed

/**
 * The community API's fragment of a group reached through an untyped node (an article/group edge
 * whose join status is not given): what GraphqlMapper.toArticleUnknownType maps into a Group.
 */
data class UnknownArticleFragment(
    val id: String,
    val link: String?,
    val title: String?,
    val images: List<GroupFragment.Image>?,
    val count: Int?,
    val date: String?,
)

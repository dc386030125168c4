package unnamed

/**
 * A list row's flag by [kind], as a list decoration asks it (PagingListener's shouldDraw):
 * kind 29 is the calendar search list's divider rule: the result articles are divided, the
 * results header and the loading row are not.
 */
class IntFlagProvider(val kind: Int) : (ListItem5) -> Boolean {
    override fun invoke(item: ListItem5): Boolean = when (kind) {
        29 -> item is SearchResultArticleItem
        else -> false
    }
}

package unnamed

/**
 * How an article list lays out the rows it appends while it holds this (ListItemBuilderAdapter's
 * article section sets it on ArticleAdapter for one append): the rows' side inset in dp, the
 * spacing between rows and the divider under them.
 */
class ItemConfig(val insetDp: Int, val spacing: ItemSpacing, val divider: ItemDivider)

/** The spacing between an article list's rows: the list's default. */
class ItemSpacing

/** The divider under an article list's rows: the list's default. */
class ItemDivider

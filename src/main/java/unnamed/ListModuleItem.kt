package unnamed

/**
 * A community feed module row with its own layout ([layoutId]) over the rows it holds ([items]),
 * as CommunityFeedController adds the create-screen-name module.
 */
class ListModuleItem(val layoutId: Int, items: List<*>?) : ListItem5(items) {

    override val layoutRes: Int
        get() = layoutId
}

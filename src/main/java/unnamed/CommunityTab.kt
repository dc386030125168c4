package unnamed

/** The community screen's tabs, in the order EnumSwitchMaps2 numbers them. */
enum class CommunityTab {
    Home,
    MyActivity,
    MyBookmarks,
}

package unnamed

/** A tab of the community's group carousel: the list of groups it shows. */
enum class GroupCarouselType {
    Trending,
    TtcGroup,
    BirthClub,
    MyGroups,
}

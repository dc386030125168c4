package unnamed

import android.content.Context
import com.fenvetix.pregnancytracker.R

/** A tab of the community posts module: its [title], and the group list whose posts it shows. */
enum class SourceType(val title: Int, private val group: GroupCarouselType) {
    TtcGroup(R.string.native_community__posts__tab__ttc_group, GroupCarouselType.TtcGroup),
    BirthClub(R.string.native_community__posts__tab__birth_club, GroupCarouselType.BirthClub),
    Trending(R.string.native_community__posts__tab__trending, GroupCarouselType.Trending),
    MyGroups(R.string.native_community__my_groups_module__title, GroupCarouselType.MyGroups);

    fun convertToSource(): GroupCarouselType = group

    companion object {
        /** The tab whose title reads [value]; null for none. */
        fun fromValue(context: Context, value: String): SourceType? = entries.firstOrNull { context.getString(it.title) == value }
    }
}

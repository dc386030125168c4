package unnamed

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.fenvetix.pregnancytracker.R

/**
 * The community groups list of a feeding or sleep guide (ToolsLandingGroupsListActivity), as the
 * articles list is built (ToolsLandingArticlesAdapter): the tools top ad, one row per group of the
 * [CommunitySection] (its title; a tap goes to [onGroupClick]), then the banner ad. [header] serves
 * the guide's ads; without it the list has none.
 */
class ToolsLandingGroupsAdapter(
    context: Context,
    owner: LifecycleOwner,
    header: ProviderSource?,
    private val onGroupClick: (CommunitySection.Group) -> Unit,
) : AdSection(context, owner, header) {

    override fun buildItems(listBuilder: MutableList<ListItem5>, data: Any) {
        val section = data as CommunitySection
        addToolsTopAd(listBuilder)
        for (group in section.groups) {
            listBuilder.add(GroupItem(group))
        }
        addBannerAd(listBuilder)
    }

    /** Whether a row gets a divider below it (the list's decoration asks): each group row does. */
    fun applyDivider(item: ListItem5): Boolean = item is GroupItem

    override fun registerFactories(factories: ViewFactoryMap) {
        factories.register(intArrayOf(R.layout.view_holder_empty), AppUtils5.LAYOUT_ITEM_FACTORY)
        factories.register(intArrayOf(R.layout.view_holder_tools_article)) { view -> GroupViewHolder(view, onGroupClick) }
    }

    /** One group of the section, in the tools list's row layout. */
    class GroupItem(val group: CommunitySection.Group) : ListItem5(null) {
        override val layoutRes: Int get() = R.layout.view_holder_tools_article
        override val itemId: Any get() = group.id
        override fun isSameContent(other: ListItem5): Boolean = other is GroupItem && other.group == group
    }

    /** A group row: its title; a tap opens the group through [onGroupClick]. */
    class GroupViewHolder(view: View, private val onGroupClick: (CommunitySection.Group) -> Unit) : BaseViewHolder(view, null) {
        private val text: TextView = view.findViewById(R.id.text)

        override fun bindItem(item: ListItem5, position: Int) {
            val group = (item as GroupItem).group
            text.text = group.title
            itemView.setOnClickListener { onGroupClick(group) }
        }
    }
}

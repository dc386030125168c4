package unnamed

import android.view.View

/**
 * A poll story page's detail row (StoryPollDetailItem; ListDelegateAdapter's poll type builds it
 * through MultiCaseFunction kind 12): the poll's description under its answers, hidden when the poll
 * has none.
 */
class StoryPollDetailViewHolder(view: View) : BaseViewHolder(view, null) {
    private val binding = PollDetailBindingFactory(view)

    override fun bindItem(item: ListItem5, position: Int) {
        val description = (item as StoryPollDetailItem).content.poll.description
        binding.title.text = description?.linkifyWithHandler { c, url -> DeepLinkUtils.openDeepLink(c, url) }
        binding.title.visibility = if (description.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}

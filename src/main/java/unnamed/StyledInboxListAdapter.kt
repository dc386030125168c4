/*
 * Restyles rows of a Localytics inbox list. Each row from the base adapter is searched for its
 * InboxListItem. That item gets the card background, a heading-style title and a body-style
 * summary, all in theme colors. When the item is nested inside the row, the outer row's background
 * is cleared so only the card color shows.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import com.fenvetix.pregnancytracker.R
import com.localytics.androidx.InboxListAdapter
import com.localytics.androidx.InboxListItem

class StyledInboxListAdapter(context: Context, view: ListView) : InboxListAdapter(context, view) {
    override fun getView(i: Int, view: View?, viewGroup: ViewGroup): View {
        val view2 = super.getView(i, view, viewGroup)
        val findInboxListItem = findInboxListItem(view2)
        if (findInboxListItem != null) {
            findInboxListItem.setBackgroundColor(ResourceColors.getColor(findInboxListItem.getContext(), R.color.colorBackgroundCard))
            // The title and summary views can each be absent, and each one is styled only when
            // present.
            val titleTextView: TextView? = findInboxListItem.getTitleTextView()
            if (titleTextView != null) {
                titleTextView.setTextAppearance(R.style.FenveTix_TextAppearance_Heading5)
                titleTextView.setTextColor(ResourceColors.getColor(titleTextView.getContext(), R.color.colorOnBackground))
            }
            val summaryTextView: TextView? = findInboxListItem.getSummaryTextView()
            if (summaryTextView != null) {
                summaryTextView.setTextAppearance(R.style.FenveTix2_TextAppearance_Body2)
                summaryTextView.setTextColor(ResourceColors.getColor(summaryTextView.getContext(), R.color.colorOnBackgroundSecondary))
            }
            // Color 0 is fully transparent ARGB. It is applied only when the row itself isn't the
            // item, so the card color set above isn't wiped.
            if (view2 != findInboxListItem) {
                view2.setBackgroundColor(0)
            }
        }
        return view2
    }

    companion object {
        @JvmStatic
        fun findInboxListItem(view: View): InboxListItem? {
            if (view is InboxListItem) {
                return view
            }
            if (view is ViewGroup) {
                val childCount = view.childCount
                for (i in 0 until childCount) {
                    val findInboxListItem = findInboxListItem(view.getChildAt(i))
                    if (findInboxListItem != null) {
                        return findInboxListItem
                    }
                }
                return null
            }
            return null
        }
    }
}

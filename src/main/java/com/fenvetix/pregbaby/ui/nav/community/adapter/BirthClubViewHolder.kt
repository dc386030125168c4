/*
 * Binds one group into a list row by showing its image, title and a stats line that joins the
 * member count with an optional relative time since the last update. Tapping the row or its join
 * button calls the same handler with the bound item's group and group type. The image comes from a
 * URL through Picasso, and the default drawable is used when there is no URL.
 */
package com.fenvetix.pregbaby.ui.nav.community.adapter

import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.api.model.community.Group
import com.fenvetix.pregbaby.api.model.community.GroupType
import com.fenvetix.pregbaby.util.PregBabyPicassoCache
import com.fenvetix.pregbaby.util.adapter.viewholder.BaseViewHolder

class BirthClubViewHolder(itemView: View, onGroupClick: (Group, GroupType) -> Unit) :
    BaseViewHolder<GroupViewHolderItem>(itemView) {

    private val imageView = itemView.findViewById<ImageView>(R.id.image)
    private val titleView = itemView.findViewById<TextView>(R.id.title)
    private val statsView = itemView.findViewById<TextView>(R.id.stats)

    init {
        // The callback reads item when the tap happens, so a recycled row reports the item bound
        // to it most recently; before the first bind item is null and a tap does nothing.
        val onClickCallback: (View) -> Unit = {
            item?.let { item -> onGroupClick(item.group, item.groupType) }
        }
        itemView.setOnClickListener(onClickCallback)
        // The join button shares the row's handler, so tapping it does the same as tapping the
        // row.
        itemView.findViewById<View>(R.id.join).setOnClickListener(onClickCallback)
    }

    override fun onBind(item: GroupViewHolderItem, position: Int) {
        val group = item.group

        val imageUrl = group.imageUrl
        // A null or empty URL cancels any pending load for this row and shows the default
        // drawable directly instead of loading through Picasso.
        if (imageUrl.isNullOrEmpty()) {
            PregBabyPicassoCache.get(itemView.context).cancelRequest(imageView)
            imageView.setImageResource(R.drawable.ic_group_default)
        } else {
            PregBabyPicassoCache.get(itemView.context)
                .load(imageUrl)
                .placeholder(R.drawable.ic_group_default)
                .into(imageView)
        }

        titleView.text = group.title

        // Only a positive timestamp counts as known; zero or negative gives an empty string, which
        // is still passed into the stats pattern below.
        val updatedText = if (group.lastUpdatedDate > 0) {
            itemView.resources.getString(
                R.string.native_community_pattern_updated_date_new_line,
                DateUtils.getRelativeTimeSpanString(
                    group.lastUpdatedDate,
                    System.currentTimeMillis(),
                    DateUtils.SECOND_IN_MILLIS
                )
            )
        } else ""

        // membersCount is passed twice: the first picks the plural form (for example 1 against 5),
        // and the second fills the count placeholder ahead of updatedText.
        statsView.text = itemView.resources.getQuantityString(
            R.plurals.native_community_pattern_members,
            group.membersCount,
            group.membersCount,
            updatedText
        )
    }
}
